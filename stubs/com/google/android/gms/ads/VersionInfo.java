// Stand-in for com.google.android.gms.ads.VersionInfo (major.minor.micro of an adapter or its SDK), public API of Google Mobile Ads, whose served play-services-ads(-lite) builds here hold no API classes; only the members the bundled AdMob mediation adapter (net/lordevan) calls.
package com.google.android.gms.ads;

public class VersionInfo {
    private final int major;
    private final int minor;
    private final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }
}
