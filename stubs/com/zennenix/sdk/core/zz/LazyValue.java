// Stand-in for com.zennenix.sdk.core.zz.LazyValue, the Zennenix SDK's shrunk copy of Kotlin's Lazy (missing): the value is made on first use.
package com.zennenix.sdk.core.zz;

public final class LazyValue {
    private ProviderFunction initializer;
    private Object value;

    public LazyValue(ProviderFunction initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
