/*
 * Reapplies the current position: setPage gets selectedPage in sure mode and pageNumber otherwise.
 */
package app.quran.ui2;

public final class DelayedRefreshTask implements Runnable {
    public final LayoutChangeListener owner;

    public DelayedRefreshTask(LayoutChangeListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        QuranFragment f = owner.fragment;
        int targetPage = f.isSureMode ? f.selectedPage : f.pageNumber;
        f.setPage(targetPage);
    }
}
