/*
 * Sends a user id and a callback to the measurement service with code 6, and on finish reports a
 * null result to that callback.
 */
package measurement.actions;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class SetUserIdAction extends BaseAction {

    public SetUserIdAction(ActionReceiver serviceMeasurement, String userId, CancelClickListener cancelClickListener) {
        super(serviceMeasurement, true);
        this.userId = userId;
        this.callback = cancelClickListener;
        this.service = serviceMeasurement;
    }
    public final CancelClickListener callback;

    public final ActionReceiver service;
    public final String userId;

    @Override
    public final void run() throws RemoteException {
        // Throws NullPointerException before any parcel is obtained when the service has no binder
        // yet.
        MeasurementServiceProxy proxy = (MeasurementServiceProxy) Preconditions.checkNotNull(this.service.serviceBinder);

            Parcel obtainParcel = proxy.obtainParcel();
            // The id is written first and the callback second; the receiving side must read them
            // in that order.
            obtainParcel.writeString(this.userId);
            ParcelWriter.writeStrongInterface(obtainParcel, this.callback);
            proxy.transact(6, obtainParcel);

    }

    @Override
    public final void onFinish() {
        this.callback.onResult(null);
    }
}
