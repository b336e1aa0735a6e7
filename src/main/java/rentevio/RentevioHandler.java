/*
 * Receives load results on its looper and applies them to RentevioFragment. It does nothing while
 * the fragment is paused or while the host activity is missing or finishing.
 */
package rentevio;

import android.os.Handler;
import android.os.Message;

public final class RentevioHandler extends Handler {
    public final RentevioFragment fragment;

    public RentevioHandler(RentevioFragment rentevioFragment) {
        fragment = rentevioFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (fragment.paused || fragment.getHostActivity() == null || fragment.getHostActivity().isFinishing()) {
            return;
        }
        // Runs for every message that passes the guard, even when no entries arrived.
        fragment.refreshPlus();
        try {
            // Only message 1 with at least one entry sets an adapter and item click listener, and
            // any failure while doing so is ignored.
            if (message.what == 1 && fragment.entries.size() > 0) {
                fragment.listView.setAdapter(new RentevioAdapter(fragment, fragment.getHostActivity(), fragment.entries));
                fragment.listView.setOnItemClickListener(new RentevioItemClickListener(this));
            }
        } catch (Exception ignored) {
        }
    }
}
