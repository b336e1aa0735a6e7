// Stand-in for com.google.android.gms.ads.internal.client.zze, a Mobile Ads SDK parcel (ad error) that no served package holds.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.IBinder;

public final class zze implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new ads.remote.AdInfoCreator();
    public final int code;
    public final String message;
    public final String domain;
    public final zze cause;
    public final IBinder binder;

    public zze(int code, String message, String domain, zze cause, IBinder binder) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.binder = binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, code);
        SafeParcelWriter.writeString(out, 2, message, false);
        SafeParcelWriter.writeString(out, 3, domain, false);
        SafeParcelWriter.writeParcelable(out, 4, cause, flags, false);
        SafeParcelWriter.writeIBinder(out, 5, binder, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
