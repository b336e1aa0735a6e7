package app.quran.ui2;

import android.view.View;
import android.widget.Toast;

import com.draverio.ezanvakti.R;

import model.Verse;

/**
 * Long-press on a verse: opens the menu for the selected verse. Decodes the tap
 * coordinates to determine the verse piece under the finger.
 */
public final class VerseLongClickListener implements View.OnLongClickListener {
    public final KuranPageFragment owner;

    public VerseLongClickListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        KuranPageFragment f = owner;
        if (!f.locked) {
            f.longPressActive = true;
            // Ignore screen ends
            if (f.touchX < f.pageWidth * 0.01f || f.touchX > f.pageWidth - f.pageWidth * 0.01f)
                return false;

            // leftX is the column under the scroll position, e.g. scrollX 2500 and columnWidth
            // 1000 give 2; rightX is the tap's fraction from the right edge.
            int leftX = (int) ((f.scrollX - 0) / f.columnWidth);
            float rightX = (f.pageWidth - f.touchX) / f.pageWidth;

            Verse verse = null;
            for (int i = 0; i < f.verseList.verses.size(); i++) {
                verse = f.verseList.verses.get(i);

                int fragCount = verse.orderCount;
                boolean hit;
                // A verse spans lineCount lines from startLine: its first line hits from
                // startOffset, its last up to endOffset, any middle line anywhere.
                if (fragCount == 1) {
                    hit = verse.order == leftX && rightX >= verse.startOffset && 1 - rightX > verse.endOffset;
                } else if (fragCount == 2) {
                    hit = (verse.order == leftX && rightX >= verse.startOffset) || (verse.order + 1 == leftX && 1 - rightX > verse.endOffset);
                } else {
                    hit = (verse.order == leftX && rightX >= verse.startOffset) || (leftX > verse.order && leftX < verse.order + fragCount - 1) || (verse.order + fragCount - 1 == leftX && 1 - rightX > verse.endOffset);
                }
                if (!hit) {
                    // verse is cleared on each miss, so it is null after the loop when nothing
                    // matched.
                    verse = null;
                    continue;
                }

                // In memorization mode only allow selecting ayahs in the target range
                if (f.memorizationMode && (verse.ayah < f.memStartAyah || verse.ayah > f.memEndAyah)) {
                    // An out-of-range hit stops the search without selecting, like no hit at all.
                    verse = null;
                    break;
                }

                f.currentIndex = i;
                f.showVerse(verse);
                break;
            }
            f.selectedVerse = verse;

            // If no verse, then return
            if (f.selectedVerse == null) {
                if (f.memorizationMode) {
                    Toast.makeText(f.activityRef(), f.getString(R.string.rec426), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            f.showPageMenuDialog();
        }
        // Always false, so the long click is never reported as consumed.
        return false;
    }
}
