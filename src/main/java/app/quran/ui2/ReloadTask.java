/*
 * Moves the reader to the page of the first verse in its verse list; posting it while that list is
 * empty throws.
 */
package app.quran.ui2;


public final class ReloadTask implements Runnable {
    public final PanelLayoutChangeListener owner;

    public ReloadTask(PanelLayoutChangeListener listener) {
        this.owner = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuranFragment quranFragment = this.owner.reader;
        quranFragment.setPage(quranFragment.verseList.verses.get(0).page);
    }
}
