/*
 * Robolectric tests of the radio screen against a local backend that setUp starts and tearDown
 * stops for each test. The first test reads the stream title into the screen. It then starts the
 * service from the intent the screen sends and checks that the ongoing notification carries that
 * title. It checks that a fresh screen reads the playing state back, and that a second click stops
 * the service and clears the notification. The second test renders real pixels at a fixed screen
 * size and checks the tinted button still shows its word in both states.
 */
package com.draverio.ezanvakti.kuran.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import app.quran.QuranTestSetup;
import backend.BackendServer;

/** The radio from the menu: the stream host's current title, start (playing state, notification) and stop. */
@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

    /**
     * A new backend is started before each test and stopped after it, so no test sees another's
     * data.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = QuranTestSetup.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Compares states by the resource the button's drawable was created from, not by pixels, so
     * tests can assert R.drawable.play or R.drawable.stop directly.
     */
    static int icon(RadioFragment radio) {
        return Shadows.shadowOf(((ImageButton) radio.findViewById(R.id.refreshButton)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startPlaysWithANotificationAndStopEndsIt() {
        RadioFragment radio = QuranTestSetup.openFromMenu(46, RadioFragment.class);
        TextView title = radio.findViewById(R.id.musicNameView);
        // The title arrives asynchronously from the stream host, so the test waits until the view
        // holds any text before comparing.
        QuranTestSetup.settle(() -> title.length() > 0);
        assertEquals("Sample tone - 440 Hz", title.getText().toString());

        radio.findViewById(R.id.refreshButton).performClick();
        // Robolectric records a started service but does not run it, so the test takes the
        // captured intent and drives create and startCommand itself.
        Intent start = QuranTestSetup.startedService(RadioService.class);
        ServiceController<RadioService> service = Robolectric.buildService(RadioService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) radio.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until the notification with id 990 exists and already shows the title, so the
        // checks below do not run ahead of the service's asynchronous work.
        QuranTestSetup.settle(() -> Shadows.shadowOf(manager).getNotification(990) != null
                && "Sample tone - 440 Hz".equals(Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(990)).getContentText()));
        Notification playing = Shadows.shadowOf(manager).getNotification(990);
        assertTrue((playing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The same Notification object must be the one the service passed to startForeground, not
        // a separate copy.
        assertSame(playing, Shadows.shadowOf(service.get()).getLastForegroundNotification());

        // the screen opened again asks the service and shows it playing (the stop button)
        RadioFragment again = Robolectric.buildActivity(RadioFragment.class).setup().get();
        // The new screen learns the state from the service asynchronously, so the looper is
        // settled before reading playing and the icon.
        QuranTestSetup.settle();
        assertTrue(again.playing);
        assertEquals(R.drawable.stop, icon(again));

        again.findViewById(R.id.refreshButton).performClick();
        QuranTestSetup.settle();
        assertEquals(R.drawable.play, icon(again));
        // Stopping must cancel the notification, leave the foreground state and stop the service
        // from inside itself, and each is checked separately.
        assertNull(Shadows.shadowOf(manager).getNotification(990));
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());
        assertTrue(Shadows.shadowOf(service.get()).isForegroundStopped());
    }

    /** The middle of the button as the screen shows it holds the word: the ground shows through its letters beside the tint's colour. */
    static boolean showsItsWord(RadioFragment radio) {
        // Draws the whole window to a bitmap and inspects only the middle third of the button in
        // both directions, where the word sits.
        ImageButton button = radio.findViewById(R.id.refreshButton);
        android.graphics.Bitmap shot = app.prayer.ui.HomeSeed.drawn(radio.getWindow().getDecorView());
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // A pixel counts as letter if its contrast ratio against the tint is at least 4.5, the
        // WCAG level for normal text.
        int tint = radio.getResources().getColor(R.color.prayerTimeTextSelected), letters = 0, w = button.getWidth() / 3, h = button.getHeight() / 3;
        for (int y = at[1] + h; y < at[1] + 2 * h; y++)
            for (int x = at[0] + w; x < at[0] + 2 * w; x++)
                if (androidx.core.graphics.ColorUtils.calculateContrast(shot.getPixel(x, y), tint) >= 4.5) letters++;
        // Needs more than a twentieth of the sampled area; for a 300 by 150 button, w is 100, h is
        // 50, and more than 250 of the 5000 pixels must pass.
        return letters > w * h / 20;
    }

    /**
     * Native graphics mode and a fixed 320 by 640 dp xxhdpi screen make the pixel check above
     * reproducible; the word is checked before the first click, after it (stop) and after the
     * second (play).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTintedButtonShowsItsWordStoppedAndPlaying() {
        RadioFragment radio = QuranTestSetup.openFromMenu(46, RadioFragment.class);
        assertTrue(showsItsWord(radio));
        radio.findViewById(R.id.refreshButton).performClick();
        assertEquals(R.drawable.stop, icon(radio));
        assertTrue(showsItsWord(radio));
        radio.findViewById(R.id.refreshButton).performClick();
        assertEquals(R.drawable.play, icon(radio));
        assertTrue(showsItsWord(radio));
    }
}
