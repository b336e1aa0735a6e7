// Stand-in for com.applovin.impl.L5_2, an internal of a bundled ad SDK (renamed) that no served package holds:
// a native ad, its values read from its JSON with the caller's defaults, and its "impression scheduled" flag (Q).
// No ad is loaded in this app.
package com.applovin.impl;

import ads.core.SdkCore;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class L5_2 {
    public final SdkCore A;
    public final JSONObject json;
    public final AtomicBoolean Q = new AtomicBoolean();

    public L5_2(SdkCore sdk, JSONObject json) {
        this.A = sdk;
        this.json = json;
    }

    public int B(int defaultValue, String key) {
        return json.optInt(key, defaultValue);
    }

    public float H(String key, float defaultValue) {
        return (float) json.optDouble(key, defaultValue);
    }

    public long C(Long defaultValue, String key) {
        return json.optLong(key, defaultValue == null ? 0L : defaultValue);
    }
}
