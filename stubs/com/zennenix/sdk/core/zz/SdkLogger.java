// Stand-in for com.zennenix.sdk.core.zz.SdkLogger, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.zennenix.sdk.core.zz;

public class SdkLogger {
    public static Object prepare() { return null; }
    public static Object log(Object a0) { return null; }
    public static Object setContext(Object a0) { return null; }
}
