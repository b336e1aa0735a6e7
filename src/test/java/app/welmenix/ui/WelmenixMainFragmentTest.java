package app.welmenix.ui;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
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
}
