package app.prayer.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a horizontal swipe on the summary pager from being taken over by the scrolling parent;
 * the pager handles the touch itself.
 */
public final class PagerTouchListener implements View.OnTouchListener {
    public final VakitFragment fragment;

    public PagerTouchListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
