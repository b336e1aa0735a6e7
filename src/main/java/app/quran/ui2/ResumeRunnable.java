/*
 * Slides the translation panel out, but only while the fragment is not paused and its translation
 * text is showing; otherwise does nothing.
 */
package app.quran.ui2;

public final class ResumeRunnable implements Runnable {
    public final QuranFragment owner;

    public ResumeRunnable(QuranFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        QuranFragment fragment = this.owner;
        if (!fragment.isPaused && fragment.showTranslationText) {
            fragment.slideOutPanel();
        }
    }
}
