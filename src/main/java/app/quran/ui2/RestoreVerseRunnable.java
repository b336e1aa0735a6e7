package app.quran.ui2;

import model.Verse;

/** Shows the verse that was selected before the pager was rebuilt. */
public final class RestoreVerseRunnable implements Runnable {
    public final QuranFragment reader;
    public final Verse verse;

    public RestoreVerseRunnable(QuranFragment reader, Verse verse) {
        this.reader = reader;
        this.verse = verse;
    }

    @Override
    public void run() {
        if (verse != null && !reader.isPaused) {
            reader.showVerse(verse);
        }
    }
}
