/*
 * When run, it opens the page counted back from the end of the fragment's range: with isSureMode
 * off and delay 4 it calls setPage(600).
 */
package app.quran.ui2;

public final class DelayedScrollRunnable implements Runnable {
    public final QuranFragment owner;
    public final int delay;

    public DelayedScrollRunnable(QuranFragment owner, int delay) {
        this.owner = owner;
        this.delay = delay;
    }

    @Override
    public final void run() {
        QuranFragment ref = owner;
        int totalPages = ref.isSureMode ? 114 : 604;
        ref.setPage(totalPages - this.delay);
    }
}
