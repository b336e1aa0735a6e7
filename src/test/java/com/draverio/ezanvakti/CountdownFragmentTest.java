/*
 * Opens the countdown screen from the home menu (entry 96) and checks what it shows: its title, a
 * time left in hours and minutes, and the bayram row. It also checks that a minute tick which
 * arrives while the screen is paused does not leave the time stale once the screen resumes.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownFragmentTest {

    @Test
    public void countsDownToTheNextTimeAndShowsTheBayramPrayerTime() throws Exception {
        HolderActivity home = MenuScreens.home();
        CountdownFragment countdown = (CountdownFragment) MenuScreens.open(home, 96);
        String title = countdown.countdownTitle.getText().toString();
        // Which title shows depends on the time the test runs, so either of the two strings
        // passes.
        assertTrue(title, title.equals(home.getString(R.string.nextAthan)) || title.equals(home.getString(R.string.iftarTime)));
        String left = countdown.countdownTime.getText().toString();
        // Two digits of hours from 00 to 29 and two of minutes from 00 to 59, with the resource
        // letters between, for example "03 h 27 m" if the letters are h and m.
        assertTrue(left, left.matches("[0-2][0-9] " + home.getString(R.string.hour_letter) + " [0-5][0-9] " + home.getString(R.string.minute_letter)));
        String bayram = ((TextView) countdown.getView().findViewById(R.id.bayram).findViewById(R.id.alarm_time)).getText().toString();
        assertEquals("Istanbul    -- : --", bayram); // the stored bayram (PrayerTimes.dstBegin) is 2025's: as in the dialog, no time
    }

    @Test
    public void aTickMissedWhilePausedDoesNotFreezeTheCountdownOnReturn() throws Exception {
        HolderActivity home = MenuScreens.home();
        CountdownFragment countdown = (CountdownFragment) MenuScreens.open(home, 96);
        MenuScreens.controller.pause();
        // Moving the clock 61 s on passes at least one whole-minute tick while the fragment is
        // paused.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the minute's tick comes while paused
        // A marker text, so a minute reading afterwards can only have come from a refresh on
        // resume.
        countdown.countdownTime.setText("stale");
        MenuScreens.controller.resume();
        ShadowLooper.idleMainLooper();
        // Passes only once the text is no longer the marker and again ends in the minute letter.
        assertTrue(countdown.countdownTime.getText().toString().endsWith(" " + home.getString(R.string.minute_letter)));
    }
}
