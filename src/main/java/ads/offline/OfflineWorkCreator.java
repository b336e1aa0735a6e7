/*
 * Rebuilds a zza object from a safe-parcel encoded Parcel. createFromParcel reads field headers up
 * to the end offset taken from the object header. It keeps string fields 1, 2 and 3, skips any
 * other id, and then passes the three strings to zza in id order. newArray supplies typed zza
 * arrays for the Parcelable machinery.
 */
package ads.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.offline.buffering.zza;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OfflineWorkCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object's fields stop, and the loop below runs until
        // the parcel reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel stays null and reaches zza as null.
        String firstString = null;
        String secondString = null;
        String thirdString = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            switch (fieldId) {
                case 1 -> {
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2 -> {
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3 -> {
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default -> {
                    // Skipping moves the position past the unknown field's payload, so the loop
                    // still advances toward end.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
            }
        }

        // This checks that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(firstString, secondString, thirdString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
