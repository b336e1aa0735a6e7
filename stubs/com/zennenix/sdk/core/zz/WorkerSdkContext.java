// Stand-in for com.zennenix.sdk.core.zz.WorkerSdkContext, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.zennenix.sdk.core.zz;

public class WorkerSdkContext {
    public WorkerSdkContext(Object a0) {}
}
