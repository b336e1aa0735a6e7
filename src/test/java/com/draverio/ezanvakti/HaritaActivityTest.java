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
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        DeviceSeed.installPlayServices();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMapShowsTheMosquesNearTheDeviceAndAMarkerTapOpensOneInTheMapsApp() throws Exception {
        server.store.put("content/mosque/list", new JSONArray("[{id:a,name:'Rustem Pasa',lat:41.0176,lon:28.9704},"
                + "{id:b,name:Sultanahmet,lat:41.0054,lon:28.9768},{id:c,name:Kocatepe,lat:39.9166,lon:32.8597}]"));
        HaritaActivity screen = (HaritaActivity) SocialSeed.openMenu(2);
        SocialSeed.await(() -> screen.map != null);
        DeviceSeed.fix(screen, 41.0082, 28.9784);
        SocialSeed.await(() -> screen.placeMarkers != null);
        assertEquals(2, screen.placeMarkers.size()); // Ankara's is not near
        assertEquals("Sultanahmet", screen.placeMarkers.get(0).getTitle());
        assertEquals(1242, screen.places.get(1).getMesafe(), 20); // metres from the device to Rustem Pasa

        View map = screen.getFragmentManager().findFragmentById(R.id.haritafragment).getView();
        Point marker = screen.map.getProjection().toScreenLocation(screen.placeMarkers.get(0).getPosition());
        DeviceSeed.tap(map, new Point(marker.x, marker.y - 2)); // on its pin
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().startsWith("geo:0,0?q=41.0054,28.9768"));
        assertTrue(open.getDataString(), open.getDataString().endsWith(" (Sultanahmet)")); // the maps app labels it with its name
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the map drawn as shown
    public void eachMosqueDotIsDrawnOnTheMosquesOwnPointAndOnlyTheDotOpensIt() throws Exception {
        server.store.put("content/mosque/list", new JSONArray("[{id:b,name:Sultanahmet,lat:41.0054,lon:28.9768}]"));
        HaritaActivity screen = (HaritaActivity) SocialSeed.openMenu(2);
        SocialSeed.await(() -> screen.map != null);
        DeviceSeed.fix(screen, 41.0082, 28.9784);
        SocialSeed.await(() -> screen.placeMarkers != null);

        View map = screen.getFragmentManager().findFragmentById(R.id.haritafragment).getView();
        Point mosque = screen.map.getProjection().toScreenLocation(screen.placeMarkers.get(0).getPosition());
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) screen.getDrawable(R.drawable.marker)).getBitmap();
        int dot = picture.getPixel(picture.getWidth() / 2, picture.getWidth() / 2); // the centre of the dot atop the picture
        assertEquals(Integer.toHexString(dot), Integer.toHexString(app.prayer.ui.HomeSeed.drawn(map).getPixel(mosque.x, mosque.y)));
        float dp = screen.getResources().getDisplayMetrics().density;
        for (int above : new int[] {60, 75, 90}) {
            DeviceSeed.tap(map, new Point(mosque.x, mosque.y - Math.round(above * dp))); // bare map north of the mosque
            assertNull(above + " dp above", Shadows.shadowOf(screen).getNextStartedActivity());
        }
        DeviceSeed.tap(map, mosque);
        assertTrue(Shadows.shadowOf(screen).getNextStartedActivity().getDataString().startsWith("geo:0,0?q=41.0054,28.9768"));
    }
}
