// Stand-in for com.zennenix.sdk.core.zz.LazyKt, the Zennenix SDK's shrunk copy of Kotlin's lazy() (missing).
package com.zennenix.sdk.core.zz;

public class LazyKt {
    public static LazyValue lazy(ProviderFunction initializer) {
        return new LazyValue(initializer);
    }
}
