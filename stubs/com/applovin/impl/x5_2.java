// Stand-in for com.applovin.impl.x5_2, the step that applies fresh settings to the ad services, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package com.applovin.impl;

import ads.core.SdkCore;

public class x5_2 {
    /** No ad service is bundled in this app, so there is nothing to apply the settings to. */
    public static void A(SdkCore sdk) {
    }
}
