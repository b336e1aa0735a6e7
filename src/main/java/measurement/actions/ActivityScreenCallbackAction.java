/*
 * Sends one activity event together with a callback to the measurement service: run writes the
 * value from zzeb.J0 for the stored activity, the callback as a strong interface and the base
 * class's eventTime into a parcel, then transacts it with code 57.
 */
package measurement.actions;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzeb;

public final class ActivityScreenCallbackAction extends BaseAction {

    public ActivityScreenCallbackAction(ArrowAnimationListener arrowAnimationListener, Activity activity, CancelClickListener cancelClickListener) {
        super(arrowAnimationListener.receiver, true);
        this.activity = activity;
        this.callback = cancelClickListener;
        this.owner = arrowAnimationListener;
    }
    public final Activity activity;
    public final CancelClickListener callback;
    public final ArrowAnimationListener owner;

    @Override
    public final void run() throws RemoteException {
        // Throws NullPointerException before any parcel is obtained when the owner's receiver has
        // no service binder yet.
        MeasurementServiceProxy proxy = (MeasurementServiceProxy) Preconditions.checkNotNull(this.owner.receiver.serviceBinder);
        zzeb wrappedActivity = zzeb.J0(this.activity);
        long j = super.eventTime;


            // Fields go in a fixed order, activity, callback, then time, which the receiving side
            // must read in the same order.
            Parcel obtainParcel = proxy.obtainParcel();
            ParcelWriter.writeParcelable(obtainParcel, wrappedActivity);
            ParcelWriter.writeStrongInterface(obtainParcel, this.callback);
            obtainParcel.writeLong(j);
            proxy.transact(57, obtainParcel);

    }
}
