/*
 * Updates KuranPageFragment's views according to message.what: 0 and 1 fill listView1 with search
 * results or ayah tags, 3 loads the starting page and marks verses in range, and the remaining
 * codes drive auto scroll, the info bar, scroll controls, the loading dialog, list refresh, vector
 * arrays, a pending verse and the page list. Each message first checks that the fragment is not
 * destroyed and the activity is not finishing. isLoading is set while a list adapter is swapped.
 */
package app.quran.ui2;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import adapter.AyahListAdapter;
import adapter.EmptyListAdapter;
import app.quran2.QuranDatabase;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import model.Surah;
import model.Verse;
import model.VerseList;

import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ResultHandler extends Handler {
    /**
     * Fragment whose state all messages read and write.
     */
    public final KuranPageFragment fragment;

    public ResultHandler(KuranPageFragment kuranPageFragment) {
        this.fragment = kuranPageFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        ListView listView;
        // A destroyed fragment drops every message, so messages posted after destruction change
        // nothing.
        if (this.fragment.isDestroyed) {
            return;
        }
        // An activityRef() call that throws is treated like a finishing activity.
        try {
            if (this.fragment.activityRef().isFinishing()) {
                return;
            }
        } catch (Exception unused) {
            return;
        }
        int what = message.what;
        if (what == 0) {
            listView = (ListView) this.fragment.rootView.findViewById(R.id.listView1);
            if (listView == null) {
                return;
            }
            // isLoading is cleared again on both the empty and the non-empty path; it is not
            // touched when listView1 is missing.
            this.fragment.isLoading = true;
            if (this.fragment.searchResults.isEmpty()) {
                // An empty result list gives EmptyListAdapter one placeholder item, "w", and item
                // clicks are disabled.
                ArrayList arrayList = new ArrayList();
                arrayList.add("w");
                CepMainActivity activity = this.fragment.activityRef();
                EmptyListAdapter emptyListAdapter = new EmptyListAdapter(activity, 0, arrayList);
                emptyListAdapter.activity = activity;
                listView.setAdapter(emptyListAdapter);
                listView.setOnItemClickListener(null);
                listView.invalidate();
                this.fragment.isLoading = false;
                return;
            }
            listView.setAdapter(new AyahListAdapter(this.fragment.activityRef(), this.fragment.searchResults));
            if (!this.fragment.searchResults.isEmpty()) {
                listView.setOnItemClickListener(this.fragment.nextPageClickListener);
            }
            this.fragment.isLoading = false;
        } else if (what == 1) {
            listView = (ListView) this.fragment.rootView.findViewById(R.id.listView1);
            if (listView == null) {
                return;
            }
            this.fragment.isLoading = true;
            // The adapter is set even for an empty tag list, but its rows then get no click
            // listener.
            listView.setAdapter(new AyetListAdapter(this.fragment, this.fragment.ayahTags));
            if (this.fragment.ayahTags.isEmpty()) {
                listView.setOnItemClickListener(null);
                this.fragment.isLoading = false;
                return;
            }
            listView.setOnItemClickListener(new ItemClickListener3(this.fragment));
            this.fragment.isLoading = false;
        } else if (what == 3) {
            Verse verse = null;
            // Saved position: page from "sonsayfa" (default 0) and ayah id from "sonayet" (default
            // 1001, surah 1 ayah 1 under the surah * 1000 + ayah scheme).
            int page = this.fragment.prefs.getInt("sonsayfa", 0);
            int savedAyah = this.fragment.prefs.getInt("sonayet", 1001);
            // Hatim, asir or a set localPageIndex take the page from the session instead of the
            // preferences; with no local page, it is the page of the verse at startIndex.
            boolean fromSession = this.fragment.isOnlineHatim || this.fragment.isAsirMode || this.fragment.localPageIndex > -1;
            if (fromSession) {
                page = this.fragment.localPageIndex;
                if (page > -1) {
                    this.fragment.pageNumber = page;
                } else {
                    page = this.fragment.quranRepository.getVerseById(this.fragment.startIndex, false).page;
                }
            }
            // A targetAyah from 1001 to 114007 selects a specific verse; if the lookup returns id
            // 0, the first verse of its surah is used, e.g. 2300 gives surah 2.
            if (this.fragment.targetAyah > 1000 && this.fragment.targetAyah < 114008) {
                Verse verseById = this.fragment.quranRepository.getVerseById(this.fragment.targetAyah, false);
                if (verseById.id == 0) {
                    verseById = this.fragment.quranRepository.getFirstVerseOfSurah(this.fragment.targetAyah / 1000);
                }
                // In sure mode, verses are loaded by the verse's juz value instead of its page.
                this.fragment.verseList = this.fragment.quranRepository.loadVerses(this.fragment.isSureMode ? verseById.juz : verseById.page, true, this.fragment.isSureMode);
                KuranPageFragment.updatePageView(this.fragment, verseById);
            } else {
                int localPage = this.fragment.localPageIndex;
                if (localPage > -1) {
                    Verse versesOnPage = this.fragment.quranRepository.getVersesOnPage(localPage);
                    this.fragment.verseList = this.fragment.quranRepository.loadVerses(this.fragment.isSureMode ? versesOnPage.juz : localPage, true, this.fragment.isSureMode);
                    KuranPageFragment.updatePageView(this.fragment, versesOnPage);
                } else {
                    if (fromSession) {
                        verse = this.fragment.quranRepository.getVerseById(this.fragment.startIndex, false);
                        this.fragment.verseList = this.fragment.quranRepository.loadVerses(this.fragment.isSureMode ? verse.juz : verse.page, true, this.fragment.isSureMode);
                    } else if (this.fragment.memorizationMode) {
                        verse = this.fragment.quranRepository.getVerseById(this.fragment.memStartAyah, false);
                        this.fragment.verseList = this.fragment.quranRepository.loadVerses(this.fragment.isSureMode ? verse.juz : verse.page, true, this.fragment.isSureMode);
                    } else {
                        QuranDatabase quranDatabase = this.fragment.quranRepository;
                        boolean sureMode = this.fragment.isSureMode;
                        // With no session and no memorization start, the saved position is used:
                        // savedAyah's juz in sure mode, else the saved page.
                        VerseList loadVerses = quranDatabase.loadVerses(sureMode ? quranDatabase.getVerseById(savedAyah, false).juz : page, true, sureMode);
                        this.fragment.verseList = loadVerses;
                        if (loadVerses == null || loadVerses.verses.isEmpty()) {
                            // A null or empty load is retried with 1 in sure mode or 0 otherwise,
                            // and the check below shows a toast if that also comes back empty.
                            this.fragment.verseList = this.fragment.quranRepository.loadVerses(this.fragment.isSureMode ? 1 : 0, true, this.fragment.isSureMode);
                        }
                    }
                    // In the saved-position path, verse is still null here.
                    KuranPageFragment.updatePageView(this.fragment, verse);
                    VerseList loadedList = this.fragment.verseList;
                    if (loadedList == null || loadedList.verses.isEmpty()) {
                        Toast.makeText(this.fragment.activityRef(), "Database error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Marks verses whose id lies within the range, ends included, as inRange: startIndex
            // to endIndex for hatim or asir, memStartAyah to memEndAyah for memorization; e.g.
            // 2001 to 2005 marks verse 2003.
            if (this.fragment.isOnlineHatim || this.fragment.isAsirMode) {
                int i = 0;
                while (i < this.fragment.verseList.verses.size()) {
                    if (this.fragment.verseList.verses.get(i).id >= this.fragment.startIndex && this.fragment.verseList.verses.get(i).id <= this.fragment.endIndex) {
                        this.fragment.verseList.verses.get(i).inRange = true;
                    }
                    i++;
                }
            } else if (this.fragment.memorizationMode) {
                for (int i = 0; i < this.fragment.verseList.verses.size(); i++) {
                    if (this.fragment.verseList.verses.get(i).id >= this.fragment.memStartAyah && this.fragment.verseList.verses.get(i).id <= this.fragment.memEndAyah) {
                        this.fragment.verseList.verses.get(i).inRange = true;
                    }
                }
            }
            // Provisional page number, overwritten below by the first loaded verse's page.
            this.fragment.pageNumber = page;
            try {
                // Header failures, such as an empty verse list or a surah number outside
                // surahInfos, are ignored and leave the old header text; the lookup uses surah -
                // 1, so surah 1 is entry 0.
                this.fragment.headerInfo.setText(this.fragment.getString(R.string.sure) + ": " + this.fragment.verseList.verses.get(0).surah + " " + this.fragment.getString(R.string.sayfa) + ": " + this.fragment.verseList.verses.get(0).page + " " + this.fragment.getString(R.string.cuz) + ": " + this.fragment.verseList.verses.get(0).juz + ". " + ((Surah) this.fragment.surahInfos.get(this.fragment.verseList.verses.get(0).surah - 1)).name);
            } catch (Exception unused) {
            }
            try {
                // If the list has no first verse, this throws: a toast is shown, verses are
                // reloaded by currentJuz in sure mode or by page otherwise, and setPage moves to
                // that number.
                this.fragment.pageNumber = this.fragment.verseList.verses.get(0).page;
                this.fragment.currentJuz = this.fragment.verseList.verses.get(0).juz;
            } catch (Exception unused2) {
                Toast.makeText(this.fragment.activityRef(), "Database error", Toast.LENGTH_SHORT).show();
                this.fragment.verseList = this.fragment.quranRepository.loadVerses(this.fragment.isSureMode ? this.fragment.currentJuz : page, true, this.fragment.isSureMode);
                if (this.fragment.isSureMode) {
                    page = this.fragment.currentJuz;
                }
                this.fragment.setPage(page);
            }
            // Bookmarks are keyed by the page number as a string, e.g. page 12 under "12"; a
            // missing entry and a stored empty string both mean not bookmarked.
            String string = this.fragment.bookmarksPrefs.getString("" + this.fragment.pageNumber, "");
            ImageButton imageButton = (ImageButton) this.fragment.bottomCard.findViewById(R.id.bookmark);
            if (string.isEmpty()) {
                this.fragment.isBookmarked = false;
                imageButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            } else {
                imageButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
                this.fragment.isBookmarked = true;
            }
        } else if (what == 44) {
            // Code 44 stops auto scroll: the flag is cleared and the timer cancelled, errors such
            // as a null timer are ignored, and updateAutoScroll then runs in any case.
            try {
                this.fragment.autoScrolling = false;
                this.fragment.scrollTimer.cancel();
            } catch (Exception unused5) {
            }
            this.fragment.updateAutoScroll();
        } else if (what == 41) {
            this.fragment.fadeOutInfoBar();
        } else if (what == 50) {
            // Code 50 hides the scroll toggle and speed bar only when landscape is false.
            if (!this.fragment.landscape) {
                this.fragment.scrollToggleButton.setVisibility(View.GONE);
                this.fragment.scrollSpeedBar.setVisibility(View.GONE);
            }
        } else if (what == 5) {
            // Code 5 dismisses the loading dialog only if it is showing; failures are ignored.
            try {
                if (this.fragment.activityRef().loadingDialog.isShowing()) {
                    this.fragment.activityRef().loadingDialog.dismiss();
                }
            } catch (Exception unused4) {
            }
        } else if (what == 51) {
            // Only refresh the list while the bottom sheet is expanded
            if (this.fragment.bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                return;
            }
            // An adapter that is not a CheckableAdapter makes the cast throw ClassCastException,
            // which is caught, so nothing is refreshed.
            try {
                ListView listView1 = (ListView) this.fragment.rootView.findViewById(R.id.listView1);
                if (listView1 != null) {
                    ((CheckableAdapter) listView1.getAdapter()).notifyDataSetChanged();
                }
            } catch (Exception unused3) {
            }
        } else if (what == 52) {
            this.fragment.initVectorArrays();
        } else if (what == 55) {
            // Code 55 finds the visible page: in sure mode, item index i gives 115 - (i + 1), so
            // item 0 is 114 and item 113 is 1; otherwise pageIndexToPosition maps the index.
            int position = this.fragment.isSureMode ? 115 - (this.fragment.pager.getCurrentItem() + 1) : this.fragment.pageIndexToPosition(this.fragment.pager.getCurrentItem());
            // The pending verse is shown only when skipRestore is set and the verse lies on the
            // visible page.
            if (this.fragment.skipRestore && this.fragment.pendingVerse != null && position == this.fragment.pendingVerse.page) {
                // When position data exists but the pending verse has no words, it is fetched
                // again by id before being shown.
                if (this.fragment.quranRepository.hasPositionData() && this.fragment.pendingVerse.words.isEmpty()) {
                    this.fragment.pendingVerse = this.fragment.quranRepository.getVerseById(this.fragment.pendingVerse.id, false);
                }
                this.fragment.showVerse(this.fragment.pendingVerse);
            }
        } else if (what == 61 && !this.fragment.isDestroyed && this.fragment.showTranslationText) {
            this.fragment.refreshPageList();
        }
    }
}
