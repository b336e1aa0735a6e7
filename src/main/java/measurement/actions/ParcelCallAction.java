/*
 * Passes a DelayedRefreshRunnable to the measurement service as a strong interface in a parcel and
 * transacts it with code 35.
 */
package measurement.actions;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class ParcelCallAction extends BaseAction {

    public ParcelCallAction(ActionReceiver serviceMeasurement, DelayedRefreshRunnable delayedRefreshRunnable) {
        super(serviceMeasurement, true);
        this.parcelable = delayedRefreshRunnable;
        this.service = serviceMeasurement;
    }
    public final DelayedRefreshRunnable parcelable;

    public final ActionReceiver service;

    @Override
    public final void run() throws RemoteException {
        // Throws NullPointerException before any parcel is obtained when the service has no binder
        // yet.
        MeasurementServiceProxy proxy = (MeasurementServiceProxy) Preconditions.checkNotNull(this.service.serviceBinder);

            Parcel obtainParcel = proxy.obtainParcel();
            ParcelWriter.writeStrongInterface(obtainParcel, this.parcelable);
            proxy.transact(35, obtainParcel);

    }
}
