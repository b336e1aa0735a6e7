// Stand-in for com.zennenix.sdk.core.zz.IntrinsicsKt, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.zennenix.sdk.core.zz;

public class IntrinsicsKt {
    public static Object checkExpressionValueIsNotNull(Object a0, Object a1) { return null; }
    public static Object checkParameterIsNotNull(Object a0, Object a1) { return null; }
}
