/*
 * Shows the verse behind a tapped search result. The adapter's items must be Verse objects, and
 * the verse goes to the fragment reached through the handler's holder.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;

import model.Verse;

public final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchHandler owner;

    public ResultItemClickListener(SearchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.holder.owner.showVerse((Verse) parent.getAdapter().getItem(position));
    }
}
