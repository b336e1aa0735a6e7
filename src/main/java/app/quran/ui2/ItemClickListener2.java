/*
 * Forwards a click to the page fragment's verseClickListener with null views and position and id
 * 0, so nothing about the clicked view is passed on.
 */
package app.quran.ui2;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final QuranFragment reader;

    public ItemClickListener2(QuranFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(View v) {
        reader.getClass();
        ((KuranPageFragment) reader).verseClickListener.onItemClick(null, null, 0, 0L);
    }
}
