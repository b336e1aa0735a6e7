/*
 * Tests the mosque map screen opened from the home menu (entry 2). SocialSeed starts a backend for
 * Istanbul, Play services is installed, and fine location is granted. openedAtTheDevice waits for
 * the map, then gives the device a GPS fix in Istanbul. The tests check these things: only nearby
 * mosques get markers, and a pin tap opens a geo: intent. The side panel slides open and shut. A
 * mosque's dot is drawn on its own point, and only the dot opens it. The map-type and qibla
 * buttons show their picture whole and change it on a tap. drawnAs compares a button's rendering
 * pixel by pixel with its drawable.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HaritaActivityTest {

    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The city's coordinates match the fix given later, so the device stands in the city's
        // centre.
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        DeviceSeed.installPlayServices();
        // Granted before the screen opens, so the activity can use the device's location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The mosque map, opened from the home's menu, once its map is ready and the device has its fix in Istanbul. */
    private static HaritaActivity openedAtTheDevice() {
        HaritaActivity screen = (HaritaActivity) SocialSeed.openMenu(2);
        // The map is set up asynchronously; the fix is given only once it exists.
        SocialSeed.await(() -> screen.map != null);
        DeviceSeed.fix(screen, 41.0082, 28.9784);
        return screen;
    }

    @Test
    public void theMapShowsTheMosquesNearTheDeviceAndAMarkerTapOpensOneInTheMapsApp() throws Exception {
        // org.json accepts unquoted keys and single quotes. Two mosques are in Istanbul, and the
        // third lies at Ankara coordinates, hundreds of kilometres away.
        server.store.put("content/mosque/list", new JSONArray("[{id:a,name:'Rustem Pasa',lat:41.0176,lon:28.9704},"
                + "{id:b,name:Sultanahmet,lat:41.0054,lon:28.9768},{id:c,name:Kocatepe,lat:39.9166,lon:32.8597}]"));
        HaritaActivity screen = openedAtTheDevice();
        SocialSeed.await(() -> screen.placeMarkers != null);
        assertEquals(2, screen.placeMarkers.size()); // Ankara's is not near
        // Sultanahmet, about 340 m from the fix, comes first though it is listed second on the
        // server.
        assertEquals("Sultanahmet", screen.placeMarkers.get(0).getTitle());
        // Rustem Pasa lies 0.0094° north and 0.008° west of the fix: about 1046 m and 672 m, which
        // gives about 1243 m, within the 20 m allowed.
        assertEquals(1242, screen.places.get(1).getMesafe(), 20); // metres from the device to Rustem Pasa

        View map = screen.getFragmentManager().findFragmentById(R.id.haritafragment).getView();
        // The marker's position, turned into the map view's pixel coordinates.
        Point marker = screen.map.getProjection().toScreenLocation(screen.placeMarkers.get(0).getPosition());
        // The tap lands 2 px above the point, where the pin's picture is.
        DeviceSeed.tap(map, new Point(marker.x, marker.y - 2)); // on its pin
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().startsWith("geo:0,0?q=41.0054,28.9768"));
        // The geo: query starts with the coordinates and ends with the name in parentheses.
        assertTrue(open.getDataString(), open.getDataString().endsWith(" (Sultanahmet)")); // the maps app labels it with its name
    }

    @Test
    public void theToggleButtonSlidesTheMosqueListOpenAcrossTheMapAndBackToItsTab() {
        HaritaActivity screen = (HaritaActivity) SocialSeed.openMenu(2);
        SocialSeed.await(() -> screen.map != null);
        // Needs only the map, not the fix, since it checks just the panel's widths.
        DeviceSeed.slidesSideways(screen.sidePanelToggle, screen.sidePanel, screen.displayMetrics);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the map drawn as shown
    public void eachMosqueDotIsDrawnOnTheMosquesOwnPointAndOnlyTheDotOpensIt() throws Exception {
        server.store.put("content/mosque/list", new JSONArray("[{id:b,name:Sultanahmet,lat:41.0054,lon:28.9768}]"));
        HaritaActivity screen = openedAtTheDevice();
        SocialSeed.await(() -> screen.placeMarkers != null);

        View map = screen.getFragmentManager().findFragmentById(R.id.haritafragment).getView();
        Point mosque = screen.map.getProjection().toScreenLocation(screen.placeMarkers.get(0).getPosition());
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) screen.getDrawable(R.drawable.marker)).getBitmap();
        // The y coordinate is also half the width, which falls in the square at the top of the
        // picture where the dot is drawn.
        int dot = picture.getPixel(picture.getWidth() / 2, picture.getWidth() / 2); // the centre of the dot atop the picture
        // Compared as hex strings, so a failure prints the two colours.
        assertEquals(Integer.toHexString(dot), Integer.toHexString(app.prayer.ui.HomeSeed.drawn(map).getPixel(mosque.x, mosque.y)));
        float dp = screen.getResources().getDisplayMetrics().density;
        // Each distance is turned into pixels with the screen's density: at xxhdpi, 60 dp is 180
        // px.
        for (int above : new int[] {60, 75, 90}) {
            DeviceSeed.tap(map, new Point(mosque.x, mosque.y - Math.round(above * dp))); // bare map north of the mosque
            // No activity may start for a tap on bare map.
            assertNull(above + " dp above", Shadows.shadowOf(screen).getNextStartedActivity());
        }
        DeviceSeed.tap(map, mosque);
        assertTrue(Shadows.shadowOf(screen).getNextStartedActivity().getDataString().startsWith("geo:0,0?q=41.0054,28.9768"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theMapTypeAndQiblaButtonsShowTheirWordWholeAndATapSwitchesTheirPicture() throws Exception {
        // the two buttons work for a Plus user alone: the test makes one once the base has read the state, before the screen binds them
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            // Runs from onActivityCreated, so the flag is set before the screen binds its buttons.
            public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { if (a instanceof HaritaActivity) ((HaritaActivity) a).isPlusUser = true; }
            public void onActivityStarted(android.app.Activity a) {}
            public void onActivityResumed(android.app.Activity a) {}
            public void onActivityPaused(android.app.Activity a) {}
            public void onActivityStopped(android.app.Activity a) {}
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) {}
            public void onActivityDestroyed(android.app.Activity a) {}
        });
        HaritaActivity screen = openedAtTheDevice();
        View mapType = screen.findViewById(R.id.mapTypeBtn), qibla = screen.findViewById(R.id.qiblaModeBtn);
        // Both buttons are drawn before any tap, each with its off picture: satellite for the map
        // type and compass for qibla.
        android.graphics.Bitmap normal = drawnAs(mapType, R.drawable.mapsatelite), off = drawnAs(qibla, R.drawable.compass);

        DeviceSeed.tap(mapType);
        DeviceSeed.tap(qibla);
        assertTrue(screen.satelliteMode);
        assertTrue(screen.qiblaMode);
        // After the taps, each button must match its other picture and differ from its earlier
        // drawing.
        assertTrue(!drawnAs(mapType, R.drawable.mapnormal).sameAs(normal));
        assertTrue(!drawnAs(qibla, R.drawable.compassfaded).sameAs(off));
    }

    /** The button as drawn, whole on the screen: its worded picture as it is, no text or tint over it, the word reading on the fill (its two commonest colours). */
    private static android.graphics.Bitmap drawnAs(View button, int picture) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // The button must lie wholly inside the visible area, or parts of the drawing would be
        // missing.
        assertTrue(button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth() && shown.height() == button.getHeight());
        android.graphics.Bitmap drawn = app.prayer.ui.HomeSeed.drawn(button), own = android.graphics.BitmapFactory.decodeResource(button.getResources(), picture);
        java.util.Map<Integer, Integer> count = new java.util.HashMap<>();
        for (int x = 0; x < drawn.getWidth(); x++)
            for (int y = 0; y < drawn.getHeight(); y++) {
                // Every pixel must equal the decoded drawable. A drawable smaller than the button
                // makes getPixel throw.
                assertEquals(own.getPixel(x, y), drawn.getPixel(x, y));
                // Only fully opaque pixels count toward the colour tally.
                if (android.graphics.Color.alpha(drawn.getPixel(x, y)) == 255) count.merge(drawn.getPixel(x, y), 1, Integer::sum);
            }
        java.util.List<Integer> colours = new java.util.ArrayList<>(count.keySet());
        // Sorts colours by count, most common first. With fewer than two opaque colours, get(1)
        // throws.
        colours.sort((a, b) -> count.get(b) - count.get(a));
        // The second most common colour (the word) must have a contrast ratio of at least 4.5
        // against the most common (the fill).
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(colours.get(1), colours.get(0)) >= 4.5);
        return drawn;
    }
}
