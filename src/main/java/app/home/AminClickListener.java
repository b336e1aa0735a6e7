/*
 * Starts a new AminThread on each click, handing it this listener, whose adapter it reads, and the
 * clicked view, so that work stays off the main thread.
 */
package app.home;

import android.view.View;

public final class AminClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;

    public AminClickListener(FeedAdapter feedAdapter) {
        this.adapter = feedAdapter;
    }

    @Override
    public void onClick(View view) {
        AminThread aminThread = new AminThread(this, view);
        aminThread.start();
    }
}
