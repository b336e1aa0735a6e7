/*
 * Static setup for the shell tests. start launches the backend through HomeSeed, saves Istanbul in
 * city slot 1 and marks slot 1 active, with localizedinit and bataryagordu2 set to true. saveCity
 * writes five keys for a slot, each prefixed "sehir" plus the slot number; slot 1's latitude, for
 * example, lands under sehir1lat.
 */
package com.draverio.ezanvakti;

import android.app.Application;
import backend.BackendServer;
import org.robolectric.RuntimeEnvironment;

/** The shell tests' setup: the backend stand-in, exact alarms, typed networks and Istanbul saved as the wizard saves it. */
final class ShellSetup {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ShellSetup() {
    }

    static BackendServer start() throws Exception {
        BackendServer server = app.prayer.ui.HomeSeed.start();
        Application app = RuntimeEnvironment.getApplication();
        saveCity(1, "Turkey", "Istanbul", 41.0082f, 28.9784f, "TR");
        // commit writes synchronously, so app code started right after these calls reads the
        // values.
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", 1)
                .putBoolean("localizedinit", true).putBoolean("bataryagordu2", true).commit();
        return server;
    }

    static void saveCity(int slot, String country, String name, float lat, float lon, String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SEHIRLER", 0).edit()
                .putString("sehir" + slot + "ulkeadi", country).putString("sehir" + slot + "sehiradi", name)
                .putFloat("sehir" + slot + "lat", lat).putFloat("sehir" + slot + "lon", lon)
                .putString("sehir" + slot + "countrycode", code).commit();
    }
}
