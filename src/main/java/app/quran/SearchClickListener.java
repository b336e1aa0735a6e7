/*
 * Starts a search on the fragment from a row's khatm name and link.
 */
package app.quran;

import android.view.View;

import java.util.ArrayList;

public final class SearchClickListener implements View.OnClickListener {
    public final KhatmListAdapter adapter;
    public final int position;

    public SearchClickListener(KhatmListAdapter adapter, int i) {
        this.adapter = adapter;
        // The position is fixed at construction, so the click reads whichever item is at that
        // index then.
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList items = adapter.items;
        int position = this.position;
        String name = ((Khatm) items.get(position)).name;
        String link = ((Khatm) items.get(position)).link;
        adapter.activity.search(name, link);
    }
}
