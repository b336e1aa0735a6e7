// Stand-in for com.zennenix.sdk.core.zz.DefaultModule, the Zennenix SDK's Dagger module of defaults (missing).
package com.zennenix.sdk.core.zz;

public final class DefaultModule {
}
