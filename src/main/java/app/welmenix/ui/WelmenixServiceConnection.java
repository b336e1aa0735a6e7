/*
 * Receives the bound sync service for the main fragment. On connect it stores the interface and
 * pauses the service. If the service still reports playing, the fragment switches into
 * auto-advance sync mode with a play icon. Otherwise auto-advance is turned off and the settings
 * dialog opens.
 */
package app.welmenix.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.quran.ui2.WelmenixInterfaceStub;

import com.draverio.ezanvakti.R;

public final class WelmenixServiceConnection implements ServiceConnection {
    public final WelmenixMainFragment fragment;
    public WelmenixServiceConnection(WelmenixMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        fragment.syncService = WelmenixInterfaceStub.asInterface(service);
        if (fragment.syncService != null)
            try {
                fragment.syncService.pause();
                if (fragment.syncService.isPlaying()) {
                    fragment.autoAdvance = true;
                    fragment.syncRequested = true;
                    fragment.progressArc.setSyncMode();
                    fragment.fab.setImageResource(R.drawable.ic_play_white_36dp);
                } else {
                    fragment.autoAdvance = false;
                    WelmenixMainFragment.showSettingsDialog(fragment);
                }
                // This return skips the fallback below. The fallback runs only when asInterface
                // returns null or a remote call throws RemoteException.
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        WelmenixMainFragment.showSettingsDialog(fragment);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
