// Stand-in for com.google.android.gms.ads.C_2, the Mobile Ads SDK ad format enum (scrambled; no served package holds it under this name).
package com.google.android.gms.ads;

public enum C_2 {
    APP_OPEN_AD, INTERSTITIAL, REWARDED
}
