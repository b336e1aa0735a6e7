// Stand-in for com.zennenix.sdk.core.zz.IntrinsicsKt, the Zennenix SDK's shrunk copy of Kotlin's null checks (missing).
package com.zennenix.sdk.core.zz;

public class IntrinsicsKt {
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) throw new IllegalStateException(expression + " must not be null");
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
    }
}
