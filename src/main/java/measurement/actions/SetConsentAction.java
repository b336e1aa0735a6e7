/*
 * Sends an enabled flag and a callback to the measurement service with code 5, and on finish
 * reports a null result to that callback.
 */
package measurement.actions;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class SetConsentAction extends BaseAction {

    public SetConsentAction(ActionReceiver serviceMeasurement, boolean enabled, CancelClickListener cancelClickListener) {
        super(serviceMeasurement, true);
        // Both strings are always null here, so run writes two null strings ahead of the flag.
        this.userId = null;
        this.userName = null;
        this.enabled = enabled;
        this.callback = cancelClickListener;
        this.service = serviceMeasurement;
    }
    public final CancelClickListener callback;
    public final boolean enabled;
    public final ActionReceiver service;
    public final String userId;
    public final String userName;

    @Override
    public final void run() throws RemoteException {
        MeasurementServiceProxy proxy = (MeasurementServiceProxy) Preconditions.checkNotNull(this.service.serviceBinder);

            Parcel obtainParcel = proxy.obtainParcel();
            obtainParcel.writeString(this.userId);
            obtainParcel.writeString(this.userName);
            int i = ParcelWriter.parcelFlags;
            // Written as 1 for enabled and 0 for disabled.
            obtainParcel.writeInt(this.enabled ? 1 : 0);
            ParcelWriter.writeStrongInterface(obtainParcel, this.callback);
            proxy.transact(5, obtainParcel);

    }

    @Override
    public final void onFinish() {
        this.callback.onResult(null);
    }
}
