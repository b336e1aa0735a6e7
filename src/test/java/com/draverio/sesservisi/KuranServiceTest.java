package com.draverio.sesservisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.KuranDownloadService;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.quran.QuranTestSetup;
import app.quran.ui2.QuranFragment;
import backend.BackendServer;
import model.Verse;

/** Recitation from the reader: the page's parts are downloaded, KuranService plays them verse by verse, the reader follows, stop ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KuranServiceTest.ShadowPlayer.class)
public class KuranServiceTest {

    /** Robolectric's MediaPlayer, with the playback speed a device keeps. */
    @Implements(MediaPlayer.class)
    public static class ShadowPlayer extends ShadowMediaPlayer {
        PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = QuranTestSetup.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Verse selected(QuranFragment reader) {
        for (Object verse : reader.verseList.verses)
            if (((Verse) verse).selected) return (Verse) verse;
        return null;
    }

    /** The system's part: the reader binds to the running service; the sample parts last two seconds each. */
    static ServiceController<KuranService> boundService(Application app) {
        ServiceController<KuranService> service = Robolectric.buildService(KuranService.class).create();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KuranService.class),
                service.get().onBind(new Intent(app, KuranService.class)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        return service;
    }

    /** A surah's recitation parts (reciter 5) in the app's sound folder, as its download leaves them. */
    static void storeParts(Application app, int surah, int parts) throws java.io.IOException {
        File folder = new File(storage.FileUtils.getDirectory(app, "ses", false));
        for (int part = 1; part <= parts; part++)
            java.nio.file.Files.write(new File(folder, "5-" + surah + "-" + part + ".mp3").toPath(), backend.DownloadEndpoint.tone(2));
    }

    @Test
    public void theSurahDownloadedFromTheFirstOpenPlaysVerseByVerseWithTheReaderFollowingUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<KuranService> service = boundService(app);
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        QuranFragment reader = activity.getQuranFragment();

        // play: no recitation is on the device, so the reader offers the download; the surah is chosen
        QuranTestSetup.tapOnScreen(reader.rootView.findViewById(R.id.loadingbutton));
        activity.loadingDialog.findViewById(R.id.surahButton).performClick();
        Intent download = QuranTestSetup.startedService(KuranDownloadService.class);
        File folder = new File(storage.FileUtils.getDirectory(app, "ses", false));
        ServiceController<KuranDownloadService> downloader = Robolectric.buildService(KuranDownloadService.class, download).create().startCommand(0, 1);
        QuranTestSetup.settle(() -> new File(folder, "5-1-7.mp3").length() > 10240 && !downloader.get().downloading);
        for (int part = 1; part <= 7; part++)
            assertTrue(part + " stored", new File(folder, "5-1-" + part + ".mp3").length() > 10240);

        // the finished download starts the recitation at the page's first verse; the reader highlights it
        QuranTestSetup.settle();
        assertTrue(service.get().mediaPlayer.isPlaying());
        assertEquals(1001, selected(reader).id);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS); // the first part ends
        QuranTestSetup.settle();
        assertEquals(1002, service.get().currentVerse.id);
        assertEquals(1002, selected(reader).id);

        // stop, from the notification's stop action
        app.sendBroadcast(new Intent("com.draverio.ezanvakti.kuran.notification.stop"));
        QuranTestSetup.settle();
        assertNull(service.get().mediaPlayer);
        assertFalse(service.get().playing);
    }

    @Test
    public void aRecitationStartedFromAVerseIsPausedAndResumedByTheBarsButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<KuranService> service = boundService(app);
        org.robolectric.android.controller.ActivityController<CepMainActivity> screen = QuranTestSetup.openReaderFirstRun();
        CepMainActivity activity = screen.get();
        QuranFragment reader = activity.getQuranFragment();
        storeParts(app, 1, 7); // Al-Fatiha's parts on the device, as its download leaves them

        // 1:4, held: "play from this verse"
        reader.listView.getOnItemLongClickListener().onItemLongClick(reader.listView, null, 3, 3);
        activity.loadingDialog.findViewById(R.id.playLayout).performClick();
        assertFalse(activity.loadingDialog.isShowing()); // the verse menu closes
        QuranTestSetup.settle();
        assertEquals(1004, service.get().currentVerse.id);
        assertTrue(service.get().mediaPlayer.isPlaying());

        // the bar's play button, scrolled to on a phone's width: pause, then resume where it stood
        QuranTestSetup.tapOnScreen(reader.rootView.findViewById(R.id.loadingbutton));
        assertFalse(service.get().mediaPlayer.isPlaying());
        QuranTestSetup.tapOnScreen(reader.rootView.findViewById(R.id.loadingbutton));
        assertTrue(service.get().mediaPlayer.isPlaying());
        assertEquals(1004, service.get().currentVerse.id);
        screen.pause().stop().destroy(); // the reader's receivers go
    }

    @Test
    public void aSurahsRecitationGoesOnFromItsOpeningToItsVerses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<KuranService> service = boundService(app);
        org.robolectric.android.controller.ActivityController<CepMainActivity> screen = QuranTestSetup.openReaderFirstRun();
        QuranFragment reader = screen.get().getQuranFragment();
        // Ya-Sin's parts on the device, as its download leaves them; its page, by the page bar; play
        storeParts(app, 36, 5);
        Shadows.shadowOf(reader.pageSeekBar).getOnSeekBarChangeListener().onProgressChanged(reader.pageSeekBar, 604 - 439, true);
        QuranTestSetup.settle();
        reader.rootView.findViewById(R.id.loadingbutton).performClick();
        QuranTestSetup.idle(); // the basmala lasts the first second of the part: the clock stays until it is read
        assertEquals(36000, service.get().currentVerse.id); // the basmala, at the head of 36:1's part

        QuranTestSetup.settle(() -> service.get().currentVerse.id == 36002); // past 36:1, on to the next part
        assertEquals(36002, service.get().currentVerse.id);
        assertEquals(36002, selected(reader).id);
        screen.pause().stop().destroy(); // the reader's receivers go (the app's broadcast hub outlives a test)
    }
    @Test
    public void aMemorisedSegmentRepeatedOnceIsReadTwiceAndThenStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KuranService service = boundService(app).get();
        QuranTestSetup.installQuranDatabase();
        storeParts(app, 1, 7);
        // as the reader in memorisation mode binds: 1:1 to 1:2, the counter set to one repeat
        service.serviceBinder.play(storage.FileUtils.getFolderPath(app, "ses", false), 5, 1f, 0);
        service.serviceBinder.setSegment(1001, 1002);
        service.serviceBinder.selectReciter(1);
        service.serviceBinder.setProgress(1001, 1002);
        StringBuilder read = new StringBuilder();
        for (MediaPlayer part = null; service.mediaPlayer != null && read.length() < 60; ) {
            if (service.mediaPlayer != part) read.append(service.currentVerse.id).append(' '); // a new player a part
            part = service.mediaPlayer;
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("1001 1002 1001 1002 ", read.toString());
        assertFalse(service.playing);
    }
}
