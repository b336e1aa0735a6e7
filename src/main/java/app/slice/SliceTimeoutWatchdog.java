/*
 * When run, makes its own process dump thread stacks, then logs a wtf message naming the owner's
 * callback that timed out.
 */
package app.slice;

import android.util.Log;

public final class SliceTimeoutWatchdog implements Runnable {
    public final SliceProvider2 owner;

    public SliceTimeoutWatchdog(SliceProvider2 sliceProvider2) {
        this.owner = sliceProvider2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Signal 3 (SIGQUIT) makes the runtime dump thread stacks
        android.os.Process.sendSignal(android.os.Process.myPid(), 3);
        Log.wtf("SliceProviderCompat", "Timed out while handling slice callback " + this.owner.callback);
    }
}
