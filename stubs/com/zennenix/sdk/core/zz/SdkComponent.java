// Stand-in for com.zennenix.sdk.core.zz.SdkComponent, the Zennenix SDK's Dagger component type (missing).
package com.zennenix.sdk.core.zz;

public interface SdkComponent {
}
