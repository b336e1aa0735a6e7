// Stand-in for com.applovin.impl.Z4_2 (a mediation adapter's spec), an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds:
// its network name, adapter class and values by key, and the SDK whose settings it falls back on; only the members
// the bundled code calls.
package com.applovin.impl;

import ads.core.SdkCore;

import java.util.HashMap;
import java.util.Map;

public class Z4_2 {
    public SdkCore A;
    public String networkName;
    public String adapterClass;
    public final Map<String, Object> values = new HashMap<>();

    // The spec's number under key, else the fallback (a setting; none is set in this app, so 0).
    public long C(Long fallback, String key) {
        Object value = values.get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        return fallback != null ? fallback : 0L;
    }

    public String M() {
        return networkName;
    }

    public String J() {
        return adapterClass;
    }
}
