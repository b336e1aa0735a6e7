/*
 * Keeps the reader in step with the ViewPager: a drag refreshes the header and cancels handler
 * message 55, and settling queues that message again after 200 ms. A page selection recomputes the
 * page or surah number, reloads verseList, and rebuilds the header, range flags, bookmark icon,
 * page dialog list and the text or image view for the new page, then restarts auto-scroll. All
 * state lives in the shared QuranFragment, and later steps read the verseList loaded earlier in
 * the same call.
 */
package app.quran.ui2;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.util.ArrayList;

// ViewPager のページ選択変化に対するリスナー
public final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final QuranFragment reader;

    public PagerPageChangeListener(QuranFragment player) {
        reader = player;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            reader.updateHeader();
            // A drag that begins before the 200 ms delay has run drops the message queued by the
            // previous settle.
            reader.handler.removeMessages(55);
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            reader.handler.sendEmptyMessageDelayed(55, 200L);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (reader.isSureMode) {
            // Surah mode counts positions in reverse: position 0 gives 114 and position 113 gives
            // 1.
            reader.selectedPage = 115 - (position + 1);
        } else {
            reader.pageNumber = reader.pageIndexToPosition(position);
        }
        // The current verse is cleared only when isPaused is clear; with it set, the old verse
        // reference is kept across the page change.
        if (!reader.isPaused) {
            reader.currentVerse = null;
        }
        reader.currentIndex = 0;
        // For example, a scrollInterval of 5000 gives 7000 - 1000 = 6000.
        reader.scrollDelay = 7000 - (reader.scrollInterval / 5);
        // If loading or the header text throws, the exception is ignored and verseList keeps what
        // it held before, which the steps below then use.
        try {
            if (reader.isSureMode) {
                reader.verseList = reader.quranRepository.loadVerses(reader.selectedPage, true, true);
            } else {
                reader.verseList = reader.quranRepository.loadVerses(reader.pageNumber, true, false);
            }
            // Both header texts describe the first verse of the page; surahInfos is indexed by
            // surah - 1, so surah 1 maps to entry 0.
            reader.headerInfo.setText(reader.getString(R.string.juzz) + ": " + String.format("%d", reader.verseList.verses.get(0).juz) +
                    " " + reader.getString(R.string.page) + ": " + String.format("%d", reader.verseList.verses.get(0).page) + " " +
                    reader.getString(R.string.surah) + ": " + reader.verseList.verses.get(0).surah + ". " +
                    reader.surahInfos.get(reader.verseList.verses.get(0).surah - 1).name);
            reader.titleText.setText(reader.getString(R.string.juzz) + ": " + String.format("%d", reader.verseList.verses.get(0).juz) +
                    " " + reader.getString(R.string.page) + ": " + String.format("%d", reader.verseList.verses.get(0).page) + "\n" +
                    reader.getString(R.string.surah) + ": " + reader.verseList.verses.get(0).surah + ". " +
                    reader.surahInfos.get(reader.verseList.verses.get(0).surah - 1).name);
        } catch (Exception ignored) {
        }
        // Range bounds are inclusive and are compared against verse ids; flags are only set to
        // true here, never cleared.
        if (reader.isOnlineHatim || reader.isAsirMode) {
            for (int i = 0; i < reader.verseList.verses.size(); i++) {
                if (reader.verseList.verses.get(i).id >= reader.startIndex &&
                        reader.verseList.verses.get(i).id <= reader.endIndex) {
                    reader.verseList.verses.get(i).inRange = true;
                }
            }
        } else if (reader.memorizationMode) {
            for (int i = 0; i < reader.verseList.verses.size(); i++) {
                if (reader.verseList.verses.get(i).id >= reader.memStartAyah &&
                        reader.verseList.verses.get(i).id <= reader.memEndAyah) {
                    reader.verseList.verses.get(i).inRange = true;
                }
            }
        }
        reader.pageSeekBar.setProgress(position);
        // Bookmarks are keyed by the page number as a string; a missing key falls back to the
        // default and counts as not bookmarked.
        String pageStr = reader.bookmarksPrefs.getString("" + reader.pageIndexToPosition(position), "");
        ImageButton bookmarkBtn = reader.bottomCard.findViewById(R.id.bookmark);
        if (pageStr.isEmpty()) {
            reader.isBookmarked = false;
            bookmarkBtn.setImageResource(R.drawable.ic_bookmark_empty);
        } else {
            bookmarkBtn.setImageResource(R.drawable.ic_bookmark_filled);
            reader.isBookmarked = true;
        }
        if (reader.hasPageAdapter) {
            try {
                // The list in the page dialog is found by using the pager position as a view id
                // and gets a new empty adapter; any failure skips the rest of this block.
                ListView pagerList = (ListView) reader.activityRef().pageDialog.findViewById(R.id.readerPager).findViewById(position);
                reader.pageAdapter = new DetailResultAdapter((KuranPageFragment) reader, reader.activityRef(), new ArrayList());
                pagerList.setAdapter(reader.pageAdapter);
                pagerList.setOnItemClickListener(((KuranPageFragment) reader).verseClickListener);
                ((TextView) reader.activityRef().pageDialog.
                        findViewById(R.id.textView1)).
                        setText(reader.getString(R.string.page) + " " + reader.verseList.verses.get(0).page);
                reader.pageAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
        if (reader.isTextMode) {
            try {
                if (reader.isScrollMode) {
                    // Page views are looked up by the current item plus 8000, the same id scheme
                    // the image branch uses below.
                    reader.renderText(reader.pager.findViewById(reader.pager.getCurrentItem() + 8000));
                    if (reader.scrollView != null) reader.scrollView.setDpadBlocked(reader.isPaused);
                } else {
                    ListView verseListView = ((RelativeLayout) reader.pager.findViewById(reader.pager.getCurrentItem() + 8000)).findViewById(R.id.kurantextlistview);
                    reader.verseAdapter = new VerseListAdapter((KuranPageFragment) reader, reader.activityRef(), reader.verseList.verses);
                    if (verseListView != null) {
                        verseListView.setAdapter(reader.verseAdapter);
                        verseListView.setOnItemClickListener(((KuranPageFragment) reader).verseClickListener);
                        verseListView.setOnItemLongClickListener(((KuranPageFragment) reader).verseLongClickListener);
                        reader.listView = verseListView;
                    }
                }
            } catch (Exception e) {
                // If the text view cannot be built, the app starts CepMainActivity and finishes
                // the current activity.
                e.printStackTrace();
                reader.startActivity(new Intent(reader.activityRef(), CepMainActivity.class));
                reader.activityRef().finish();
            }
        } else {
            try {
                reader.scrollView = reader.pager.findViewById(reader.pager.getCurrentItem() + 8000);
                reader.scrollView.setDpadBlocked(reader.isPaused);
            } catch (Exception ignored) {
            }
            // Side markers are drawn only in the range modes, while marker bars and highlight
            // layers are applied to every image page.
            if (reader.isOnlineHatim || reader.isAsirMode || reader.memorizationMode) {
                reader.drawSideMarkers();
            }
            reader.applyMarkerBars();
            reader.drawHighlightLayers();
        }
        if (reader.autoScroll) {
            try {
                // The running timer is stopped before updateAutoScroll starts it again for the new
                // page; a missing timer is ignored.
                reader.autoScrolling = false;
                reader.scrollTimer.cancel();
            } catch (Exception ignored) {
            }
            if (reader.autoScroll) reader.updateAutoScroll();
        }
        if (reader.focusOnLoad && reader.scrollView != null) reader.scrollView.requestFocus();
    }
}
