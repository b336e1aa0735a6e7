package com.draverio.ezanvakti;

import android.app.AlarmManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import backend.BackendServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** The shell tests' setup: the backend stand-in, exact alarms, typed networks and Istanbul saved as the wizard saves it. */
final class ShellSetup {
    private ShellSetup() {
    }

    static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("app.backend", server.url());
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getSystemService(AlarmManager.class)).setCanScheduleExactAlarms(true);
        for (NetworkInfo info : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == 1 ? "WIFI" : "MOBILE");
        }
        saveCity(1, "Turkey", "Istanbul", 41.0082f, 28.9784f, "TR");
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
