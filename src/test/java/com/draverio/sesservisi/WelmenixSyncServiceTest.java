/*
 * Tests that WelmenixSyncService counts on its own timer and writes the count to the
 * WelmenixDbHelper database when stopped. Each test builds the service and starts a session
 * through binder.playAyet with the counter screen's arguments. It then advances the main looper by
 * 4600 ms, stops the service and reads the welmenix and gecmis tables.
 */
package com.draverio.sesservisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelmenixSyncServiceTest {

    @Test
    public void countsOnItsOwnWhileRunningAndSavesWhenStopped() throws Exception {
        WelmenixDbHelper db = new WelmenixDbHelper(RuntimeEnvironment.getApplication());
        db.getReadableDatabase().close(); // the counter screen made the table with Salavat as row 2
        WelmenixSyncService service = Robolectric.buildService(WelmenixSyncService.class).create().get();
        service.binder.playAyet("Salavat", 33, 100, 0, 1500, 2, 0); // what the counter's play button asks
        ShadowLooper.idleMainLooper(4600, TimeUnit.MILLISECONDS);
        // 4600 ms of looper time yields a count of 3; after stop, another 3000 ms leaves it at 3,
        // so counting halts with the stop.
        assertEquals(3, service.welmenixState.getGlobalCount());
        service.binder.stop();
        assertFalse(service.binder.isPlaying());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(3, service.welmenixState.getGlobalCount());
        // Reads the entry's global counter together with its gecmis row for zid 2; both read 3, so
        // the session was saved to both places.
        Cursor row = db.getReadableDatabase().rawQuery("SELECT globalcounter, (SELECT sayi FROM gecmis WHERE zid=2) FROM welmenix WHERE id=2", null);
        row.moveToFirst();
        assertEquals(3, row.getInt(0));
        assertEquals(3, row.getInt(1));
    }

    @Test
    public void aSessionAddsToTodaysRowOfItsOwnEntryAndLeavesAnotherEntrysNewerRow() throws Exception {
        WelmenixDbHelper db = new WelmenixDbHelper(RuntimeEnvironment.getApplication());
        String today = app.landebex.DateUtils.formatDotDate(new java.util.Date());
        // Two rows dated today: id 1 for entry 2 holding 5 and id 2 for entry 7 holding 9.
        db.getWritableDatabase().execSQL("INSERT INTO gecmis VALUES (1,2,'Salavat',?,0,5),(2,7,'Subhanallah',?,0,9)", new Object[]{today, today}); // counted earlier today
        WelmenixSyncService service = Robolectric.buildService(WelmenixSyncService.class).create().get();
        service.binder.playAyet("Salavat", 33, 100, 0, 1500, 2, 0);
        ShadowLooper.idleMainLooper(4600, TimeUnit.MILLISECONDS);
        service.binder.stop();
        Cursor rows = db.getReadableDatabase().rawQuery("SELECT sayi FROM gecmis ORDER BY id", null);
        rows.moveToFirst();
        // The earlier 5 plus this session's 3 gives 8 on entry 2's row, while entry 7's row keeps
        // its 9.
        assertEquals(8, rows.getInt(0));
        rows.moveToNext();
        assertEquals(9, rows.getInt(0));
    }
}
