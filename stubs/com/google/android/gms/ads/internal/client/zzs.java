// Stand-in for com.google.android.gms.ads.internal.client.zzs, a Mobile Ads SDK parcel (ad size) that no served package holds; it carries no fields here.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzs implements Parcelable {
    public static final Parcelable.Creator<zzs> CREATOR = new Parcelable.Creator<zzs>() {
        @Override
        public zzs createFromParcel(Parcel in) {
            return new zzs();
        }

        @Override
        public zzs[] newArray(int size) {
            return new zzs[size];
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
