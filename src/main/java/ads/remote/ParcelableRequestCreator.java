/*
 * Rebuilds a zzft from a safe-parcel by reading fields up to the end position given in the object
 * header. Known ids are stored and unknown ones skipped, and the result is constructed from
 * whatever was read. Missing fields default to null or 0.
 */
package ads.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzft;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableRequestCreator implements Parcelable.Creator<zzft> {
  @Override
  public final zzft createFromParcel(Parcel parcel) {
    String text = null;
    int firstValue = 0;
    zzm request = null;
    int secondValue = 0;
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // Field order does not matter, and a repeated id overwrites the earlier value.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      // Ids map as 1 to the string, 2 to the first int, 3 to a nested zzm read with its CREATOR,
      // and 4 to the second int, which is also the constructor's argument order.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            if (fieldId != 4) {
              SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
              secondValue = SafeParcelReader.readInt(parcel, readHeader);
            }
          } else {
            request = SafeParcelReader.createParcelable(parcel, readHeader, zzm.CREATOR);
          }
        } else {
          firstValue = SafeParcelReader.readInt(parcel, readHeader);
        }
      } else {
        text = SafeParcelReader.createString(parcel, readHeader);
      }
    }
    // Fails with a parse exception if reading did not stop exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new zzft(text, firstValue, request, secondValue);
  }

  @Override
  public final zzft[] newArray(int i) {
    return new zzft[i];
  }
}
