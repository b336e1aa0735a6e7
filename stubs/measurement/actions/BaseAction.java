// Stand-in for measurement.actions.BaseAction, a Firebase Analytics (app measurement) service internal that no served package holds; no event leaves the device.
package measurement.actions;

import android.os.RemoteException;

public class BaseAction {
    public final ActionReceiver receiver;
    public final long eventTime;
    public final long defaultTime;
    public final boolean inForeground;

    public BaseAction(ActionReceiver receiver, boolean inForeground) {
        this.receiver = receiver;
        this.inForeground = inForeground;
        this.eventTime = System.currentTimeMillis();
        this.defaultTime = this.eventTime;
    }

    /** The action's binder call. */
    public void run() throws RemoteException { }

    public void onFinish() { }
}
