package app.quran.ui2;

import model.Verse;

/**
 * Moves the player's fragment back to the page of the first verse in its list.
 */
public final class ReloadTask implements Runnable {
    public final PlayerFragment owner;

    public ReloadTask(PlayerFragment playerFragment) {
        this.owner = playerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerFragment playerFragment = this.owner;
        BaseQuranFragment quranFragment = playerFragment.player;
        // An empty verse list throws here.
        quranFragment.setPage(((Verse) quranFragment.verseList.items.get(0)).page);
    }
}
