/*
 * Bound to the main looper, so the list is changed on the UI thread whichever thread sent message
 * 1. It reads the watcher's query and results when the message arrives, then swaps the list's
 * adapter and click listener.
 */
package app.quran.ui2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import adapter.EmptyListAdapter;

/** Shows SearchTask2's results (message 1) in the search list, or the empty state when none were found. */
public final class SearchHandler extends Handler {
    public final SearchWatcher holder;

    public SearchHandler(SearchWatcher holder) {
        super(Looper.getMainLooper());
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        SearchWatcher watcher = holder;
        // A blank query counts as empty even when old results remain, so clearing the field shows
        // the empty state.
        if (watcher.query.isEmpty() || watcher.results.isEmpty()) {
            ArrayList<String> empty = new ArrayList<>();
            // One blank row gives the adapter something to draw.
            empty.add("");
            watcher.listView.setAdapter(new EmptyListAdapter(watcher.owner.activityRef(), 0, empty));
            watcher.listView.setOnItemClickListener(null);
            return;
        }
        watcher.listView.setAdapter(new HighlightAdapter(watcher.owner, watcher.owner.activityRef(), watcher.results, watcher.query));
        watcher.listView.setOnItemClickListener(new ResultItemClickListener(this));
    }
}
