// Stand-in for com.applovin.impl.S5_2, the test-mode manager, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package com.applovin.impl;

import ads.core.SdkCore;

public class S5_2 {
    public final SdkCore A;
    /** Whether test mode is on. */
    public boolean B;

    public S5_2(SdkCore sdk) {
        this.A = sdk;
    }
}
