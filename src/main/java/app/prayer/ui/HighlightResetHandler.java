/*
 * Removes the background of the View carried in each message's obj, ignoring the message code, the
 * same work HighlightClearHandler does.
 */
package app.prayer.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HighlightResetHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        View v = (View) msg.obj;
        v.setBackgroundResource(0);
    }
}
