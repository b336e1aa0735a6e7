/*
 * Runnable that passes its stored Context to OmSdkManager.initialize when it runs.
 */
package app.playback.control;

import android.content.Context;

public final class InitTask implements Runnable {
    public final Context context;

    public InitTask(Context context) {
        this.context = context;
    }

    public final void run() {
        OmSdkManager.initialize(this.context);
    }
}
