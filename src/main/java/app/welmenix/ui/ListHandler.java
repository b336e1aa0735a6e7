/*
 * Handles message 0 while the owner is not paused. It fills the info dialog's listView with a
 * HistoryListAdapter and sets owner.syncConnection as its item click listener.
 */
package app.welmenix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.draverio.ezanvakti.R;

public final class ListHandler extends Handler {

    public final WelmenixMainFragment owner;

    public ListHandler(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        WelmenixMainFragment owner = this.owner;
        // Messages that arrive while paused are dropped, not queued, so the list stays unfilled
        // until another 0 arrives.
        if (!owner.paused) {
            // Any other what value is ignored.
            if (msg.what != 0) {
                return;
            }
            ListView l = owner.infoDialog.findViewById(R.id.listView);
            l.setAdapter(new HistoryListAdapter(owner, owner.getHostActivity()));
            l.setOnItemClickListener(owner.syncConnection);
        }
    }
}
