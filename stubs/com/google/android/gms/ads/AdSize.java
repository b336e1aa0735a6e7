// Stand-in for com.google.android.gms.ads.AdSize (a banner's size in dp), public API of Google Mobile Ads, whose served play-services-ads(-lite) builds here hold no API classes; only the members the bundled AdMob mediation adapter (net/lordevan) calls.
package com.google.android.gms.ads;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
