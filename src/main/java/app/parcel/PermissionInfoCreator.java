/*
 * Rebuilds a PermissionInfo by reading three strings from the Parcel into A, B and C in that
 * order, which must match the order they were written; a null parcel yields an unfilled
 * PermissionInfo. newArray returns an array of null entries.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.support.api.entity.auth.PermissionInfo;

public final class PermissionInfoCreator implements Parcelable.Creator<PermissionInfo> {
    @Override // android.os.Parcelable.Creator
    public PermissionInfo createFromParcel(Parcel parcel) {
        PermissionInfo permissionInfo = new PermissionInfo();
        if (parcel != null) {
            permissionInfo.A = parcel.readString();
            permissionInfo.B = parcel.readString();
            permissionInfo.C = parcel.readString();
        }
        return permissionInfo;
    }

    @Override // android.os.Parcelable.Creator
    public PermissionInfo[] newArray(int i) {
        return new PermissionInfo[i];
    }
}
