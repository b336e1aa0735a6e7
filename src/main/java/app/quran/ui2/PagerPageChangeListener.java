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
    public final QuranFragment F;

    public PagerPageChangeListener(QuranFragment player) {
        F = player;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Settling schedules message 55 after 200 ms. A new drag inside that window cancels it, so
        // it fires only after the pager stays settled.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            F.updateHeader();
            F.handler.removeMessages(55);
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            F.handler.sendEmptyMessageDelayed(55, 200L);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (F.isSureMode) {
            // Reversed order counts down from the end, e.g. position 0 gives 114 and position 113
            // gives 1.
            F.selectedPage = 115 - (position + 1);
        } else {
            F.pageNumber = F.pageIndexToPosition(position);
        }
        if (!F.isPaused) {
            // The selected verse is reset only when isPaused is false.
            F.currentVerse = null;
        }
        F.currentIndex = 0;
        // E.g. scrollInterval 5000 gives 7000 - 1000 = 6000.
        F.scrollDelay = 7000 - (F.scrollInterval / 5);
        // If loading throws, verseList keeps the previous page's verses. Header failures are also
        // swallowed.
        try {
            if (F.isSureMode) {
                F.verseList = F.quranRepository.loadVerses(F.selectedPage, true, true);
            } else {
                F.verseList = F.quranRepository.loadVerses(F.pageNumber, true, false);
            }
            // Header text comes from the first verse. surahInfos is zero-based, so surah 1 reads
            // index 0.
            F.headerInfo.setText(F.getString(R.string.juzz) + ": " + String.format("%d", F.verseList.verses.get(0).juz) +
                    " " + F.getString(R.string.page) + ": " + String.format("%d", F.verseList.verses.get(0).page) + " " +
                    F.getString(R.string.surah) + ": " + F.verseList.verses.get(0).surah + ". " +
                    F.surahInfos.get(F.verseList.verses.get(0).surah - 1).name);
            // Same text as the header, but with a line break before the surah.
            F.titleText.setText(F.getString(R.string.juzz) + ": " + String.format("%d", F.verseList.verses.get(0).juz) +
                    " " + F.getString(R.string.page) + ": " + String.format("%d", F.verseList.verses.get(0).page) + "\n" +
                    F.getString(R.string.surah) + ": " + F.verseList.verses.get(0).surah + ". " +
                    F.surahInfos.get(F.verseList.verses.get(0).surah - 1).name);
        } catch (Exception ignored) {
        }
        if (F.isOnlineHatim || F.isAsirMode) {
            for (int i = 0; i < F.verseList.verses.size(); i++) {
                // The range is inclusive at both ends. Flags are only set here, never cleared.
                if (F.verseList.verses.get(i).id >= F.startIndex &&
                        F.verseList.verses.get(i).id <= F.endIndex) {
                    F.verseList.verses.get(i).inRange = true;
                }
            }
        } else if (F.memorizationMode) {
            for (int i = 0; i < F.verseList.verses.size(); i++) {
                if (F.verseList.verses.get(i).id >= F.memStartAyah &&
                        F.verseList.verses.get(i).id <= F.memEndAyah) {
                    F.verseList.verses.get(i).inRange = true;
                }
            }
        }
        F.pageSeekBar.setProgress(position);
        // Bookmarks are keyed by page number as a decimal string. A missing or empty value means
        // not bookmarked.
        String pageStr = F.bookmarksPrefs.getString("" + F.pageIndexToPosition(position), "");
        ImageButton bookmarkBtn = F.bottomCard.findViewById(R.id.bookmark);
        if (pageStr.isEmpty()) {
            F.isBookmarked = false;
            bookmarkBtn.setImageResource(R.drawable.ic_bookmark_empty);
        } else {
            bookmarkBtn.setImageResource(R.drawable.ic_bookmark_filled);
            F.isBookmarked = true;
        }
        if (F.hasPageAdapter) {
            // Any failure while filling the page dialog is ignored.
            try {
                ListView pagerList = (ListView) F.activityRef().pageDialog.findViewById(2131428317).findViewById(position);
                F.pageAdapter = new DetailResultAdapter((KuranPageFragment) F, F.activityRef(), new ArrayList());
                pagerList.setAdapter(F.pageAdapter);
                pagerList.setOnItemClickListener(((KuranPageFragment) F).verseClickListener);
                ((TextView) F.activityRef().pageDialog.
                        findViewById(R.id.textView1)).
                        setText(F.getString(R.string.page) + " " + F.verseList.verses.get(0).page);
                F.pageAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
        if (F.isTextMode) {
            try {
                if (F.isScrollMode) {
                    // Page views are looked up by id, the current item plus 8000.
                    F.renderText(F.pager.findViewById(F.pager.getCurrentItem() + 8000));
                    if (F.scrollView != null) F.scrollView.setDpadBlocked(F.isPaused);
                } else {
                    ListView verseListView = ((RelativeLayout) F.pager.findViewById(F.pager.getCurrentItem() + 8000)).findViewById(R.id.kurantextlistview);
                    F.verseAdapter = new VerseListAdapter((KuranPageFragment) F, F.activityRef(), F.verseList.verses);
                    if (verseListView != null) {
                        verseListView.setAdapter(F.verseAdapter);
                        verseListView.setOnItemClickListener(((KuranPageFragment) F).verseClickListener);
                        verseListView.setOnItemLongClickListener(((KuranPageFragment) F).verseLongClickListener);
                        F.listView = verseListView;
                    }
                }
            } catch (Exception e) {
                // If the text view cannot be set up, CepMainActivity is started and the host
                // activity is finished.
                e.printStackTrace();
                F.startActivity(new Intent(F.activityRef(), CepMainActivity.class));
                F.activityRef().finish();
            }
        } else {
            try {
                F.scrollView = F.pager.findViewById(F.pager.getCurrentItem() + 8000);
                F.scrollView.setDpadBlocked(F.isPaused);
            } catch (Exception ignored) {
            }
            if (F.isOnlineHatim || F.isAsirMode || F.memorizationMode) {
                F.drawSideMarkers();
            }
            F.applyMarkerBars();
            F.drawHighlightLayers();
        }
        if (F.autoScroll) {
            try {
                F.autoScrolling = false;
                // Exceptions from cancel, such as a null timer, are ignored so the auto-scroll
                // update can still run.
                F.scrollTimer.cancel();
            } catch (Exception ignored) {
            }
            if (F.autoScroll) F.updateAutoScroll();
        }
        if (F.focusOnLoad && F.scrollView != null) F.scrollView.requestFocus();
    }
}
