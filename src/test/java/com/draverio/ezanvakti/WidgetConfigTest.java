/*
 * Robolectric tests of the widget configuration activities. Each test creates a widget in the
 * AppWidgetManager shadow, and configure starts an activity with that widget id and clicks the
 * given views in order. configure then sends "refresh" to every update receiver in the package and
 * checks that the activity finished with RESULT_OK and the same id. Afterwards the tests read the
 * widget's drawn view from the shadow, and the preview test walks the activity's own views.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigTest {
    private Application app;
    private backend.BackendServer server;
    private AppWidgetManager manager;

    @Before
    public void setUp() throws Exception {
        server = AlarmSeed.seed();
        app = RuntimeEnvironment.getApplication();
        // The single manager for the application, where widgets are created and their drawn views
        // are read.
        manager = AppWidgetManager.getInstance(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The clicks run in the order given, and the last one is expected to save and finish the
     * activity.
     */
    private Activity configure(Class<? extends Activity> cls, int id, int... clicks) {
        Intent start = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        Activity a = Robolectric.buildActivity(cls, start).setup().get();
        for (int click : clicks) a.findViewById(click).performClick();
        ShadowLooper.idleMainLooper();
        // the widget's next once-a-minute refresh (Robolectric gives the activity's broadcast another AppWidgetManager)
        for (android.content.pm.ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)) {
            app.sendBroadcast(new Intent("refresh").setClassName(app, r.activityInfo.name));
        }
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The -1 default fails the check if the result lacks the id.
        assertEquals(id, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        return a;
    }

    @Test
    public void moonWidgetIsDrawnOnceItsStyleIsChosen() {
        int id = shadowOf(manager).createWidget(updateMTwidget.class, R.layout.widget_moontime);
        // Before configuration the widget has no image.
        assertNull(((ImageView) shadowOf(manager).getViewFor(id).findViewById(R.id.imageView)).getDrawable());

        configure(WidgetMTConfigActivity.class, id, R.id.style2LinearLayout, R.id.buttonHesapla);
        // Choosing style2LinearLayout stores 1 under mtstyle followed by the widget id.
        assertEquals(1, app.getSharedPreferences("AYARLAR", 0).getInt("mtstyle" + id, -1));
        assertNotNull(((ImageView) shadowOf(manager).getViewFor(id).findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void classicWidgetTakesTheChosenColours() {
        int id = shadowOf(manager).createWidget(updatewidget.class, R.layout.widget_klasik);
        configure(WidgetConfigActivity.class, id, R.id.btn_t_white, R.id.btn_save);
        // The chosen text colour is stored per widget under klasikwidgettx plus the id, and the
        // drawn city text must carry the same colour.
        assertEquals(0xFF000000, app.getSharedPreferences("AYARLAR", 0).getInt("klasikwidgettx" + id, 0));
        TextView city = shadowOf(manager).getViewFor(id).findViewById(R.id.ct);
        assertEquals("Istanbul", city.getText().toString());
        assertEquals(0xFF000000, city.getCurrentTextColor());
    }

    @Test
    public void classicPreviewHighlightsOneRow() {
        int id = shadowOf(manager).createWidget(updatewidget.class, R.layout.widget_klasik);
        Activity a = Robolectric.buildActivity(WidgetConfigActivity.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        // the preview's texts in the highlight colour, row by row
        List<String> lit = new ArrayList<>();
        // A depth-first walk starting from the preview's parent view.
        ArrayDeque<View> views = new ArrayDeque<>(List.of((View) a.findViewById(R.id.widget).getParent()));
        while (!views.isEmpty()) {
            View v = views.removeFirst();
            // Children are pushed to the front in reverse, so they come off in layout order and
            // lit keeps the rows' order.
            if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) views.addFirst(((ViewGroup) v).getChildAt(i));
            else if (v instanceof TextView && ((TextView) v).getCurrentTextColor() == a.getColor(R.color.nav_selection)) lit.add(((TextView) v).getText().toString());
        }
        assertEquals(List.of(a.getString(R.string.zaman), "06:41"), lit); // one row: a name and its time
    }
}
