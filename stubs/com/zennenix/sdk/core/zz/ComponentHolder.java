// Stand-in for com.zennenix.sdk.core.zz.ComponentHolder, the Zennenix SDK's component built on its application component (missing).
package com.zennenix.sdk.core.zz;

public class ComponentHolder implements SdkComponent {
    public final ApplicationComponent applicationComponent;

    public ComponentHolder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
