/*
 * On click, reads the fragment and the record from the adapter it was built with, then opens the
 * fragment's day picker for that record.
 */
package app.amel;

import android.view.View;

public final class FirstItemClickListener implements View.OnClickListener {

    public FirstItemClickListener(OptionAdapter adapter) {
        this.parent = adapter;
    }

    public final OptionAdapter parent;

    public final void onClick(View view) {
        AmelFragment owner = parent.owner;
        AmelRecord entry = parent.entry;
        AmelFragment.showDayPicker(owner, entry);
    }
}
