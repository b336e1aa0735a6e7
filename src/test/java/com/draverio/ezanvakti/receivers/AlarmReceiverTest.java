/*
 * Robolectric tests that hand alert intents to AlarmReceiver and check what follows: the screen or
 * service it starts, the alarms held by the shadow AlarmManager, the ring volume the screens and
 * services leave behind, and the times a watch face shows. setUp runs before every test. It takes
 * the server that AlarmSeed.seed returns, fixes the device clock and sets the screen off. tearDown
 * stops that server and clears the static real-view-animation flag that tvAdhan turns on. The
 * private helpers hold the lookups and starts that several tests share, so each test only states
 * its own case.
 */
package com.draverio.ezanvakti.receivers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.Display;
import android.view.ViewGroup;
import app.landebex.AlarmScheduler;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;
import app.prayer.ui.VakitFragment;
import com.draverio.ezanvakti.AlarmSeed;
import com.draverio.ezanvakti.CityListFragment;
import com.draverio.ezanvakti.DataSyncListenerService;
import com.draverio.ezanvakti.DeviceSeed;
import com.draverio.ezanvakti.EzanOkuyanActivity;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.MoonTimeFaceService;
import com.draverio.ezanvakti.UyariVerenActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.servisler.OnlyVoiceService;
import com.google.android.gms.wearable.MessageEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * The Robolectric application that every receiver call, activity and service in these tests
     * runs in.
     */
    private Application app;
    /**
     * Its shadow lists every pending alarm, which is how scheduled() and the snooze checks find
     * what the receiver set.
     */
    private AlarmManager am;
    /**
     * Set anew in each setUp and stopped in tearDown.
     */
    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AlarmSeed.seed();
        app = RuntimeEnvironment.getApplication();
        am = app.getSystemService(AlarmManager.class);
        AlarmSeed.clockAt(9); // a morning on the device's clock, whatever the hour of the run
        AlarmSeed.dhuhrInMinutes(10);
        // the phone lies with its screen off, so the alert opens its full screen
        for (Display d : app.getSystemService(DisplayManager.class).getDisplays()) shadowOf(d).setState(Display.STATE_OFF);
    }

    /**
     * setUseRealViewAnimations is static, so it is reset here; otherwise the flag tvAdhan sets
     * would carry into later tests.
     */
    @After
    public void tearDown() {
        server.stop();
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * Goes through every pending alarm and unwraps the intent saved in its PendingIntent. It
     * returns the first one with the alert action and the given tip, or null if none matches, so a
     * caller that reads extras from a missing alarm fails with a NullPointerException.
     */
    private Intent scheduled(int tip) {
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if ("com.draverio.ezanvakti.NOTIFICATION_ALERT".equals(i.getAction()) && i.getIntExtra("tip", 0) == tip) {
                // Each matched alarm must fire exactly at the time carried in its own "saat"
                // extra.
                assertEquals(i.getLongExtra("saat", 0), a.getTriggerAtMs());
                return i;
            }
        }
        return null;
    }

    @Test
    public void adhanAlarmOpensAdhanScreenPlayingAndDismissStopsIt() {
        // Scheduling starts from the clock and times that setUp fixed. The expected values below
        // are read back from PrayerTimes for the same day rather than written as literals.
        new AlarmScheduler().updateAlarms(app, true);
        PrayerTimes pt = new PrayerTimes(app);
        Intent alarm = scheduled(1);
        // The adhan alarm (tip 1) belongs to position 3 and fires at pt.today.lastMethod.
        assertEquals(3, alarm.getIntExtra("vakitSirasi", 0));
        assertEquals(pt.today.lastMethod.getTime(), alarm.getLongExtra("saat", 0));
        Intent warning = scheduled(2); // the afternoon prayer's warning, 45 minutes before it
        assertEquals(4, warning.getIntExtra("vakitSirasi", 0));
        // The warning (tip 2) for position 4 is 45 × 60000 = 2,700,000 ms before lastDistance,
        // computed in long milliseconds.
        assertEquals(pt.today.lastDistance.getTime() - 45 * 60000L, warning.getLongExtra("saat", 0));

        // The receiver is called directly with the scheduled intent, as if the alarm had fired.
        // The shadow application records the activity it starts.
        new AlarmReceiver().onReceive(app, alarm);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(EzanOkuyanActivity.class.getName(), screen.getComponent().getClassName());
        // The name passed to the screen is compared with the string behind that raw resource id.
        assertEquals(app.getString(2132018107), screen.getStringExtra("vakitAdi"));

        // setup() takes the activity through create, start and resume with the receiver's intent.
        ActivityController<EzanOkuyanActivity> c = Robolectric.buildActivity(EzanOkuyanActivity.class, screen).setup();
        EzanOkuyanActivity a = c.get();
        assertEquals("Istanbul", ((android.widget.TextView) a.findViewById(R.id.tv_day)).getText().toString());
        assertTrue(a.getMediaPlayer().isPlaying());
        // "did you pray the morning prayer?": Yes closes the screen, No counts it as missed
        assertEquals("Yes", ((android.widget.TextView) a.findViewById(R.id.btn_dismiss)).getText().toString());
        assertEquals("No", ((android.widget.TextView) a.findViewById(R.id.btn_confirm)).getText().toString());
        // Clicking btn_dismiss ("Yes") must finish the activity, release its player and leave
        // "sabah" in KAZALAR unset.
        a.findViewById(R.id.btn_dismiss).performClick();
        assertTrue(a.isFinishing());
        assertNull(a.getMediaPlayer());
        assertNull(app.getSharedPreferences("KAZALAR", 0).getString("sabah", null));
        // A second activity is built from the same intent because the first is finishing. Its
        // btn_confirm ("No") moves "sabah" from unset to "1".
        Robolectric.buildActivity(EzanOkuyanActivity.class, screen).setup().get().findViewById(R.id.btn_confirm).performClick();
        assertEquals("1", app.getSharedPreferences("KAZALAR", 0).getString("sabah", null));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the face's bitmaps drawn with their transparency
    public void theWatchsRequestAndACityChangeBringTheCitysTimesToTheWatchFace() {
        DeviceSeed.installPlayServices();
        // Stores a second city under the sehir2 keys, with its country, name, coordinates and
        // country code, before the activity reads them.
        app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir2ulkeadi", "Saudi Arabia").putString("sehir2sehiradi", "Mecca")
                .putFloat("sehir2lat", 21.3891f).putFloat("sehir2lon", 39.8579f).putString("sehir2countrycode", "SA").commit();
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        // Runs the work the activity posted before the face is created.
        ShadowLooper.idleMainLooper();
        MoonTimeFaceService face = Robolectric.setupService(MoonTimeFaceService.class);
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) face.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // One frame is drawn before any data has reached the face.
        engine.onDraw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)), new Rect(0, 0, 320, 320));

        // the watch asks the phone for the times, as its face sends the request
        Robolectric.setupService(DataSyncListenerService.class).onMessageReceived(new MessageEvent() {
            // Only the four getters are filled in: request id 1, the face's own request path, and
            // "watch" as the sender.
            public int getRequestId() { return 1; }
            public String getPath() { return MoonTimeFaceService.PATH_VAKIT_REQUIRE; }
            // Payload "Guncelle", encoded in the platform default charset.
            public byte[] getData() { return "Guncelle".getBytes(); }
            public String getSourceNodeId() { return "watch"; }
        });
        // Lets the service's posted work reach the face before its fields are read.
        ShadowLooper.idleMainLooper();
        assertFaceHolds(face, engine, "Istanbul");
        Bitmap drawn = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888); // the day/night disc shows through its overlay:
        engine.onDraw(new Canvas(drawn), new Rect(0, 0, 320, 320));
        // The square x 66..145 by y 120..199 holds 6400 pixels.
        int day = 0, night = 0; // pixels of the day and the night placeholders' colours in the disc's square, hands aside
        // Colours are compared exactly, including full alpha, so any blending changes the counts.
        // This is why the test runs in NATIVE graphics mode.
        for (int x = 66; x < 146; x++) for (int y = 120; y < 200; y++) { day += drawn.getPixel(x, y) == 0xffffd54f ? 1 : 0; night += drawn.getPixel(x, y) == 0xff283593 ? 1 : 0; }
        // Each colour needs more than 400 pixels (6.25% of the square), so both halves of the disc
        // must show. The message gives both counts on failure.
        assertTrue(day + " " + night, day > 400 && night > 400);

        // the city list makes Mecca the active city
        ((VakitFragment) holder.currentFragment).listener.onClick(holder.findViewById(R.id.ayetadi));
        // Lets the fragment change finish before currentFragment is cast to CityListFragment.
        ShadowLooper.idleMainLooper();
        ((CityListFragment) holder.currentFragment).rootView.<ViewGroup>findViewById(R.id.sehirliste).getChildAt(2).performClick();
        // The third row of sehirliste (index 2) is clicked, and its result is handled before the
        // face is checked.
        ShadowLooper.idleMainLooper();
        // No second watch request is sent; the city change alone has to bring Mecca's times to the
        // face.
        assertFaceHolds(face, engine, "Mecca");
    }

    @Test
    public void aFaceShownBeforeItsFirstFrameTakesTicksAndDataThenHidesAndCloses() {
        MoonTimeFaceService face = Robolectric.setupService(MoonTimeFaceService.class);
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) face.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // Becoming visible before onCreate's first frame is the ordering under test; the
        // broadcasts below arrive before any draw as well.
        engine.onVisibilityChanged(true); // its first tick, a minute's tick and the phone's data, all before a frame
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        app.sendBroadcast(new Intent("com.draverio.ezanvakti.DATA_GELDI"));
        ShadowLooper.idleMainLooper();
        engine.onDraw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)), new Rect(0, 0, 320, 320));
        // "bugun" is read by reflection. It must hold 10 slots, the last of which (index 9)
        // assertFaceHolds checks.
        assertEquals(10, ReflectionHelpers.<List<?>>getField(face, "bugun").size());
        engine.onVisibilityChanged(false);
        // Hiding and then destroying must complete without throwing after that frame.
        engine.onDestroy();
    }

    /** The face shows the city and tomorrow's first three times from the phone; today's are the face's own. */
    private void assertFaceHolds(MoonTimeFaceService face, CanvasWatchFaceService.Engine engine, String city) {
        PrayerTimes pt = new PrayerTimes(app);
        // Tomorrow is lastSync plus 86,400,000 ms (24 hours), passed to getPrayerTimes for that
        // day's times.
        UpdateTimes tomorrow = pt.getPrayerTimes(new Date(pt.today.lastSync.getTime() + 86400000L));
        // A 24-hour pattern in the default time zone, compared with the face's texts.
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        List<MoonTimeFaceService.MTVakit> slots = ReflectionHelpers.getField(face, "bugun");
        assertEquals(city, ReflectionHelpers.getField(engine, "sehirAdi"));
        // Slot 1 must read "04:40" for both cities this helper is called with.
        assertEquals("04:40", slots.get(1).mVakitText);
        // Slots 7, 8 and 9 hold tomorrow's lastLocation, lastCity and lastMethod, in that order.
        assertEquals(hm.format(tomorrow.lastLocation), slots.get(7).mVakitText);
        assertEquals(hm.format(tomorrow.lastCity), slots.get(8).mVakitText);
        assertEquals(hm.format(tomorrow.lastMethod), slots.get(9).mVakitText);
    }

    @Test
    public void warningOpensWarningScreenAndSnoozeRearmsIt() {
        // A warning (tip 2) for position 3, timed now and built by hand instead of being
        // scheduled.
        Intent warn = new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT").setClass(app, AlarmReceiver.class)
                .putExtra("vakitAdi", "x").putExtra("vakitSirasi", 3).putExtra("tip", 2).putExtra("saat", new Date().getTime());
        new AlarmReceiver().onReceive(app, warn);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(UyariVerenActivity.class.getName(), screen.getComponent().getClassName());

        // snoozing the afternoon prayer's warning (hours away) sets it 10 minutes later
        Intent snooze = new Intent("com.draverio.ezanvakti.ertele").putExtra("vakitSirasi", 4).putExtra("vakitAdi", "x");
        // The snooze action carries position 4 and no tip.
        new AlarmReceiver().onReceive(app, snooze);
        // The expected trigger is now plus 600,000 ms. A match may be up to 5 seconds away either
        // way.
        long in10 = new Date().getTime() + 10 * 60000L;
        Intent again = null;
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            // Only tip-2 alarms count, and the last match is kept. If none matches, the asserts
            // below throw a NullPointerException.
            if (Math.abs(a.getTriggerAtMs() - in10) < 5000 && i.getIntExtra("tip", 0) == 2) again = i;
        }
        assertEquals(2, again.getIntExtra("tip", 0));
        assertEquals(4, again.getIntExtra("vakitSirasi", 0));

        // the warning screen's own snooze: the noon prayer's warning again in 5 minutes
        Robolectric.buildActivity(UyariVerenActivity.class, screen).setup().get().findViewById(R.id.buttonwait5).performClick();
        // The screen's button should set now plus 300,000 ms. That is 5 minutes away from the
        // 10-minute alarm, far outside the 5-second window.
        long in5 = new Date().getTime() + 5 * 60000L;
        again = null;
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (Math.abs(a.getTriggerAtMs() - in5) < 5000 && i.getIntExtra("tip", 0) == 2) again = i;
        }
        // The screen snoozes the position from its own intent, 3, not the 4 that was snoozed
        // before.
        assertEquals(3, again.getIntExtra("vakitSirasi", 0));
    }

    @Test
    public void switchedOffAdhanStartsNothing() {
        // Switches this prayer's adhan off before the alert arrives.
        app.getSharedPreferences("AYARLAR", 0).edit().putBoolean("ogleezanonoff", false).commit();
        Intent alarm = new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT").setClass(app, AlarmReceiver.class)
                .putExtra("vakitAdi", "x").putExtra("vakitSirasi", 3).putExtra("tip", 1).putExtra("saat", new Date().getTime());
        new AlarmReceiver().onReceive(app, alarm);
        // Neither a screen nor a notification may follow.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
    }

    /** The adhan as a notification with its sound, on a phone set to vibrate that the adhan may sound through: the service playing it. */
    private OnlyVoiceService voiceOnlyAdhanOnVibrate() {
        OnlyVoiceService voice = startVoiceOnlyAdhan();
        assertTrue(voice.mediaPlayer.isPlaying());
        android.media.AudioManager audio = app.getSystemService(android.media.AudioManager.class);
        // Ring volume is raised to a third of the maximum, using integer division: a maximum of 7
        // gives 2.
        assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_RING) / 3, audio.getStreamVolume(android.media.AudioManager.STREAM_RING));
        return voice;
    }

    /** The same adhan's service as it comes out of its start, playing or not. */
    private OnlyVoiceService startVoiceOnlyAdhan() {
        // The notification-only mode with sound, together with the two quiet-phone settings these
        // tests rely on.
        app.getSharedPreferences("AYARLAR", 0).edit().putBoolean("notifonly", true).putBoolean("notifonlyvoice", true)
                .putInt("sessizdeneyap", 2).putBoolean("easy_mute", true).commit();
        android.media.AudioManager audio = app.getSystemService(android.media.AudioManager.class);
        // Vibrate mode with ring volume 0 is the state each test expects to get back.
        audio.setRingerMode(android.media.AudioManager.RINGER_MODE_VIBRATE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_RING, 0, 0);
        Intent alarm = new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT").setClass(app, AlarmReceiver.class)
                .putExtra("vakitAdi", "x").putExtra("vakitSirasi", 3).putExtra("tip", 1).putExtra("saat", new Date().getTime());
        new AlarmReceiver().onReceive(app, alarm);
        // Builds the service from the intent the receiver started it with, then runs create and
        // startCommand with flags 0 and start id 1.
        return Robolectric.buildService(OnlyVoiceService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
    }

    @Test
    public void warningTurnedFaceDownGivesTheVolumeBack() {
        android.hardware.SensorManager sensors = app.getSystemService(android.hardware.SensorManager.class);
        // The accelerometer is registered with the shadow manager so the screen has a sensor to
        // listen to.
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("sessizdeneyap", 2).putBoolean("easy_mute", true).commit();
        android.media.AudioManager audio = app.getSystemService(android.media.AudioManager.class);
        audio.setRingerMode(android.media.AudioManager.RINGER_MODE_VIBRATE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_RING, 0, 0);
        new AlarmReceiver().onReceive(app, new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT").setClass(app, AlarmReceiver.class)
                .putExtra("vakitAdi", "x").putExtra("vakitSirasi", 3).putExtra("tip", 2).putExtra("saat", new Date().getTime()));
        org.robolectric.android.controller.ActivityController<UyariVerenActivity> warning =
                Robolectric.buildActivity(UyariVerenActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Checked after setup: the volume has been raised from 0.
        assertTrue(audio.getStreamVolume(android.media.AudioManager.STREAM_RING) > 0); // the warning sounds through vibrate
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, 0, -9.8f}).build()); // turned face down
        // Back is pressed first, then the full teardown runs, and only after both is the volume
        // checked for its return to 0.
        warning.get().onBackPressed();
        warning.pause().stop().destroy();
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_RING));
    }

    @Test
    public void voiceOnlyAdhanTurnedFaceDownStoppedOrBrokenOffGivesTheVolumeBack() throws Exception {
        android.hardware.SensorManager sensors = app.getSystemService(android.hardware.SensorManager.class);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        OnlyVoiceService voice = voiceOnlyAdhanOnVibrate();
        assertTrue(voice.notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString().matches("\\d\\d:\\d\\d .+")); // the prayer's time, then its name
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, 0, -9.8f}).build()); // turned face down
        // Each way out must end with the service calling stopSelf and the ring volume back at 0.
        assertTrue(shadowOf(voice).isStoppedBySelf());
        assertEquals(0, app.getSystemService(android.media.AudioManager.class).getStreamVolume(android.media.AudioManager.STREAM_RING));

        // Every run starts again from vibrate mode and volume 0 through the helper.
        voice = voiceOnlyAdhanOnVibrate();
        voice.notification.actions[0].actionIntent.send(); // the notification's stop
        // Runs the work that sending the PendingIntent queued.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(voice).isStoppedBySelf());
        assertEquals(0, app.getSystemService(android.media.AudioManager.class).getStreamVolume(android.media.AudioManager.STREAM_RING));

        voice = voiceOnlyAdhanOnVibrate();
        shadowOf(voice.mediaPlayer).invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0); // the sound breaks off
        assertTrue(shadowOf(voice).isStoppedBySelf());
        assertEquals(0, app.getSystemService(android.media.AudioManager.class).getStreamVolume(android.media.AudioManager.STREAM_RING));
    }

    @Test
    public void voiceOnlyAdhanWhoseSoundCannotBePlayedStopsAndGivesTheVolumeBack() {
        app.getSharedPreferences("AYARLAR", 0).edit().putBoolean("ezanduasi", true).commit(); // the prayer after the adhan
        OnlyVoiceService voice = voiceOnlyAdhanOnVibrate();
        // The provider is static and answers null for every source, so the second run below is
        // affected too.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> null); // from here no sound file can be read
        shadowOf(voice.mediaPlayer).invokeCompletionListener(); // the adhan ends, the prayer cannot start
        assertTrue(shadowOf(voice).isStoppedBySelf());
        assertEquals(0, app.getSystemService(android.media.AudioManager.class).getStreamVolume(android.media.AudioManager.STREAM_RING));

        // voiceOnlyAdhanOnVibrate would assert a playing player, which cannot happen here, so the
        // plain start is used instead.
        voice = startVoiceOnlyAdhan(); // the adhan itself cannot be read: no player at all
        // The main looper's clock is moved on one second before the stop is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shadowOf(voice).isStoppedBySelf());
    }

    /** The noon adhan on a television: its service, as it comes out of its start, with its overlay up. */
    private com.draverio.ezanvakti.servisler.TvService tvAdhan() {
        // With the UI mode set to television, the service the receiver starts is built as
        // TvService below.
        shadowOf(app.getSystemService(android.app.UiModeManager.class)).setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true); // the overlay slides in as on a device, on a window of its own
        new AlarmReceiver().onReceive(app, new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT").setClass(app, AlarmReceiver.class)
                .putExtra("vakitAdi", "x").putExtra("vakitSirasi", 3).putExtra("tip", 1).putExtra("saat", new Date().getTime()));
        com.draverio.ezanvakti.servisler.TvService tv = Robolectric.buildService(com.draverio.ezanvakti.servisler.TvService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // tv.ll must have a parent after start. Each test case below waits for it to lose that
        // parent.
        assertNotNull(tv.ll.getParent());
        return tv;
    }

    @Test
    public void tvAdhanWhoseSoundCannotBePlayedTakesItsAlertDown() {
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("ogleezansesi", -99).commit(); // silence chosen: no sound to prepare
        com.draverio.ezanvakti.servisler.TvService tv = tvAdhan();
        // Four seconds of looper time pass before the check.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(tv.ll.getParent());

        // The -99 choice is removed so that only the after-adhan prayer differs in this run.
        app.getSharedPreferences("AYARLAR", 0).edit().remove("ogleezansesi").putBoolean("ezanduasi", true).commit(); // the prayer after the adhan
        tv = tvAdhan();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> null); // from here no sound file can be read
        shadowOf(tv.mediaPlayer).invokeCompletionListener(); // the adhan ends, the prayer cannot start
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(tv.ll.getParent());

        // The null provider set above is still in force, so the adhan's own file cannot be read
        // either.
        tv = tvAdhan(); // the adhan itself cannot be read: no player at all
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(tv.ll.getParent());
    }
}
