/*
 * Background thread that fetches weather for the current city's coordinates, using the fragment's
 * celsius flag. It stores the result on the fragment and sends message 1 to the handler only when
 * the result is non-null. All errors are swallowed.
 */
package app.prayer.ui;

import app.landebex.AlarmConfig;
import app.landebex.PrayerService;

public final class PrayerFetchThread extends Thread {
    public final PrayerTimesFragment3 fragment;

    public PrayerFetchThread(PrayerTimesFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            AlarmConfig city = this.fragment.prayerData.city;
            fragment.forecastRepository = PrayerService.getWeather(city.latitude, city.longitude, this.fragment.celsius, this.fragment.getHostActivity());
            if (fragment.forecastRepository != null) {
                this.fragment.handler.sendEmptyMessage(1);
            }
        } catch (Exception ignored) {
        }
    }
}
