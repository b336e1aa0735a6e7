// Stand-in for com.zennenix.sdk.core.zz.LazyKt, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.zennenix.sdk.core.zz;

public class LazyKt {
    public static Object lazy(Object a0) { return null; }
}
