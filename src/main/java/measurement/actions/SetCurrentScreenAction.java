/*
 * Sends a screen update for an activity to the measurement service: run filters the extras down to
 * one nested bundle, then writes the value from zzeb.J0, that bundle and the base class's
 * eventTime and transacts with code 53.
 */
package measurement.actions;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzeb;

public final class SetCurrentScreenAction extends BaseAction {

    public SetCurrentScreenAction(ArrowAnimationListener arrowAnimationListener, Bundle bundle, Activity activity) {
        super(arrowAnimationListener.receiver, true);
        this.extras = bundle;
        this.activity = activity;
        this.owner = arrowAnimationListener;
    }
    public final Activity activity;
    public final Bundle extras;
    public final ArrowAnimationListener owner;

    @Override
    public final void run() throws RemoteException {
        Bundle bundle;
        // Only the screen_service entry survives the copy; e.g. extras holding that key with a
        // Bundle plus an "x" string send a bundle with just that Bundle, and a non-Bundle value
        // under the key sends an empty bundle.
        if (this.extras != null) {
            Bundle bundle2 = new Bundle();
            if (this.extras.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.extras.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    bundle2.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
            bundle = bundle2;
        } else {
            // Null extras send a null bundle rather than an empty one.
            bundle = null;
        }
        MeasurementServiceProxy proxy = (MeasurementServiceProxy) Preconditions.checkNotNull(this.owner.receiver.serviceBinder);
        zzeb wrappedActivity = zzeb.J0(this.activity);
        long j = super.eventTime;


            Parcel obtainParcel = proxy.obtainParcel();
            ParcelWriter.writeParcelable(obtainParcel, wrappedActivity);
            ParcelWriter.writeParcelable(obtainParcel, bundle);
            obtainParcel.writeLong(j);
            proxy.transact(53, obtainParcel);

    }
}
