/*
 * Redraws the row whose adapter position the clicked view carries as its Integer tag.
 */
package app.home;

import android.view.View;

public final class ItemRefreshClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;

    public ItemRefreshClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The redraw is skipped unless there are at least two posts; a null or non-Integer tag
            // is caught and only logged.
            if (adapter.posts.size() > 1) {
                adapter.notifyItemChanged((int) view.getTag());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
