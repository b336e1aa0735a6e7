package app.prayer.ui;

import android.app.AlarmManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adnansm.timelytextview.TimelyView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** Setup of the home and wizard tests: the backend stand-in, a device that allows alarms and has a network, a saved city. */
public final class HomeSeed {

    /** Starts the backend stand-in, points the app at it and gives the device exact alarms and named networks. */
    public static BackendServer start() throws Exception {
        // JobIntentService and FileProvider keep the first test's JobScheduler and data folder in static maps;
        // each test has its own
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.app.JobIntentService.class, "sClassWorkEnqueuer")).clear();
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // the app's broadcast hub (LocalBroadcastManager) is one per process too: a screen left open by an earlier
        // test would take this test's broadcasts and work on that test's deleted files
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        // so is the translations' database helper: kept, it would write this test's translations into an earlier test's folder
        app.db.TranslationDbHelper translations = ReflectionHelpers.getStaticField(app.db.TranslationDbHelper.class, "instance");
        if (translations != null) translations.close();
        ReflectionHelpers.setStaticField(app.db.TranslationDbHelper.class, "instance", null);
        // so is AppCompat's list of live screens, which a change of the night mode (the app's Dark setting) recreates: an
        // earlier test's screens, never destroyed, would be recreated in this test, in a context that has lost their receivers
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(androidx.appcompat.app.AppCompatDelegate.class, "sActivityDelegates")).clear();
        BackendServer server = BackendServer.start(0);
        System.setProperty("app.backend", server.url());
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getSystemService(AlarmManager.class)).setCanScheduleExactAlarms(true);
        // Robolectric's default networks lack the type names that a device gives
        for (NetworkInfo info : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == 1 ? "WIFI" : "MOBILE");
        return server;
    }

    /** Saves a city in slot n (SEHIRLER) and makes it the active one with home layout tema (AYARLAR). */
    public static void city(int n, String name, String country, String code, float lat, float lon, int tema) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir" + n + "ulkeadi", country)
                .putString("sehir" + n + "sehiradi", name).putFloat("sehir" + n + "lat", lat)
                .putFloat("sehir" + n + "lon", lon).putString("sehir" + n + "countrycode", code).commit();
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", n).putInt("tema", tema)
                .putBoolean("localizedinit", true).putBoolean("bataryagordu2", true).commit();
    }

    /** The screen under root as it is drawn. */
    public static android.graphics.Bitmap drawn(View root) {
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        return shot;
    }

    /** The contrast of t's text colour with what shot shows at the corner of t's shown part, where no letter is drawn; 0 when t does not show. */
    public static double contrastOnItsGround(TextView t, android.graphics.Bitmap shot) {
        android.graphics.Rect at = new android.graphics.Rect();
        return t.getGlobalVisibleRect(at) ? androidx.core.graphics.ColorUtils.calculateContrast(t.getCurrentTextColor(), shot.getPixel(at.left, at.top)) : 0;
    }

    /** The texts and the countdown digits (TimelyViews) on screen, "|" between. */
    public static String shown(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        if (v instanceof TimelyView) return ((TimelyView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(shown(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
