package app.toolbar;

/**
 * Refresh callbacks for the prayer time header.
 */
public interface PrayerRefreshListener {
    /**
     * Callbacks carry no arguments; implementers read any needed state themselves.
     */
    void onTimeChanged();

    void onRetryRequested();

    void onRefreshRequested();

    void onCityChanged();

}
