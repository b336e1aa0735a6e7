// Stand-in for com.google.android.gms.internal.ads.h1_2, the Mobile Ads SDK's parcel helpers (no served package holds them).
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class h1_2 {
    public static final ClassLoader A = h1_2.class.getClassLoader();

    /** Reads a parcelable written after a presence flag, or null. */
    public static Parcelable A(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    /** Fails when the caller sent more data than was read. */
    public static void B(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + left);
    }

    /** Writes a parcelable after a presence flag. */
    public static void C(Parcel parcel, Parcelable value) {
        if (value == null) { parcel.writeInt(0); return; }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    /** Writes the binder of an interface, or null. */
    public static void E(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
