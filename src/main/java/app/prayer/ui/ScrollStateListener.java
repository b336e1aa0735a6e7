/*
 * Turns load results into delayed host messages, 4 on success and 3 on failure, each sent 50 ms
 * later. Nothing is sent while the host is paused or has no uiHandler.
 */
package app.prayer.ui;

import app.landebex.LoadCallback;

public final class ScrollStateListener implements LoadCallback {
    public final VakitFragment host;
    public ScrollStateListener(VakitFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess() {
        if (!host.paused && host.uiHandler != null) {
            host.uiHandler.sendEmptyMessageDelayed(4, 50);
        }
    }

    @Override
    public final void onFailure() {
        if (!host.paused && host.uiHandler != null) {
            host.uiHandler.sendEmptyMessageDelayed(3, 50);
        }
    }
}
