package aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The widget service's binder interface: the in-app WidgetService and the companion app
 * com.draverio.widgetservice both answer it under DESCRIPTOR.
 */
public interface IWidgetService extends IInterface {
    String DESCRIPTOR = "com.draverio.widgetservice.WidgetServiceInterface";
    int TRANSACTION_isConnected = android.os.IBinder.FIRST_CALL_TRANSACTION;

    boolean isConnected() throws RemoteException;
}
