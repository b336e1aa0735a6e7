// Stand-in for com.zennenix.sdk.core.zz.ApplicationComponent, the Zennenix SDK's Dagger application component type (missing).
package com.zennenix.sdk.core.zz;

public interface ApplicationComponent {
}
