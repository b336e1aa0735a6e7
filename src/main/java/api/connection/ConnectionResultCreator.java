/*
 * Rebuilds a ConnectionResult from a Parcel by reading two ints, a string and a PendingIntent in
 * that order. The order must match the order in which they were written.
 */
package api.connection;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.api.ConnectionResult;

/**
 * Factory for ConnectionResult object.
 */
public final class ConnectionResultCreator implements Parcelable.Creator<ConnectionResult> {
    @Override
    public final ConnectionResult createFromParcel(Parcel parcel) {
        ConnectionResult result = new ConnectionResult();
        // These defaults are overwritten by the reads below; only D keeps its null if no
        // PendingIntent is read.
        result.A = 1;
        result.C = null;
        result.D = null;
        result.A = parcel.readInt();
        result.B = parcel.readInt();
        result.C = parcel.readString();
        Object parcelable = PendingIntent.CREATOR.createFromParcel(parcel);
        if (parcelable != null) {
            result.D = (PendingIntent) parcelable;
        }
        return result;
    }

    @Override
    public final ConnectionResult[] newArray(int size) {
        // Returns an array of nulls of the requested size.
        return new ConnectionResult[size];
    }
}
