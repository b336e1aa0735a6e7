/*
 * Rebuilds a zzfb from a safe-parcel by reading fields up to the object's end, storing known ids
 * and skipping unknown ones. Missing fields keep their defaults of null or 0.
 */
package ads.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzfb;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VersionInfoCreator implements Parcelable.Creator<zzfb> {
  @Override
  public final zzfb createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    String text = null;
    int firstValue = 0;
    int secondValue = 0;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      // Ids map as 1 to the first int, 2 to the second int and 3 to the string; a repeated id
      // overwrites the earlier value.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.skipUnknownField(parcel, readHeader);
          } else {
            text = SafeParcelReader.createString(parcel, readHeader);
          }
        } else {
          secondValue = SafeParcelReader.readInt(parcel, readHeader);
        }
      } else {
        firstValue = SafeParcelReader.readInt(parcel, readHeader);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // The constructor takes the two ints first and the string last, which differs from the
    // string's field id 3 coming after them only in being read last.
    return new zzfb(firstValue, secondValue, text);
  }

  @Override
  public final zzfb[] newArray(int i) {
    return new zzfb[i];
  }
}
