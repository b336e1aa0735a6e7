/*
 * Runnable that rebuilds the bookmark list by wrapping the repository's bookmarks in a new
 * PageListAdapter and setting it on the bottom sheet's list view.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.widget.ListView;

// Fills the bookmark list with a fresh adapter.
public final class AdapterSetter implements Runnable {
    public final BookmarkRemoveListener holder;

    public AdapterSetter(BookmarkRemoveListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final QuranFragment reference = holder.owner;
        try {
            // Any failure, such as a missing list view, is swallowed, and the list keeps its
            // previous adapter.
            PageListAdapter bookmarksAdapter = new PageListAdapter(reference, reference.activityRef(),
                    reference.quranRepository.getBookmarks());
            ((ListView) reference.bottomSheetContainer.findViewById(R.id.listView)).setAdapter(bookmarksAdapter);
        } catch (Exception e) {
        }
    }
}
