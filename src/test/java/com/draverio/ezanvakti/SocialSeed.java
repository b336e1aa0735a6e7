package com.draverio.ezanvakti;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.landebex.PrayerScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Setup of the qibla, mosque, multimedia, social and account tests: backend, a seeded city, the start. */
public final class SocialSeed {

    /** Starts the backend stand-in, points the app at it and saves the city as the active one. */
    public static backend.BackendServer start(String city, double lat, double lon) throws Exception {
        backend.BackendServer server = app.prayer.ui.HomeSeed.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir1sehiradi", city)
                .putFloat("sehir1lat", (float) lat).putFloat("sehir1lon", (float) lon).putString("sehir1countrycode", "TR").commit();
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", 1)
                .putBoolean("localizedinit", true).putBoolean("bataryagordu2", true).commit();
        return server;
    }

    /** The home screen, with the menu entry of the id chosen; gives the activity it started, or the home when it showed a fragment. */
    public static Activity openMenu(int id) {
        HolderActivity home = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ; // what the start itself opened
        home.applyState(new PrayerScreen(home).findItem(id), null);
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        if (next == null || next.getComponent() == null)
            return home;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity started = Robolectric.buildActivity(cls, next).setup().visible().get();
            ShadowLooper.idleMainLooper();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds: the app's own worker threads talk to the backend meanwhile. */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            java.util.concurrent.ForkJoinPool.commonPool().awaitQuiescence(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** A new user signs up and signs in on the login screen (terms accepted); gives the account's id on the app's server. */
    public static int signIn() {
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup().visible();
        LoginActivity login = screen.get();
        login.emailInput.setText("user@example.com");
        login.passwordInput.setText("secret");
        login.findViewById(R.id.SignUpButton).performClick();
        ShadowLooper.idleMainLooper();
        login.termsCheckBox.setChecked(true);
        login.findViewById(R.id.LoginButton).performClick();
        await(login.sessionManager::isLoggedIn);
        screen.pause().stop().destroy();
        return login.sessionManager.getUserId();
    }

    /** A plain green JPEG of the size, as the media host serves wallpapers. */
    public static byte[] picture(int width, int height) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, 0x20A040);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
