/*
 * Exercises city lookup and the saving of downloaded times against a BackendServer. The server is
 * started with port 0 before each test, its URL is handed over through the app.backend system
 * property, and it is stopped after each test. One test resolves coordinates to Ankara and
 * compares today's stored -OGLE entry with a local computation. Another shows the dst hour is
 * added when the times are read, not in storage. The last stops the server and checks that lookup
 * gives null and saving fails, leaving the stored did untouched.
 */
package app.landebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import backend.BackendServer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The azan service through PrayerService: the nearest city for a place, its days of times stored by PrayerTimesDownloader. */
@RunWith(RobolectricTestRunner.class)
public class PrayerServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fixed default zone keeps the yyyy-MM-dd key and the HH:mm text formatted below the
        // same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
        server = BackendServer.start(0);
        System.setProperty("app.backend", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nearestCityThenItsTimesAreStoredForTheSlot() {
        AlarmConfig city = new CityLookup(app, 1).findCity(39.95, 32.80, null);
        assertEquals("Ankara", city.name);
        assertEquals(1002, city.offset);
        int authorityId = city.getValueFor(city.adConfig.displayId);
        assertTrue(authorityId > 0);

        assertTrue(PrayerTimesDownloader.saveTimes(city, 2, app));
        SharedPreferences stored = app.getSharedPreferences("VAKITLER2", 0);
        assertEquals(authorityId, stored.getInt("did", 0));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        UpdateTimes computed = PrayerTimes.computePrayerDay(new Date(), city.adConfig, city.latitude, city.longitude, 0, null);
        // Characters 11 to 15 of the stored value are taken as its HH:mm and compared with the
        // computed lastMethod time, the field this test pairs with the -OGLE key.
        assertEquals(new SimpleDateFormat("HH:mm").format(computed.lastMethod),
                stored.getString(today + "-OGLE", "").substring(11, 16));
    }

    @Test
    public void summerTimeHourIsAddedOnceToTheStoredTimesOfTodayAndTomorrow() {
        AlarmConfig city = new CityLookup(app, 1).findCity(39.95, 32.80, null);
        // slot 1 holds the city with its authority, as the city wizard saves it, and the clock is set an hour ahead
        app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir1sehiradi", city.name)
                .putString("sehir1countrycode", city.label).putFloat("sehir1lat", (float) city.latitude)
                .putFloat("sehir1lon", (float) city.longitude).putInt("sehir1atype", city.adConfig.displayId)
                .putInt("sehir1did", city.getValueFor(city.adConfig.displayId)).commit();
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", 1).putInt("dst", 1).commit();
        assertTrue(PrayerTimesDownloader.saveTimes(city, 1, app));
        SharedPreferences stored = app.getSharedPreferences("VAKITLER", 0);
        PrayerTimes times = new PrayerTimes(app);
        for (UpdateTimes day : new UpdateTimes[]{times.today, times.tomorrow}) {
            Date dhuhr = DateUtils.parseDateTime(stored.getString(DateUtils.formatIsoDate(day.lastSync) + "-OGLE", ""));
            // The stored time plus 3600000 ms (one hour) equals the time PrayerTimes holds, so a
            // stored 12:30 is read as 13:30. The hour is applied on reading and only once, for
            // both today and tomorrow.
            assertEquals(dhuhr.getTime() + 3600000L, day.lastMethod.getTime());
        }
    }

    @Test
    public void serverDownGivesNoCityAndLeavesStoredTimes() {
        // The city is found while the server still runs, so saveTimes gets a real city after the
        // server stops.
        AlarmConfig city = new CityLookup(app, 1).findCity(41.0, 29.0, null);
        // A marker value of 7 shows whether the failed save below writes over the stored did.
        app.getSharedPreferences("VAKITLER", 0).edit().putInt("did", 7).commit();
        server.stop();
        assertNull(new CityLookup(app, 1).findCity(41.0, 29.0, null));
        assertFalse(PrayerTimesDownloader.saveTimes(city, 1, app));
        assertEquals(7, app.getSharedPreferences("VAKITLER", 0).getInt("did", 0));
    }
}
