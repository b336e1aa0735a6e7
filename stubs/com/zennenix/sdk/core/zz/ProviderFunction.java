// Stand-in for com.zennenix.sdk.core.zz.ProviderFunction, the Zennenix SDK's shrunk copy of Kotlin's Function0 (missing).
package com.zennenix.sdk.core.zz;

public interface ProviderFunction {
    Object invoke();
}
