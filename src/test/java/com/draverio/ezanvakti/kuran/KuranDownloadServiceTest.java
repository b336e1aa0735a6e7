package com.draverio.ezanvakti.kuran;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.quran.QuranTestSetup;
import backend.BackendServer;

/** Recitation downloads: an ayah-based reciter's surah (its own folder, an opening part 0), and a host that can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class KuranDownloadServiceTest {

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = QuranTestSetup.start();
        QuranTestSetup.installQuranDatabase();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Downloads the surah of the verse for reciter 19, as the reader's surah choice asks; the files then in the folder. */
    static String[] downloadSurah(int verseId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, KuranDownloadService.class).putExtra("reciter", 19).putExtra("tip", 1).putExtra("ayet", verseId);
        ServiceController<KuranDownloadService> download = Robolectric.buildService(KuranDownloadService.class, intent).create().startCommand(0, 1);
        QuranTestSetup.settle(() -> !download.get().downloading);
        String[] files = new File(storage.FileUtils.getDirectory(app, "ses", false)).list((dir, name) -> name.endsWith(".mp3"));
        Arrays.sort(files == null ? files = new String[0] : files);
        return files;
    }

    @Test
    public void anAyahBasedReciterGetsEachVerseAndTheOpeningAndAnUnreachableHostStoresNothing() {
        assertArrayEquals(new String[]{"19-112-0.mp3", "19-112-1.mp3", "19-112-2.mp3", "19-112-3.mp3", "19-112-4.mp3"}, downloadSurah(112001));
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("app.backend", "http://127.0.0.1:" + closed.getLocalPort()); // nothing listens there once closed
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        String[] after = downloadSurah(113001);
        assertFalse(Arrays.toString(after), Arrays.toString(after).contains("19-113"));
    }

    /** The stop action of the download notification, tapped before the first part comes: nothing more is downloaded. */
    @Test
    public void theNotificationsStopActionStopsTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, KuranDownloadService.class).putExtra("reciter", 19).putExtra("tip", 1).putExtra("ayet", 112001);
        ServiceController<KuranDownloadService> download = Robolectric.buildService(KuranDownloadService.class, intent).create().startCommand(0, 1);
        QuranTestSetup.idle(); // the parts are listed; the workers start 10 ms later
        assertTrue(download.get().downloading);
        android.app.Notification shown = org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(800);
        // Android hands a broadcast that names a class to that class alone, never to a receiver registered at run time
        assertNull(org.robolectric.Shadows.shadowOf(shown.actions[0].actionIntent).getSavedIntent().getComponent());
        shown.actions[0].actionIntent.send();
        QuranTestSetup.settle(() -> !download.get().downloading);
        String[] files = new File(storage.FileUtils.getDirectory(app, "ses", false)).list((dir, name) -> name.startsWith("19-112"));
        assertTrue(Arrays.toString(files), files == null || files.length == 0);
    }
}
