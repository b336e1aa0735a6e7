// Stand-in for com.applovin.impl.w5_2, the viewability timer of a bundled ad SDK (renamed) that no served package holds:
// the delay before an impression counts is the ad's minimum visible time.
package com.applovin.impl;

import ads.core.SdkCore;

import android.view.ViewGroup;

public class w5_2 {
    public final ViewGroup root;
    public final SdkCore sdk;

    public w5_2(ViewGroup root, SdkCore sdk) {
        this.root = root;
        this.sdk = sdk;
    }

    public long A(L5_2 ad) {
        return ad == null ? 0L : ad.C(0L, "viewability_timer_min_visible_ms");
    }
}
