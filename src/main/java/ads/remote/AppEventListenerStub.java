/*
 * Handles incoming app event binder transactions. For code 1 it reads two strings and checks that
 * it is on the main thread. It then passes both strings on through a chain of fields reached from
 * this object and writes a no-exception reply. Any other code returns false, leaving the
 * transaction unhandled.
 */
package ads.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.A3_2;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.s3_2;

import logging.Logger2;
import mediation.BannerListener;

public abstract class AppEventListenerStub extends g1_2 implements IAdRequestListener {

    public static final int TRANSACTION_APP_EVENT;

    static {
        TRANSACTION_APP_EVENT = 0;
    }

    // Transaction 1 carries an app event: name and data
    @Override
    public final boolean g(int i, Parcel parcel, Parcel parcel2){
        if(i==1){
            // The two strings are read in order, first the name and then the data.
            String str= parcel.readString();
            String str2 = parcel.readString();
            h1_2.B(parcel);
            // The casts assume this object is a j1_2 whose B is a BannerListener holding an A3_2;
            // otherwise a ClassCastException is thrown.
            A3_2 a3_ = (A3_2) ((BannerListener) ((j1_2) this).B).listener;
            // Throws IllegalStateException with this message when called off the main thread.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            Logger2.log("Adapter called onAppEvent.");
            try {
                ((s3_2) a3_.A).n(str, str2);
            } catch (RemoteException e) {
                // A RemoteException is only logged, and the reply still reports success.
                Logger2.logThrowable("#007 Could not call remote method.", e);
            }
            parcel2.writeNoException();
        }else{
            return false;
        }
        return true;
    }

    public AppEventListenerStub(String interfaceName) {
        super(interfaceName);
    }

}
