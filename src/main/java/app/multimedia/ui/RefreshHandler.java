/*
 * Handler bound to one PlaylistAdapter that refreshes it when it receives message 0.
 */
package app.multimedia.ui;

import android.os.Handler;
import android.os.Message;

public final class RefreshHandler extends Handler {
    public final PlaylistAdapter adapter;

    public RefreshHandler(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // Other message codes are ignored, and any exception from the refresh is swallowed.
        try {
            if (message.what == 0) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
