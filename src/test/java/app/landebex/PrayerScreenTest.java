package app.landebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.draverio.ezanvakti.EzanVaktiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu as the application builds it from the saved order and the MENU switches. */
@RunWith(RobolectricTestRunner.class)
public class PrayerScreenTest {

    @Test
    public void savedOrderComesFirstAndSwitchedOffItemsStayOut() {
        EzanVaktiApplication app = (EzanVaktiApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("AYARLAR", 0);
        prefs.edit().putInt("v2menuversion", 2).putString("v2menulist", "6,99,5,6,").commit();
        // cevsen (6) is off unless switched on; the dhikr counter (30) is on unless switched off
        app.getSharedPreferences("MENU", 0).edit().putBoolean("item6", true).putBoolean("item30", false).commit();

        app.getPrayerTimes(); // the active city, as the start builds it
        app.loadMenuItems();

        assertEquals(6, app.menuEntries.get(0).firstIndex);
        assertEquals(5, app.menuEntries.get(1).firstIndex);
        for (ReminderConfig item : app.menuEntries) assertTrue(item.firstIndex != 30 && item.enabled | item.firstIndex == 6);
        // the rebuilt order keeps the known saved ids once and appends every other item
        String order = prefs.getString("v2menulist", "");
        assertTrue(order, order.startsWith("6,5,0,30,45,"));
        assertEquals(new PrayerScreen(app).items.size(), order.split(",").length);
    }
}
