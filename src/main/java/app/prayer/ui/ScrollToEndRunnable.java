/*
 * Scrolls the horizontal view to its far end by scrolling to the width of its first child. It
 * expects that child to exist and be laid out; a width of 0 would leave the scroll at the start.
 */
package app.prayer.ui;

import android.widget.HorizontalScrollView;

public final class ScrollToEndRunnable implements Runnable {

    public final HorizontalScrollView scrollView;

    public ScrollToEndRunnable(HorizontalScrollView context) {
        scrollView = context;
    }

    @Override
    public void run() {
        scrollView.scrollTo(scrollView.
                        getChildAt(0).getWidth(),
                0);
    }
}
