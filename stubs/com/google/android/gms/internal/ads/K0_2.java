// Stand-in for com.google.android.gms.internal.ads.K0_2, the network of the Mobile Ads SDK's request queue (renamed; no
// served package holds it): no ad asset is fetched in this app, so every request answers no response (null).
package com.google.android.gms.internal.ads;

public class K0_2 {
    public final U0_2 downloader;

    public K0_2(U0_2 downloader) {
        this.downloader = downloader;
    }

    public w0_2 A(A0_2 request) {
        return null;
    }
}
