package app.quran.ui2;

import android.os.Handler;
import android.view.View;

/**
 * Bookmark row removal: removes the tagged entry from the bookmark preferences and
 * posts a delayed task.
 */
public final class BookmarkRemoveListener implements View.OnClickListener {
    public final QuranFragment owner;

    public BookmarkRemoveListener(QuranFragment fragment) {
        owner = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        QuranFragment f = owner;
        try {
            f.isBookmarked = false;
            // The tag is the preference key, e.g. tag 42 removes "42"; a non-numeric tag throws
            // and is logged.
            int going = Integer.parseInt("" + v.getTag());
            f.bookmarksPrefs.edit().remove("" + going).apply();
            // new Handler() binds to the calling thread's Looper; the task runs 150 ms later.
            new Handler().postDelayed(new AdapterSetter(this), 150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
