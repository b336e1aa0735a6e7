package app.quran.ui2;

import android.view.View;

import model.Verse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PageNumberClickListener implements View.OnClickListener {
    public final QuranFragment reader;

    public PageNumberClickListener(QuranFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        QuranFragment screen = reader;
        try {
            // Runs even when v is null; a failure is ignored.
            screen.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } catch (Exception ignored) {
        }
        if (v == null) {
            return;
        }
        // The tag must be numeric.
        int page = Integer.parseInt(v.getTag().toString());
        // In sure mode the tag is looked up as a page. The pager moves to that verse's page, and
        // RestoreVerseRunnable shows the verse 400 ms later.
        if (screen.isSureMode) {
            Verse vs = screen.quranRepository.getVersesOnPage(page);
            screen.setPage(vs.page);
            screen.pager.postDelayed(new RestoreVerseRunnable(screen, vs), 400L);
        } else {
            screen.setPage(page);
        }
        screen.updateHeader();
    }
}
