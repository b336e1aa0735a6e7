package app.quran.ui2;

import com.draverio.ezanvakti.kuran.ui.KuranScrollView;

import java.util.TimerTask;

public final class AutoScrollTask extends TimerTask {
    public final QuranFragment owner;

    public AutoScrollTask(QuranFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        QuranFragment f = owner;
        // Ticks run on the Timer thread and each is handed to the UI thread, where the view is
        // looked up and scrolled; every exception is swallowed, so the task never fails a tick.
        f.handler.post(() -> {
            try {
                // Only page images in landscape scroll, one pixel per tick; scrollView is looked up
                // once by current item plus 8000, e.g. item 3 gives 8003.
                if (!f.isTextMode && f.landscape) {
                    if (f.scrollView == null) {
                        try {
                            f.scrollView = (KuranScrollView) f.pager.findViewById(f.pager.getCurrentItem() + 8000);
                            f.scrollView.setDpadBlocked(f.locked);
                            f.scrollView.setSmoothScrollingEnabled(true);
                        } catch (Exception e) {
                        }
                    }
                    if (f.scrollView != null && f.scrollView.isSmoothScrollingEnabled())
                        f.scrollView.setScrollY(f.scrollView.getScrollY() + 1);
                }
            } catch (Exception e) {
            }
        });
    }
}
