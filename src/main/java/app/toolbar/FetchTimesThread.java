package app.toolbar;

import app.landebex.AlarmConfig;
import app.landebex.PrayerService;

/**
 * Background thread that fetches weather data for the currently selected city
 * of {@link PrayerTimeHeader}. On success it stores the result and sends
 * message 1 to the header's handler. Any exception is silently ignored.
 */
public final class FetchTimesThread extends Thread {

    /** Reference to the owning {@link PrayerTimeHeader}. */
    public final PrayerTimeHeader owner;

    /**
     * Constructor with the owner reference.
     *
     * @param owner the PrayerTimeHeader that owns this thread
     */
    public FetchTimesThread(final PrayerTimeHeader owner) {
        this.owner = owner;
    }

    /**
     * Thread entry point. Fetches the currently selected city's weather info and
     * notifies the UI on success by sending message 1.
     */
    @Override
    public void run() {
        // The result is assigned to owner.location even when it is null, which clears old weather.
        // Message 1 is sent only for a non-null result. If getWeather throws, the old value is
        // kept.
        try {
            // Use the currently selected city for the weather request
            AlarmConfig city = owner.cityStore.city;
            // Fetch weather using latitude and longitude with the current Celsius setting
            if ((owner.location = PrayerService.getWeather(city.latitude, city.longitude, owner.isCelsius, owner.context)) != null) {
                // Notify the UI handler to update the clock row
                owner.uiHandler.sendEmptyMessage(1);
            }
        } catch (Exception ignored) {
            // ignore any errors silently
        }
    }
}
