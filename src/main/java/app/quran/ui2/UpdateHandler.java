/*
 * Acts only while the fragment is not paused: a message whose what is 0 makes the activity refresh
 * its content, other codes are ignored, and refresh errors are swallowed.
 */
package app.quran.ui2;

import android.os.Handler;
import android.os.Message;

public final class UpdateHandler extends Handler {
    public final QuranFragment owner;

    public UpdateHandler(QuranFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        QuranFragment fragment = this.owner;
        if (!fragment.isPaused) {
            try {
                if (msg.what == 0) {
                    fragment.activityRef().refreshContent();
                }
            } catch (Exception ignore) {
            }
        }
    }
}
