/*
 * Reached through the toggle's host fragment, it reloads that fragment's items and then sends
 * empty message 0 to the fragment's page handler so it can react to the reloaded list.
 */
package app.amel;

public final class DelayedReloadRunnable implements Runnable {
    public final AmelSunnetToggle owner;

    public DelayedReloadRunnable(AmelSunnetToggle owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AmelFragment fragment = owner.host;
        fragment.loadItems();
        fragment.pageHandler.sendEmptyMessage(0);
    }
}
