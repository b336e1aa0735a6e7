/*
 * Binds the loaded list to the screen. On message 1, if the fragment is not paused and items is
 * non-null, the list view gets a new ProgressListAdapter and the item click listener.
 */
package app.welmenix.ui;

import android.os.Handler;
import android.os.Message;

public final class AdapterHandler extends Handler {

    public final BeadsFragment owner;

    public AdapterHandler(BeadsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        BeadsFragment fragment = owner;
        if (!fragment.paused && msg.what == 1 && fragment.items != null) {
            fragment.listView.setAdapter(new ProgressListAdapter(fragment, fragment.getHostActivity(), fragment.items));
            fragment.listView.setOnItemClickListener(fragment.itemClickListener);
        }
    }
}
