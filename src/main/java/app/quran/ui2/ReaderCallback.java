/*
 * Once the awaited operation signals completion, asks the owner fragment's activity to refresh
 * through onRefreshRequested.
 */
package app.quran.ui2;

import app.landebex.Callback;

public final class ReaderCallback implements Callback {
    public final QuranFragment owner;

    public ReaderCallback(QuranFragment quranFragment) {
        this.owner = quranFragment;
    }

    @Override // app.landebex.Callback
    public final void onDone() {
        QuranFragment quranFragment = this.owner;
        quranFragment.activityRef().onRefreshRequested();
    }
}
