/*
 * Smooth-scrolls the fragment's scroll view so the word rectangle sits three offsets below the
 * top: top 900 and offset 20 scroll to y 840.
 */
package app.quran.ui2;

import model.WordRect;

public final class ScrollRunnable implements Runnable {
    public final QuranFragment reader;
    public final WordRect target;
    public final int offset;

    public ScrollRunnable(QuranFragment reader, WordRect target, int offset) {
        this.reader = reader;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public final void run() {
        reader.scrollView.smoothScrollTo(0, target.top - offset * 3);
    }
}
