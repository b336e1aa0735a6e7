package com.draverio.ezanvakti.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, saves a screenshot and prints the texts on screen. Not a test
 * (its name lacks "Test"), run it by name:
 * <pre>mvn test -Dtest=LaunchApp [-Dapp.activity=FQCN] [-Dapp.fragment=ID] [-Dapp.png=PATH]</pre>
 * Without options it starts the manifest's launcher activity; with app.fragment it starts
 * HolderActivity (or app.activity) and shows the fragment that HolderActivity.getFragment(ID) gives.
 * It starts the backend stand-in and saves Istanbul as the chosen city, so that the home screen shows
 * its times; -Dapp.city=false leaves the city out (the app then opens its setup wizard). -Dapp.gms=true puts
 * Google Play services on the device (the maps, geofencing and wear stand-ins then serve the app).
 */
@RunWith(LaunchApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    /** Says which class the start needs when it is not in the build yet. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
                Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
                if (app.find()) {
                    String name = app.group(1).startsWith(".") ? "com.draverio.ezanvakti" + app.group(1) : app.group(1);
                    Class.forName(name, false, getClass().getClassLoader());
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationError("The start is not in the build yet: " + e.getMessage()
                        + " is still in build-excludes.txt, so no screen can be launched.");
            } catch (Exception e) {
                throw new InitializationError(e);
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        app.prayer.ui.HomeSeed.start(); // the backend stand-in, exact alarms, named networks
        android.app.Application app = RuntimeEnvironment.getApplication();
        if ("true".equals(System.getProperty("app.gms"))) com.draverio.ezanvakti.DeviceSeed.installPlayServices();
        if (!"false".equals(System.getProperty("app.city"))) {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Istanbul")); // the device is in the city
            app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir1ulkeadi", "Turkey")
                    .putString("sehir1sehiradi", "Istanbul").putFloat("sehir1lat", 41.0082f)
                    .putFloat("sehir1lon", 28.9784f).putString("sehir1countrycode", "TR").commit();
            app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", 1)
                    .putBoolean("localizedinit", true).putBoolean("bataryagordu2", true).commit();
        }
        String name = System.getProperty("app.activity", "");
        String fragment = System.getProperty("app.fragment", "");
        if (name.isEmpty() && !fragment.isEmpty()) {
            name = "com.draverio.ezanvakti.HolderActivity";
        } else if (name.isEmpty()) { // the manifest's MAIN/LAUNCHER activity
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            name = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0).activityInfo.name;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls).setup().visible().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        if (!fragment.isEmpty()) {
            int id = Integer.parseInt(fragment);
            Class<?> host = Class.forName("com.draverio.ezanvakti.FragmentHost");
            Object shown = host.getMethod("getFragment", int.class).invoke(activity, id);
            host.getMethod("showFragment", androidx.fragment.app.Fragment.class, int.class, int.class)
                    .invoke(activity, shown, id, 0);
            ShadowLooper.idleMainLooper();
        }
        // A launcher that hands over to another activity: show the one it started
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().visible().get();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String label = fragment.isEmpty() ? activity.getClass().getSimpleName() : "fragment-" + fragment;
        File out = new File(System.getProperty("app.png", "target/screenshots/" + label + ".png"));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("LaunchApp: " + activity.getClass().getName() + " -> " + out.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
