// Stand-in for com.applovin.impl.t6_2, AppLovin's base task (renamed; no served package holds it): the SDK it runs
// for and its log tag; no ad is fetched.
package com.applovin.impl;

import ads.core.SdkCore;

public class t6_2 implements Runnable {
    public final SdkCore A;
    public final String B;

    public t6_2(SdkCore sdk, String tag) {
        this.A = sdk;
        this.B = tag;
    }

    @Override
    public void run() { }
}
