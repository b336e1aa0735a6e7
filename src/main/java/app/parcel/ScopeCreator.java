/*
 * Rebuilds a Scope by reading one string from the Parcel into its A field, with no null check on
 * the parcel; newArray allocates an array of the requested length.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.support.api.entity.auth.Scope;

public final class ScopeCreator implements Parcelable.Creator<Scope> {
    @Override // android.os.Parcelable.Creator
    public Scope createFromParcel(Parcel parcel) {
        Scope scope = new Scope();
        scope.A = parcel.readString();
        return scope;
    }

    @Override // android.os.Parcelable.Creator
    public Scope[] newArray(int i) {
        return new Scope[i];
    }
}
