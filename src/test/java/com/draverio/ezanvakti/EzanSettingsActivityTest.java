/*
 * Tests for the shelf screen opened from the home menu (entry 4). Built-in tiles open their
 * screens, and an HTML book opens in the reader. A long press asks to remove a book. A book not on
 * the device downloads from MenuScreens.server and is then opened through GalleLio. A tap during a
 * rebuild acts on the tile shown. A pinned book is listed once, keeps its name in another
 * language, and leaves no file if its download is cut. tile() finds a tile by kind and target, and
 * downloadTheBook runs a download to its end inside the click. Tests that open the screen on its
 * own threads pass MenuScreens.settle the threads that were alive before.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import app.landebex.ListItem;
import androidx.appcompat.app.AlertDialog;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EzanSettingsActivityTest {

    /**
     * Returns the first tile index whose kind matches and, when a target is given, whose target
     * matches too; a null target matches any. Throws when no tile fits. The tests use kind 0 for
     * the CevsenListActivity tile, 3 for an HTML book and 5 for a book not on the device.
     */
    private static int tile(EzanSettingsActivity shelf, int kind, String target) {
        for (int i = 0; i < shelf.shelfItems.size(); i++) {
            ListItem item = shelf.shelfItems.get(i);
            if (item.kind == kind && (target == null || target.equals(item.target))) return i;
        }
        throw new AssertionError("no tile " + kind + " " + target);
    }

    /** Taps the shelf's book that is not on the device and confirms its download, which runs at once. */
    private static void downloadTheBook(EzanSettingsActivity shelf) {
        // Makes AsyncTasks run on the calling thread, so the download triggered by the dialog's
        // button ends before this method returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shelf.shelfGrid.performItemClick(null, tile(shelf, 5, null), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void builtInTilesOpenTheirScreensAndAnHtmlBookOpensInTheReader() throws Exception {
        HolderActivity home = MenuScreens.home();
        EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
        shelf.shelfGrid.performItemClick(null, tile(shelf, 0, "CevsenListActivity"), 0);
        assertEquals(CevsenOkuyanActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        int html = tile(shelf, 3, null);
        shelf.shelfGrid.performItemClick(null, html, 0);
        Intent book = Shadows.shadowOf(home).getNextStartedActivity();
        HtmlKitapOkuyanActivity reader = MenuScreens.start(book);
        String path = shelf.shelfItems.get(html).url;
        assertEquals(path.startsWith("/") ? "file://" + path : path, Shadows.shadowOf(reader.webView).getLastLoadedUrl());
    }

    @Test
    public void aLongPressOnABookAsksToRemoveItAndDoesNotOpenIt() throws Exception {
        HolderActivity home = MenuScreens.home();
        // Threads alive before the screen opens, passed to settle below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
        MenuScreens.settle(before);
        // GridView children exist only for visible rows, so the adapter position has to be shifted
        // by the first visible position.
        View book = shelf.shelfGrid.getChildAt(tile(shelf, 5, null) - shelf.shelfGrid.getFirstVisiblePosition());
        int[] at = new int[2];
        book.getLocationInWindow(at);
        float x = at[0] + book.getWidth() / 2f, y = at[1] + book.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        book.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the finger down for the tap timeout plus the long-press timeout makes the press
        // count as a long press.
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS); // the finger is held
        book.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        TextView asked = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message must end with the delete question, which tells it apart from the
        // download prompt a normal tap shows.
        assertTrue(asked.getText().toString().endsWith(home.getString(R.string.deletequestion))); // not the book's download prompt
    }

    @Test
    public void aBookNotOnTheDeviceDownloadsFromTheServerAndThenOpens() throws Exception {
        HolderActivity home = MenuScreens.home();
        com.gallelio.GalleLio.stop();
        // The server store serves these bytes under the book's download key.
        MenuScreens.server.store.put("download/books/ilmihal.epub", "sample epub".getBytes());
        EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
        downloadTheBook(shelf);
        ShadowLooper.idleMainLooper();
        String book = shelf.booksPath + "ilmihal.epub";
        // The file in booksPath must hold exactly the bytes the server sent.
        assertEquals("sample epub", new String(java.nio.file.Files.readAllBytes(new java.io.File(book).toPath())));
        // GalleLio, stopped before the shelf opened, must now point at the downloaded file.
        assertEquals(book, com.gallelio.GalleLio.get().bookPath);
    }

    @Test
    public void aTileTappedWhileTheShelfIsRebuiltIsTheTileThatIsShown() throws Exception {
        HolderActivity home = MenuScreens.home();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
        MenuScreens.settle(before);
        // The last grid position is the add tile.
        int add = shelf.shelfGrid.getCount() - 1; // the add tile closes the shelf
        MenuScreens.controller.pause().resume(); // the user comes back: the shelf is rebuilt on its thread
        // Clicked before settle, so the grid still holds the list from before the rebuild.
        shelf.shelfGrid.performItemClick(null, add, 0); // tapped before the rebuilt list has come
        assertNotNull(shelf.bookListView); // the add-book list opened
        MenuScreens.settle(before);
        // Equal to the count before the rebuild: after settling, the add tile sits where it was
        // tapped.
        assertEquals(add + 1, shelf.shelfGrid.getCount());
    }

    @Test
    public void aPinnedBookIsListedOnceAfterADownloadSoRemovingItUnpinsIt() throws Exception {
        HolderActivity home = MenuScreens.home();
        com.gallelio.GalleLio.stop();
        // Pins the online book stored as "2" before the shelf opens.
        home.getSharedPreferences("AYARLAR", 0).edit().putString("eklenmisonlinekitaplar", "2").commit();
        MenuScreens.server.store.put("download/books/ilmihal.epub", "sample epub".getBytes());
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
        MenuScreens.settle(before);
        downloadTheBook(shelf);
        MenuScreens.settle(before); // downloaded: the shelf is reloaded
        // Counting from the end: the pinned book sits just before the add tile.
        int pinned = shelf.shelfItems.size() - 2; // the pinned book, then the add tile
        assertTrue(shelf.shelfItems.get(pinned).online);
        // Calls the long-click listener directly, with a null view, to reach the remove question.
        shelf.shelfGrid.getOnItemLongClickListener().onItemLongClick(shelf.shelfGrid, null, pinned, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // An empty string, not the null default, shows that the key was rewritten without the
        // pinned entry.
        assertEquals("", home.getSharedPreferences("AYARLAR", 0).getString("eklenmisonlinekitaplar", null));
    }

    @Test
    public void aBookDownloadedFromTheShelfKeepsItsNameOnItsTileInAnotherLanguage() throws Exception {
        HolderActivity home = MenuScreens.home();
        com.gallelio.GalleLio.stop();
        MenuScreens.server.store.put("download/books/ilmihal.epub", "sample epub".getBytes());
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
        MenuScreens.settle(before);
        // The name is read before the download, in the current language, to compare after the
        // switch.
        String name = shelf.shelfItems.get(tile(shelf, 5, null)).name;
        downloadTheBook(shelf);
        MenuScreens.settle(before);
        // Changes the stored language setting, and the pause and resume below rebuild the shelf
        // with it.
        home.getSharedPreferences("AYARLAR", 0).edit().putInt("local", 2).commit(); // the user turns to English
        MenuScreens.controller.pause().resume();
        MenuScreens.settle(before);
        ListItem downloaded = null;
        // Keeps the last tile that is local and whose url ends in the downloaded file's name.
        for (ListItem item : shelf.shelfItems) if (item.local && item.url.endsWith("/ilmihal.epub")) downloaded = item;
        assertEquals(name, downloaded.name);
    }

    @Test
    public void aDownloadCutMidwayLeavesNoBookToOpen() throws Exception {
        HolderActivity home = MenuScreens.home();
        com.gallelio.GalleLio.stop();
        // Port 0 lets the system pick a free port. Closing the socket at the end of the try makes
        // accept throw, which ends the serving loop.
        try (java.net.ServerSocket host = new java.net.ServerSocket(0)) {
            Thread serve = new Thread(() -> { // sends a part of the book, then the connection breaks
                try {
                    while (true) try (java.net.Socket s = host.accept()) {
                        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream()));
                        // Reads the request's header lines up to the blank line before answering.
                        for (String l = in.readLine(); l != null && !l.isEmpty(); l = in.readLine()) ;
                        // Announces a chunk of 0x3e8 = 1000 bytes and sends 1000 zero bytes, but
                        // no closing chunk. The socket then closes, so the body ends mid-stream.
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\n".getBytes());
                        s.getOutputStream().write(new byte[1000]);
                    }
                } catch (java.io.IOException closed) {
                }
            });
            serve.start();
            // Points the app's backend at this local host for the download that follows.
            System.setProperty("app.backend", "http://127.0.0.1:" + host.getLocalPort());
            EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
            downloadTheBook(shelf);
            ShadowLooper.idleMainLooper();
            // No file may be left under the book's name after the broken transfer.
            assertFalse(new java.io.File(shelf.booksPath + "ilmihal.epub").exists());
            assertNull(com.gallelio.GalleLio.get().bookPath);
        }
    }
}
