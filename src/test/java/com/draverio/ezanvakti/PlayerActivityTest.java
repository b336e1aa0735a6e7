/*
 * Opens the player from its menu item and picks the first channel in the dialog the player shows
 * on start. It then checks that the player loads that channel's stream from the test backend and
 * finds an audio track in it.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import com.google.android.exoplayer2.Player;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @After
    public void tearDown() {
        // MenuScreens.home() keeps the server it starts in a static field, and this stops it after
        // each test.
        MenuScreens.server.stop();
    }

    @Test
    public void pickingMakkahPreparesThePlayerWithItsStream() throws Exception {
        HolderActivity home = MenuScreens.home();
        home.applyState(new app.landebex.PrayerScreen(home).findItem(17), null);
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        // Only created here; start, resume and visible follow once the expected host is known.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, open).create();
        // the stream host: the stand-in's "tv" host through the app.backend setting
        String host = MenuScreens.server.url() + "/tv/";
        PlayerActivity player = controller.start().resume().visible().get();
        // The channel dialog is the latest one shown. The first child of its content view holds
        // one row per channel.
        ViewGroup channels = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) channels.getChildAt(0);
        // shown joins the labels in order, each followed by a bar, so the first row is the Makkah
        // channel.
        assertEquals("Mekke Canlı|Medine Canlı|", app.prayer.ui.HomeSeed.shown(picker));
        picker.getChildAt(0).performClick();
        // The tap must load host plus quran.m3u8 as the media item, start buffering it and close
        // the dialog.
        assertEquals(host + "quran.m3u8", player.sep.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(Player.STATE_BUFFERING, player.sep.getPlaybackState());
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        // the stand-in's playlist and its tone segment load: the stream has an audio track
        SocialSeed.await(() -> player.sep.getCurrentTracks().isTypeSupported(com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO));
        assertEquals(null, player.sep.getPlayerError());
        // Releases the player the activity built, so it stops loading when the test ends.
        player.sep.release();
    }
}
