/*
 * Rebuilds a zze from a safe-parcel. It reads the object header to learn where the object ends,
 * then walks field headers up to that point, storing each known field by its id and skipping
 * unknown ids. Finally it constructs the object from the values read. Fields absent from the
 * parcel keep their defaults of 0 or null.
 */
package ads.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdInfoCreator implements Parcelable.Creator<zze> {
  @Override
  public final zze createFromParcel(Parcel parcel) {
    int code = 0;
    String firstText = null;
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    String secondText = null;
    zze nested = null;
    IBinder binder = null;
    // Each read advances dataPosition, which ends the loop. Field order in the parcel does not
    // matter, and a repeated id overwrites the earlier value.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      // Ids map as 1 to the int code, 2 and 3 to the two strings, 4 to a nested zze read with its
      // own CREATOR, and 5 to a binder.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            if (fieldId != 4) {
              if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
              } else {
                binder = SafeParcelReader.readIBinder(parcel, readHeader);
              }
            } else {
              nested = SafeParcelReader.createParcelable(parcel, readHeader, zze.CREATOR);
            }
          } else {
            secondText = SafeParcelReader.createString(parcel, readHeader);
          }
        } else {
          firstText = SafeParcelReader.createString(parcel, readHeader);
        }
      } else {
        code = SafeParcelReader.readInt(parcel, readHeader);
      }
    }
    // Fails with a parse exception when reading did not stop exactly at the object's end position.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new zze(code, firstText, secondText, nested, binder);
  }

  @Override
  public final zze[] newArray(int i) {
    return new zze[i];
  }
}
