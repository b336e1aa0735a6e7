package app.prayer.ui;

import app.landebex.AlarmConfig;
import app.landebex.PrayerService;

/**
 * Fetches data for the current city's coordinates into locationData, then sends message 1 to
 * the host handler. On any failure no message is sent.
 */
public final class DataLoaderThread2 extends Thread {

    public final PrayerTimesFragment2 host;

    public DataLoaderThread2(PrayerTimesFragment2 context) {
        host = context;
    }

    @Override
    public void run() {
        try {
            AlarmConfig city = host.dataHolder.city;
            host.locationData =
                    PrayerService.
                            getWeather(
                                    city.latitude,
                                    city.longitude,
                                    host.isVisible,
                                    host.getHostActivity()
                            );
            host.handler.sendEmptyMessage(1);
        } catch (Exception e) {
        }
    }
}
