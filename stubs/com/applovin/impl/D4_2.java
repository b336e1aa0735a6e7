// Stand-in for com.applovin.impl.D4_2, an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds: the mediation's signal cache
// (cached signals by adapter, ad unit and format; writes take the lock C); only the members the bundled code calls.
package com.applovin.impl;

import ads.api.AdFormat;

import java.util.HashMap;
import java.util.Map;

public class D4_2 {
    public final Object C = new Object();
    public final Map<String, C4_2> B = new HashMap<>();

    // The cache key of a signal: the adapter's class, the ad unit and the ad format.
    public static String A(Z4_2 spec, String adUnitId, AdFormat format) {
        return spec.J() + "|" + adUnitId + "|" + format.label;
    }
}
