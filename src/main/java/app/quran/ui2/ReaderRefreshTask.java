/*
 * Re-renders the reader. It moves to selectedPage in sure mode or to pageNumber otherwise, renders
 * the current page view in scroll mode, re-shows the current verse when its id is positive, and
 * finally rebuilds the menu items.
 */
package app.quran.ui2;

import androidx.viewpager.widget.ViewPager;

import model.Verse;

public final class ReaderRefreshTask implements Runnable {
    public final KuranPageFragment owner;

    public ReaderRefreshTask(KuranPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KuranPageFragment fragment = owner;
        fragment.setPage(fragment.isSureMode ? fragment.selectedPage : fragment.pageNumber);
        if (fragment.isScrollMode) {
            ViewPager viewPager = fragment.pager;
            // Page views use the id 8000 + position, so current item 3 is looked up as view 8003.
            fragment.renderText(viewPager.findViewById(viewPager.getCurrentItem() + 8000));
        }
        Verse verse = fragment.currentVerse;
        if (verse != null && verse.id > 0) {
            // When skipSave is set, the verse is reloaded by id only if position data exists, and
            // it becomes the highlighted verse whether or not it was reloaded.
            if (fragment.skipSave) {
                if (fragment.quranRepository.hasPositionData())
                    fragment.currentVerse = fragment.quranRepository.getVerseById(fragment.currentVerse.id, false);
                fragment.highlightVerse = fragment.currentVerse;
            }
            fragment.showVerse(fragment.currentVerse);
        }
        fragment.setupMenuItems();
    }
}
