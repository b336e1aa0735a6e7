/*
 * Forwards registration, unregistration and sending to a LocalBroadcastManager, with each
 * operation offered under two names (registerReceiver and register, unregisterReceiver and
 * unregister, sendBroadcast and send) that make the identical manager call.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts, over the one LocalBroadcastManager of the application, under
 * the method names its callers use.
 */
public final class LocalBroadcast {

    public final LocalBroadcastManager manager;

    private LocalBroadcast(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static LocalBroadcast getInstance(Context context) {
        // Every call makes a new wrapper, but LocalBroadcastManager.getInstance returns the
        // application's single manager, so a receiver registered through one wrapper can be
        // unregistered through another.
        return new LocalBroadcast(LocalBroadcastManager.getInstance(context));
    }

    /**
     * Returns a wrapper, not an Intent, exactly as getInstance does.
     */
    public static LocalBroadcast createIntent(Context context) {
        return getInstance(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /**
     * True only when at least one registered receiver's filter matched the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
