package com.draverio.ezanvakti.kuran.playlist;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.draverio.ezanvakti.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.quran.QuranTestSetup;
import backend.BackendServer;

/** The recitation playlist: whole surahs and a run of verses are chosen in the dialog and saved. */
@RunWith(RobolectricTestRunner.class)
public class PlayListAddActivityTest {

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

    /** The stored playlist items: name|type|p1|p2|p3 a line. */
    static String stored() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("quran.db3").getPath(), null, 0);
        Cursor items = db.rawQuery("SELECT name, type, p1, p2, p3 FROM playlistitems ORDER BY rowid", null);
        StringBuilder stored = new StringBuilder();
        while (items.moveToNext())
            stored.append(items.getString(0)).append('|').append(items.getInt(1)).append('|').append(items.getInt(2)).append('|')
                    .append(items.getInt(3)).append('|').append(items.getInt(4)).append('\n');
        db.close();
        return stored.toString();
    }

    @Test
    public void chosenSurahsAndVersesAreStoredAsAPlaylist() {
        PlayListAddActivity activity = Robolectric.buildActivity(PlayListAddActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView list = dialog.findViewById(R.id.listView);
        // Al-Fatiha whole (group 0), Al-Baqarah verses 3 to 5 (group 1, children 2..4)
        activity.expandableAdapter.getGroupView(0, false, null, list).findViewById(R.id.txtFirstLine).performClick();
        for (int child = 2; child <= 4; child++)
            activity.expandableAdapter.getChildView(1, child, false, null, list).findViewById(R.id.txtFirstLine).performClick();
        dialog.findViewById(R.id.playerPlayButton).performClick();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("quran.db3").getPath(), null, 0);
        Cursor playlist = db.rawQuery("SELECT name FROM playlist", null);
        playlist.moveToFirst();
        assertEquals(1, playlist.getCount());
        assertEquals("Al-Fatiha", playlist.getString(0));
        db.close();
        assertEquals("Al-Fatiha|0|1|0|0\nAl-Baqarah 3-5|1|2|2003|2005\n", stored());
    }

    @Test
    public void aPickedSuggestionNarrowsTheListAndAllItsVersesMakeTheWholeSurah() {
        PlayListAddActivity activity = Robolectric.buildActivity(PlayListAddActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView list = dialog.findViewById(R.id.listView);
        AutoCompleteTextView search = dialog.findViewById(R.id.txt_title);
        ListView popup = new ListView(activity); // the suggestion popup's list
        popup.setAdapter(search.getAdapter());
        int ikhlas = 0;
        while (((model.Surah) search.getAdapter().getItem(ikhlas)).id != 112) ikhlas++;
        search.getOnItemClickListener().onItemClick(popup, null, ikhlas, ikhlas);
        assertEquals(1, activity.expandableAdapter.getGroupCount());
        assertEquals(4, activity.expandableAdapter.getChildrenCount(0));
        for (int child = 0; child < 4; child++)
            activity.expandableAdapter.getChildView(0, child, false, null, list).findViewById(R.id.txtFirstLine).performClick();
        dialog.findViewById(R.id.playerPlayButton).performClick();
        assertEquals("Al-Ikhlas|0|112|0|0\n", stored());
    }
}
