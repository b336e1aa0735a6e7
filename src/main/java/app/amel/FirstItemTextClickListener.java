/*
 * When the text of a row is clicked, reads the fragment and record from its adapter and opens the
 * fragment's day picker for that record.
 */
package app.amel;

import android.view.View;

public final class FirstItemTextClickListener implements View.OnClickListener {

    public FirstItemTextClickListener(OptionAdapter adapter) {
        this.parent = adapter;
    }

    public final OptionAdapter parent;

    public final void onClick(View view) {
        AmelFragment owner = parent.owner;
        AmelRecord entry = parent.entry;
        AmelFragment.showDayPicker(owner, entry);
    }
}
