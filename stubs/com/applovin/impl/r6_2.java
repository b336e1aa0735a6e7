// Stand-in for com.applovin.impl.r6_2, the holder of the parsed server config, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package com.applovin.impl;

import ads.core.SdkCore;

import org.json.JSONObject;

public class r6_2 {
    /** The parsed config, or null. */
    public JSONObject A;
    public final SdkCore E;

    public r6_2(SdkCore sdk) {
        this.E = sdk;
    }
}
