package com.draverio.ezanvakti;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The device's part in the map, location and wear tests: Play services on it, its location, a finger's tap. */
public final class DeviceSeed {
    private DeviceSeed() {}

    /** Google Play services installed, as on most phones: the stand-ins in stubs/ then serve the app. */
    public static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.applicationInfo.enabled = true;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /** The device's location, as its GPS gives it to the activity's and the application's LocationManager (one each in Robolectric). */
    public static void fix(Activity activity, double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        LocationManager own = activity.getSystemService(LocationManager.class), app = activity.getApplication().getSystemService(LocationManager.class);
        Shadows.shadowOf(own).simulateLocation(fix);
        if (app != own) Shadows.shadowOf(app).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap on the view at the point. */
    public static void tap(View view, Point at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap on the middle of the view, at its place in its window; a list's row takes it as its pressed state ends. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), new Point(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Two taps on a side panel's toggle, each slide let run: the panel opens across 80% of the screen's width, its height kept, then shuts to its 30 dp tab. */
    public static void slidesSideways(View toggle, View panel, android.util.DisplayMetrics metrics) {
        int height = panel.getHeight();
        tap(toggle);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        org.junit.Assert.assertEquals((int) (metrics.widthPixels * 0.8), panel.getWidth());
        org.junit.Assert.assertEquals(height, panel.getHeight());
        tap(toggle);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        org.junit.Assert.assertEquals((int) (30 * metrics.density), panel.getWidth());
    }

    /** t shows whole and worded: on one line, as wide as its text as drawn, all of it within its window. */
    public static boolean whole(android.widget.TextView t) {
        android.graphics.Rect at = new android.graphics.Rect();
        return t.isShown() && t.getLineCount() == 1 && t.getGlobalVisibleRect(at) && at.width() == t.getWidth()
                && t.getWidth() >= t.getLayout().getLineWidth(0) + t.getTotalPaddingLeft() + t.getTotalPaddingRight();
    }
}
