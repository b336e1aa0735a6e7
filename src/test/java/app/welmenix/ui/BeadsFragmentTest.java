/*
 * Robolectric test of the beads screen: it seeds the backend store with one set, opens the screen,
 * picks the set and taps the counter three times. It then checks that the counter shows the
 * remaining count and that the taps reach the stored set on the next sync.
 */
package app.welmenix.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.MenuScreens;
import com.draverio.ezanvakti.R;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BeadsFragmentTest {

    @After
    public void stopServer() {
        // The backend from MenuScreens outlives a single test, so it is stopped after each one.
        MenuScreens.server.stop();
    }

    @Test
    public void aPickedSetCountsDownAndSendsItsTapsToTheServer() throws Exception {
        HolderActivity home = MenuScreens.home();
        // The names under the "en" key are where the toolbar's "Ya Sabur" comes from.
        JSONObject names = new JSONObject().put("name", "YA SABUR").put("description", "The Patient").put("translation", "Ya Sabur");
        // With totalCount 1000 and currentCount 250, the counter starts at 1000 - 250 = 750. The
        // single "other" user lets the test see this device join the set as a second key.
        JSONObject set = new JSONObject().put("id", 7).put("totalCount", 1000).put("currentCount", 250).put("periodCount", 0)
                .put("arabic", "يا صبور").put("localized", new JSONObject().put("en", names))
                .put("users", new JSONObject().put("other", 250));
        MenuScreens.server.store.put("social.zikrs", new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(set)));
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The live threads are captured first so that settle has the set of threads that existed
        // before the screen started its loading.
        BeadsFragment beads = (BeadsFragment) MenuScreens.open(home, 19);
        MenuScreens.settle(before);
        // Lets the rows posted by the load reach the list before it is counted.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ListView list = beads.listView;
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();

        WelmenixFragment counter = (WelmenixFragment) home.getSupportFragmentManager().findFragmentById(R.id.replace);
        assertEquals("1000 Ya Sabur ", ((androidx.appcompat.widget.Toolbar) counter.rootView.findViewById(R.id.toolbar)).getTitle().toString());
        // The remaining count: 1000 total minus 250 already done.
        assertEquals("750", counter.countText.getText().toString());
        for (int i = 0; i < 3; i++) counter.rootView.findViewById(R.id.countButton).performClick();
        // Each tap takes one off: 750 - 3 = 747.
        assertEquals("747", counter.countText.getText().toString());
        before = Thread.getAllStackTraces().keySet();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the screen sends its taps every 10 s
        MenuScreens.settle(before);
        // The server added the three unsent taps: 250 + 3 = 253.
        assertEquals(253, set.getInt("currentCount"));
        // This device's entry now sits beside "other" in users.
        assertEquals(2, set.getJSONObject("users").length());
        // The count on screen does not jump when the sync answers.
        assertEquals("747", counter.countText.getText().toString());
    }
}
