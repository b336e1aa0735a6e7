/*
 * Deferred second half of a row bind that loads the translations for the verse at the stored
 * position, then fills the stored row view.
 */
package app.quran.ui2;

import android.view.View;

import model.Verse;

// Loads the verse's translations, then binds the whole row.
public final class RowRefresher implements Runnable {
    public final VerseListAdapter adapter;
    public final int position;
    public final View rowView;

    public RowRefresher(VerseListAdapter adapter, int position, View rowView) {
        this.adapter = adapter;
        this.position = position;
        this.rowView = rowView;
    }

    @Override
    public final void run() {
        // Loading must come first, because getView only binds a row directly once the verse's
        // translation count matches the repository's.
        adapter.reader.quranRepository.loadTranslations(
                (Verse) adapter.verses.get(position));
        adapter.bindRow(position, rowView);
    }
}
