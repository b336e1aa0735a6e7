// Stand-in for com.google.android.gms.ads.internal.client.zzga, a Mobile Ads SDK parcel (ad options) that no served package holds; it carries no fields here.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzga implements Parcelable {
    public static final Parcelable.Creator<zzga> CREATOR = new Parcelable.Creator<zzga>() {
        @Override
        public zzga createFromParcel(Parcel in) {
            return new zzga();
        }

        @Override
        public zzga[] newArray(int size) {
            return new zzga[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
