/*
 * Sends a named event with its origin and parameter bundle to the measurement service, transacting
 * with code 2.
 */
package measurement.actions;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class LogEventAction extends BaseAction {

    public LogEventAction(ActionReceiver serviceMeasurement, String eventName, String origin, Bundle bundle) {
        super(serviceMeasurement, true);
        // timestamp is final and only ever set to null here, so run always falls back to the base
        // class's defaultTime.
        this.timestamp = null;
        this.eventName = eventName;
        this.origin = origin;
        this.params = bundle;
        // Both flags are always true for this action.
        this.inForeground = true;
        this.realtime = true;
        this.service = serviceMeasurement;
    }
    public final String eventName;
    public final boolean inForeground;
    public final String origin;
    public final Bundle params;
    public final ActionReceiver service;
    public final boolean realtime;
    public final Long timestamp;

    @Override
    public final void run() throws RemoteException {
        long j;
        Long l = this.timestamp;
        // A non-null timestamp would be unboxed and used instead of defaultTime.
        if (l == null) {
            j = super.defaultTime;
        } else {
            j = l.longValue();
        }
        MeasurementServiceProxy proxy = (MeasurementServiceProxy) Preconditions.checkNotNull(this.service.serviceBinder);

            Parcel obtainParcel = proxy.obtainParcel();
            obtainParcel.writeString(this.eventName);
            obtainParcel.writeString(this.origin);
            ParcelWriter.writeParcelable(obtainParcel, this.params);
            // Booleans go over the parcel as ints, 1 for true and 0 for false.
            obtainParcel.writeInt(this.inForeground ? 1 : 0);
            obtainParcel.writeInt(this.realtime ? 1 : 0);
            obtainParcel.writeLong(j);
            // Order is name, origin, bundle, the two flag ints, then time; the receiving side must
            // read them in that order.
            proxy.transact(2, obtainParcel);

    }
}
