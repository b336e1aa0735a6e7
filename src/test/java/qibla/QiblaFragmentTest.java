package qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import broadcast.LocalBroadcast;

import com.draverio.ezanvakti.SocialSeed;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class QiblaFragmentTest {

    private backend.BackendServer server;
    private ShadowSensorManager sensors;
    /**
     * Registered in setUp so the fragment finds both sensors; face() sends its events from these
     * same instances.
     */
    private Sensor accelerometer, magnetometer;

    @Before
    public void setUp() throws Exception {
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        sensors = Shadows.shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Initial great-circle bearing (degrees, 0..360) and distance (km) from a point to the Kaaba. */
    private static double[] toKaaba(double lat, double lon) {
        // dl is the longitude difference to the Kaaba's fixed point, and p1 and p2 are the two
        // latitudes in radians.
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(21.422508), dl = Math.toRadians(39.826138 - lon);
        // This is the forward-azimuth formula, atan2(sin dl·cos p2, cos p1·sin p2 − sin p1·cos
        // p2·cos dl), which gives −180..180 degrees.
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2),
                Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
        // Haversine term; the distance is 2·R·asin(√a) with R the 6371 km mean Earth radius.
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        // Shifting by 360 and taking the remainder maps the range onto 0..360, so −170 becomes 190
        // while 45 stays 45.
        return new double[]{(bearing + 360) % 360, 2 * 6371.0 * Math.asin(Math.sqrt(a))};
    }

    private static QiblaFragment open() {
        FragmentActivity home = (FragmentActivity) SocialSeed.openMenu(1);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the location request runs 300 ms after the start
        // The screen is found among the home activity's fragments; failing to find it ends the
        // test with an error.
        for (Object f : home.getSupportFragmentManager().getFragments())
            if (f instanceof QiblaFragment) return (QiblaFragment) f;
        throw new AssertionError("no qibla screen");
    }

    /** A phone lying flat with its top towards the heading (degrees from magnetic north). */
    private void face(double heading) {
        double h = Math.toRadians(heading);
        // The same pair of readings is sent 300 times, so the fragment sees a steady orientation
        // rather than one event.
        for (int i = 0; i < 300; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, 9.81f}).build());
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                    .setValues(new float[]{(float) (-30 * Math.sin(h)), (float) (30 * Math.cos(h)), -40f}).build());
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static Location at(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static double shownNumber(TextView view, String after) {
        String text = view.getText().toString();
        // Takes the text after the first `after`, trims it and keeps the leading run of digits,
        // dots and commas; an empty `after` keeps the whole text. For example, "Direction: 118,9°"
        // with ":" gives "118,9", which parses as 118.9.
        String number = text.substring(text.indexOf(after) + after.length()).trim().split("[^0-9.,]")[0];
        return Double.parseDouble(number.replace(',', '.'));
    }

    @Test
    public void aLocationFixAndTheSensorsTurnTheDialToTheQibla() {
        QiblaFragment qibla = open();
        Activity activity = qibla.getActivity();
        LocationManager lm = activity.getSystemService(LocationManager.class);
        Shadows.shadowOf(lm).simulateLocation(at(51.5074, -0.1278)); // London
        ShadowLooper.idleMainLooper();
        double[] expected = toKaaba(51.5074, -0.1278);
        assertEquals(expected[0], shownNumber(qibla.directionView, ":"), 0.5);
        // The bearing may be off by half a degree and the distance by 0.5%.
        assertEquals(expected[1], shownNumber(qibla.distanceView, ""), expected[1] * 0.005);

        face(expected[0]);
        // With the phone facing the qibla, the info layout is rotated by 360 minus the bearing,
        // within 1.5 degrees.
        assertEquals(360 - expected[0], qibla.infoLayout.getRotation(), 1.5);
        assertEquals(Math.round(expected[0]), shownNumber(qibla.locationView, ""), 1.5);
        // An empty tag means no turn hint is shown.
        assertEquals("", qibla.lottieView.getTag());
    }

    @Test
    public void theSeededCityGivesTheBearingBeforeAFixAndTheHintSaysWhichWayToTurn() {
        QiblaFragment qibla = open();
        double[] expected = toKaaba(41.0082, 28.9784);
        assertEquals(expected[0], shownNumber(qibla.directionView, ":"), 0.5);
        // Facing 90 degrees short of the bearing puts the Kaaba to the right, hint "sag"; facing
        // 90 degrees past it gives "sol".
        face(expected[0] - 90); // the Kaaba lies to the right
        assertEquals("sag", qibla.lottieView.getTag());
        face(expected[0] + 90);
        assertEquals("sol", qibla.lottieView.getTag());
    }

    @Test
    public void aQiblaJustEastOfNorthIsFacedFromJustWestOfNorthAndNorthReadsZero() {
        QiblaFragment qibla = open();
        Shadows.shadowOf(qibla.getActivity().getSystemService(LocationManager.class)).simulateLocation(at(-4.0435, 39.6682)); // Mombasa
        ShadowLooper.idleMainLooper();
        double bearing = toKaaba(-4.0435, 39.6682)[0]; // about 0.3
        face(bearing + 90);
        assertEquals("sol", qibla.lottieView.getTag());
        // 359.6 lies 0.7 degrees west of a 0.3 bearing across north; no hint shows that the gap is
        // taken around the wrap, not as 359.3.
        face(359.6);
        assertEquals("", qibla.lottieView.getTag());
        face(0.5);
        // Facing just east of north must read "0°", not a value near 360.
        assertEquals("0°", qibla.locationView.getText().toString());
    }

    @Test
    public void nearTheKaabaTheDistanceWarns() {
        QiblaFragment qibla = open();
        Shadows.shadowOf(qibla.getActivity().getSystemService(LocationManager.class)).simulateLocation(at(24.5247, 39.5692)); // Medina
        ShadowLooper.idleMainLooper();
        // The distance must match within 3 km.
        assertEquals(toKaaba(24.5247, 39.5692)[1], shownNumber(qibla.distanceView, ""), 3);
        assertTrue(qibla.distanceView.getText().toString().contains("very close to the Qabah"));
    }

    /** The compass's own high-accuracy requests: one fix a second. */
    private static long compassRequests(ShadowLocationManager lm) {
        // Counts only GPS requests with a 1000 ms interval, so requests made by others at other
        // intervals are ignored.
        return lm.getLocationRequests(LocationManager.GPS_PROVIDER).stream().filter(r -> r.getIntervalMillis() == 1000).count();
    }

    @Test
    public void aSecondGrantKeepsOneLocationRequestAndLeavingTheScreenEndsIt() {
        QiblaFragment qibla = open();
        Activity activity = qibla.getActivity();
        ShadowLocationManager lm = Shadows.shadowOf(activity.getSystemService(LocationManager.class));
        assertEquals(1, compassRequests(lm));
        LocalBroadcast.getInstance(activity).sendBroadcast(new Intent("com.draverio.ezanvakti.permission_granted"));
        ShadowLooper.idleMainLooper();
        // A second permission grant must not add a duplicate request.
        assertEquals(1, compassRequests(lm));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Leaving the screen removes the compass's request.
        assertEquals(0, compassRequests(lm));
    }
}
