/*
 * Rebuilds a zzpy object from a Parcel written in the SafeParcel format. The object header gives
 * the end offset, then each field header is read and dispatched on its id until that offset is
 * reached. Ids 1 to 8 fill the constructor arguments in id order; other ids are skipped, so
 * unknown fields are tolerated. Fields that never appear keep their defaults: null for strings and
 * boxed numbers, zero for the int and long.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzpy;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String str = null;
        String secondStr = null;
        String thirdStr = null;
        Double doubleObject = null;
        Long longObject = null;
        Float floatObject = null;
        long longValue = 0;
        int intValue = 0;
        while (in.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    intValue = SafeParcelReader.readInt(in, readHeader);
                    break;
                case 2:
                    str = SafeParcelReader.createString(in, readHeader);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(in, readHeader);
                    break;
                case 4:
                    longObject = SafeParcelReader.readLongObject(in, readHeader);
                    break;
                case 5:
                    floatObject = SafeParcelReader.readFloatObject(in, readHeader);
                    break;
                case 6:
                    secondStr = SafeParcelReader.createString(in, readHeader);
                    break;
                case 7:
                    thirdStr = SafeParcelReader.createString(in, readHeader);
                    break;
                case 8:
                    doubleObject = SafeParcelReader.readDoubleObject(in, readHeader);
                    break;
                default:
                    // Skipping by the field's encoded size keeps the loop aligned on the next
                    // header.
                    SafeParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        // Confirms the read position lands exactly on the end offset from the header.
        SafeParcelReader.ensureAtEnd(in, end);
        return new zzpy(intValue, str, longValue, longObject, floatObject, secondStr, thirdStr, doubleObject);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzpy[i];
    }
}
