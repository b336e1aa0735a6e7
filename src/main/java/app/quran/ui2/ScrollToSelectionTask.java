package app.quran.ui2;

/**
 * Scrolls the list to the current selection.
 */
public final class ScrollToSelectionTask implements Runnable {
    public final QuranFragment owner;

    public ScrollToSelectionTask(QuranFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // setSelection jumps straight to row currentIndex without smooth scrolling.
        owner.listView.setSelection(owner.currentIndex);
    }
}
