package app.welmenix.ui;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import com.draverio.ezanvakti.R;
import org.robolectric.shadows.ShadowDialog;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.MenuScreens;
import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelmenixMainFragmentTest {

    @Test
    public void tapsCountAndSaveToTheEntryAndTodaysHistory() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        ListView list = counter.settingsDialog.findViewById(2131428135);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(home.getString(com.draverio.ezanvakti.R.string.salavat), counter.toolbar.getTitle().toString());
        for (int i = 0; i < 3; i++) counter.resetButton.performClick();
        assertEquals("3", counter.counterText.getText().toString());
        MenuScreens.controller.pause();
        SQLiteDatabase db = new WelmenixDbHelper(home).getReadableDatabase();
        Cursor entry = db.rawQuery("SELECT globalcounter FROM welmenix WHERE aktif=1 AND id=2", null);
        entry.moveToFirst();
        assertEquals(3, entry.getInt(0));
        Cursor history = db.rawQuery("SELECT sayi FROM gecmis", null);
        history.moveToFirst();
        assertEquals(3, history.getInt(0));
    }

    @Test
    public void anAddedEntryIsListedAndCountsIntoItsOwnRow() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        counter.settingsDialog.findViewById(2131427847).performClick();
        counter.infoDialog.findViewById(2131428111).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.zikirismi)).setText("Subhanallah");
        ((EditText) add.findViewById(R.id.zikirdevir)).setText("33");
        ((EditText) add.findViewById(R.id.zikirim)).setText("11");
        add.findViewById(2131427588).performClick();
        ListView list = counter.settingsDialog.findViewById(2131428135);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        assertEquals("Subhanallah", counter.toolbar.getTitle().toString());
        for (int i = 0; i < 34; i++) counter.resetButton.performClick();
        assertEquals("1", counter.counterText.getText().toString()); // a round of 33 done
        MenuScreens.controller.pause();
        Cursor row = new WelmenixDbHelper(home).getReadableDatabase().rawQuery("SELECT globalcounter, rotasyon FROM welmenix WHERE ad='Subhanallah'", null);
        row.moveToFirst();
        assertEquals(34, row.getInt(0));
        assertEquals(33, row.getInt(1));
    }
}
