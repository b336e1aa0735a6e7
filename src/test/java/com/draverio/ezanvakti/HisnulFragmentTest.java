/*
 * Drives the dua screen through its category, chapter and dua levels, against a database that the
 * app itself downloads. It first finds the UpdateKuranService start that the home screen issued,
 * marks every network as LTE and makes AsyncTasks run inline, so that running the service
 * completes the download before the screen opens. It then opens menu item 32, clicks a category
 * and one of its chapters, and checks the dua's Arabic text. Finally it checks that the
 * translation line has a contrast ratio of at least 4.5 against its drawn background.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;
import app.prayer.ui.HomeSeed;
import app.landebex.ContentItem;
import com.draverio.ezanvakti.kuran.UpdateKuranService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HisnulFragmentTest {

    @Test
    public void categoryThenChapterThenDuaFromTheDatabase() throws Exception {
        HolderActivity home = MenuScreens.home();
        // the start finds no dua database and starts UpdateKuranService, which fetches it from the download host
        Intent update = null;
        // Drains every started-service intent and keeps the last one aimed at UpdateKuranService;
        // update stays null if no such start was made.
        for (Intent i; (i = Shadows.shadowOf(home).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(UpdateKuranService.class.getName())) update = i;
        for (NetworkInfo net : home.getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            Shadows.shadowOf(net).setSubType(TelephonyManager.NETWORK_TYPE_LTE); // the service downloads on a fast network only
        // With a direct executor, each AsyncTask body runs on the calling thread, so the download
        // is finished when startCommand returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Flags 0 and start id 1, with the intent that the app sent, so the service sees the same
        // request as at the start.
        Robolectric.buildService(UpdateKuranService.class, update).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        HisnulFragment duas = (HisnulFragment) MenuScreens.open(home, 32);
        ListView list = duas.listView;
        // The top level lists two categories; clicking position 1 opens the second category, which
        // must hold exactly one chapter.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(10, ((ContentItem) list.getAdapter().getItem(0)).cityId);
        list.performItemClick(null, 0, 0);
        // Level 2 is the dua level, reached after one click in a category and one in a chapter.
        assertEquals(2, duas.navLevel);
        assertEquals("سبحان الذي سخر لنا هذا وما كنا له مقرنين", ((ContentItem) list.getAdapter().getItem(0)).filePath);
        // the translation line under the dua ("Binite binerken okunan dua") reads on the row's ground as drawn
        ShadowLooper.idleMainLooper();
        // The idle above lets the list lay out its rows, so that child 0 exists and has its note
        // views.
        android.view.ViewGroup notes = list.getChildAt(0).findViewById(R.id.entry_note);
        TextView translation = null;
        // The translation is the note TextView whose text equals the item's title; if none
        // matches, translation stays null and the assertion below fails.
        for (int i = 0; i < notes.getChildCount(); i++)
            if (((TextView) notes.getChildAt(i)).getText().toString().equals(((ContentItem) list.getAdapter().getItem(0)).title))
                translation = (TextView) notes.getChildAt(i);
        // 4.5 is the WCAG AA minimum contrast ratio for normal-size text.
        assertTrue(translation.getText() + " reads", HomeSeed.contrastOnItsGround(translation, HomeSeed.drawn(home.getWindow().getDecorView())) >= 4.5);
    }
}
