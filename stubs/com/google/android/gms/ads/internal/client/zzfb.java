// Stand-in for com.google.android.gms.ads.internal.client.zzfb, a Mobile Ads SDK parcel (version info) that no served package holds.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzfb implements Parcelable {
    public static final Parcelable.Creator<zzfb> CREATOR = new ads.remote.VersionInfoCreator();
    public final int first;
    public final int second;
    public final String text;

    public zzfb(int first, int second, String text) {
        this.first = first;
        this.second = second;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, first);
        SafeParcelWriter.writeInt(out, 2, second);
        SafeParcelWriter.writeString(out, 3, text, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
