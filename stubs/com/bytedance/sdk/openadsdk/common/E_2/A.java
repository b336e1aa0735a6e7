// Stand-in for com.bytedance.sdk.openadsdk.common.E_2.A, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.common.E_2;

public class A {
}
