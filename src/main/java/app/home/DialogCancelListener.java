/*
 * When a dialog is cancelled, rebuilds the adapter's cards, reloads them with false, then signals
 * a full data change so the whole list redraws.
 */
package app.home;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final FeedAdapter adapter;

    public DialogCancelListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        adapter.initCards();
        adapter.loadCards(false);
        adapter.notifyDataSetChanged();
    }
}
