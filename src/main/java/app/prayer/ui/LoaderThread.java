/*
 * Fetches weather for the host's city off the main thread into locationData. It posts message 1 to
 * uiHandler only when the result is non-null, and any exception is dropped.
 */
package app.prayer.ui;

import app.landebex.PrayerService;

public final class LoaderThread extends Thread {
    public final VakitFragment host;

    public LoaderThread(VakitFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            host.locationData = PrayerService.getWeather(host.prayerData.city.latitude, host.prayerData.city.longitude, host.isCelsius, host.requireActivity());
            if (host.locationData != null) {
                host.uiHandler.sendEmptyMessage(1);
            }
        } catch (Exception ignored) {
        }
    }
}
