package app.toolbar;

import app.landebex.LoadCallback;

/**
 * Callback for prayer time fetches that forwards the result to the handler
 * of {@link PrayerTimeHeader} after a short delay, unless the header is
 * loading.
 */
public final class DelayedRefreshCallback implements LoadCallback {

    /** Reference to the owning {@link PrayerTimeHeader}. */
    public final PrayerTimeHeader owner;

    /**
     * Constructor with the owner reference.
     *
     * @param owner the PrayerTimeHeader that owns this callback instance
     */
    public DelayedRefreshCallback(final PrayerTimeHeader owner) {
        this.owner = owner;
    }

    /**
     * Sends message 4 after 50 ms, which shows a toast.
     */
    @Override
    public void onSuccess() {
        // Dropped while loading; the handler would ignore the message then anyway.
        if (owner.loading) {
            return;
        }
        // Message 4 only shows a toast and is queued 50 ms ahead.
        owner.uiHandler.sendEmptyMessageDelayed(4, 50);
    }

    /**
     * Sends message 3 after 50 ms, which reloads the prayer times and the pager.
     */
    @Override
    public void onFailure() {
        if (owner.loading) {
            return;
        }
        // On failure, message 3 rebuilds the store from saved data, broadcasts the update and
        // rebuilds the pager.
        owner.uiHandler.sendEmptyMessageDelayed(3, 50);
    }
}
