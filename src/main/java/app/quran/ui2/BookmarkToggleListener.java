/*
 * Toggles the favorite flag of the fragment's current verse when the bookmark button is tapped. It
 * keeps three things in step: the in-memory Verse, the repository entry for that verse id, and the
 * icon in the button's first child. It then confirms the change with a long toast.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public final class BookmarkToggleListener implements View.OnClickListener {
    public final KuranPageFragment screen;

    public BookmarkToggleListener(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        KuranPageFragment fragment = screen;
        // The clicked view must be a LinearLayout whose first child is an ImageView; this cast
        // runs before the null check, so another view type throws even when no verse is selected.
        LinearLayout ln = (LinearLayout) v;
        if (fragment.currentVerse == null) return;

        if (fragment.currentVerse.favorite) {
            fragment.currentVerse.favorite = false;
            fragment.quranRepository.setFavorite(fragment.currentVerse.id, false);
            ((ImageView) ln.getChildAt(0)).setImageResource(R.drawable.quran_favorite_off);
            Toast.makeText(fragment.activityRef(), fragment.getString(R.string.favorite_removed), Toast.LENGTH_LONG).show();
        } else {
            fragment.currentVerse.favorite = true;
            fragment.quranRepository.setFavorite(fragment.currentVerse.id, true);
            ((ImageView) ln.getChildAt(0)).setImageResource(R.drawable.quran_favorite_on);
            Toast.makeText(fragment.activityRef(), fragment.getString(R.string.favorite_added), Toast.LENGTH_LONG).show();
        }
    }
}
