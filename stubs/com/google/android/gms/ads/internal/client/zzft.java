// Stand-in for com.google.android.gms.ads.internal.client.zzft, a Mobile Ads SDK parcel (request wrapper) that no served package holds.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzft implements Parcelable {
    public static final Parcelable.Creator<zzft> CREATOR = new ads.remote.ParcelableRequestCreator();
    public final String text;
    public final int first;
    public final zzm request;
    public final int second;

    public zzft(String text, int first, zzm request, int second) {
        this.text = text;
        this.first = first;
        this.request = request;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, text, false);
        SafeParcelWriter.writeInt(out, 2, first);
        SafeParcelWriter.writeParcelable(out, 3, request, flags, false);
        SafeParcelWriter.writeInt(out, 4, second);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
