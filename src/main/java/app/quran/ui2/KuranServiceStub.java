package app.quran.ui2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** KuranService's binder. The service runs in the app's process, so the binder is the interface itself. */
public abstract class KuranServiceStub extends Binder implements KuranService2 {
    public static final String DESCRIPTOR = "com.draverio.ezanvakti.kuran.KuranServiceInterface";

    public static KuranService2 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof KuranService2 ? (KuranService2) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
