/*
 * Runs a weather lookup for the fragment's city off the main thread and stores it in timeInfo. It
 * posts message 1 to uiHandler only when the result is non-null, and any exception is dropped
 * silently.
 */
package app.prayer.ui;

import app.landebex.PrayerService;

public final class DataLoaderThread extends Thread {
    public final PrayerTimesFragment fragment;

    public DataLoaderThread(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            fragment.timeInfo = PrayerService.getWeather(fragment.prayerData.city.latitude, fragment.prayerData.city.longitude, fragment.isCelsius, fragment.requireActivity());
            if (fragment.timeInfo != null) {
                fragment.uiHandler.sendEmptyMessage(1);
            }
        } catch (Exception ignored) {
        }
    }
}
