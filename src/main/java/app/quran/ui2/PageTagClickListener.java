/*
 * Passes the number from the tapped view's tag to setFavorite with false, marks the reader as not
 * scrolling, and schedules AdapterSetupRunnable.
 */
package app.quran.ui2;

import android.os.Handler;
import android.view.View;

public final class PageTagClickListener implements View.OnClickListener {
    public final QuranFragment reader;

    public PageTagClickListener(QuranFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing tag becomes the text "null", which, like any non-numeric tag, throws
            // NumberFormatException; the exception is only logged and nothing changes.
            int suraNumber = Integer.parseInt("" + v.getTag());
            QuranFragment screen = reader;
            screen.isScrolling = false;
            screen.quranRepository.setFavorite(suraNumber, false);
            // new Handler() binds to the calling thread's looper. AdapterSetupRunnable runs there
            // 150 ms later.
            new Handler().postDelayed(new AdapterSetupRunnable(this), 150L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
