/*
 * Reports lost data to the measurement service: run wraps the stored object, sends it with a fixed
 * message and two wrapped nulls, and transacts with code 33.
 */
package measurement.actions;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ErrorDataAction extends BaseAction {

    public ErrorDataAction(ActionReceiver serviceMeasurement, Object data) {
        // Unlike the other actions here, false is passed to the base class.
        super(serviceMeasurement, false);
        // The message is fixed for every instance; callers only choose the data object.
        this.message = "Error with data collection. Data lost.";
        this.data = data;
        this.service = serviceMeasurement;
    }
    public final Object data;
    public final String message;

    public final ActionReceiver service;

    @Override
    public final void run() throws RemoteException {
        MeasurementServiceProxy proxy = (MeasurementServiceProxy) Preconditions.checkNotNull(this.service.serviceBinder);

            String str = this.message;
            IObjectWrapper wrap = ObjectWrapper.wrap(this.data);
            // The two null wrappers still fill their slots, so the parcel always carries three
            // interfaces after the message.
            IObjectWrapper wrap2 = ObjectWrapper.wrap(null);
            IObjectWrapper wrap3 = ObjectWrapper.wrap(null);
            Parcel obtainParcel = proxy.obtainParcel();
            // The leading int 5 is written before the message and must stay first.
            obtainParcel.writeInt(5);
            obtainParcel.writeString(str);
            ParcelWriter.writeStrongInterface(obtainParcel, wrap);
            ParcelWriter.writeStrongInterface(obtainParcel, wrap2);
            ParcelWriter.writeStrongInterface(obtainParcel, wrap3);
            proxy.transact(33, obtainParcel);

    }
}
