/*
 * On a long press, finds the pressed verse, shows it and opens the page menu. When the first verse
 * carries translations, the list shows one row per verse and the position indexes verseList
 * directly. Otherwise the page is plain text, and the verse whose textStart..textEnd range
 * contains lastVisibleIndex is chosen. In memorization mode, a verse outside
 * memStartAyah..memEndAyah only triggers a toast.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import model.Verse;

/**
 * Kuran sayfa içindeki uzun basılan ayetleri gösteren metod
 */

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final KuranPageFragment owner;

    public ItemLongClickListener(KuranPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        KuranPageFragment fragment = this.owner;
        // Returning false leaves the long press unconsumed, so no verse is shown.
        if (fragment.skipSave) {
            return false;
        }
        Verse verse;
        if (fragment.verseList.verses.get(0).translations != null && !fragment.verseList.verses.get(0).translations.isEmpty()) {
            verse = fragment.verseList.verses.get(position);
            if (fragment.memorizationMode && (verse.page < fragment.memStartAyah ||
                                            verse.page > fragment.memEndAyah)) {
                Toast.makeText(fragment.activityRef(), fragment.getString(R.string.ayah_outside_range),
                  Toast.LENGTH_SHORT).show();
                return true;
            }
            try {
                // currentIndex is only updated in list mode; the text-mode branch leaves it as it
                // was.
                fragment.currentIndex = position;
                fragment.showVerse(verse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            verse = null;
            for (Verse candidate : fragment.verseList.verses) {
                if (fragment.lastVisibleIndex >= candidate.textStart &&
                                              fragment.lastVisibleIndex <= candidate.textEnd) {
                    if (fragment.memorizationMode && (candidate.page < fragment.memStartAyah ||
                                                    candidate.page > fragment.memEndAyah)) {
                        Toast.makeText(fragment.activityRef(), fragment.getString(R.string.ayah_outside_range),
                          Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    verse = candidate;
                    break;
                }
            }
            // No verse range holds the index, so the press is consumed but no menu opens.
            if (verse == null) {
                return true;
            }
            try {
                fragment.showVerse(verse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.showPageMenuDialog();
        // Once a verse was found, both branches consume the press and open the menu, even if
        // showVerse threw.
        return true;
    }
}
