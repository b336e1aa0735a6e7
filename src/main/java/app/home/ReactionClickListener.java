/*
 * Each click starts a ReactionThread with this listener and the clicked view, so the reaction runs
 * off the main thread.
 */
package app.home;

import android.view.View;

public final class ReactionClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;

    public ReactionClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        new ReactionThread(this, view).start();
    }

}
