/*
 * Robolectric tests for the sermon list screen. Each test puts a manifest JSON into the shared
 * test server's store and opens the screen with MenuScreens.open. It then waits until the list has
 * an adapter before checking the rows. The first test checks newest-first order and that a tap
 * opens the file's URL. The second checks that a truncated cached manifest is replaced by the
 * server's copy.
 */
package rentevio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.MenuScreens;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RentevioFragmentTest {

    @After
    public void tearDown() {
        // MenuScreens.server is static and shared by every test, so it is stopped after each one.
        MenuScreens.server.stop();
    }

    /**
     * Builds one manifest item dated daysAgo days before now, formatted as local time with no
     * zone. For example, daysAgo 8 subtracts 691,200,000 ms; the L literal keeps the product in
     * long arithmetic.
     */
    static JSONObject sermon(String title, String file, int daysAgo) throws Exception {
        Date date = new Date(System.currentTimeMillis() - daysAgo * 86_400_000L);
        return new JSONObject().put("title", title).put("file", file).put("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date));
    }

    @Test
    public void theSermonListLoadsNewestFirstAndATapOpensTheFile() throws Exception {
        HolderActivity home = MenuScreens.home();
        // The items are stored out of order (8, 1 and 15 days old), so the expected
        // Komşuluk|Sabır|Emanet order can only come from sorting by date.
        JSONArray items = new JSONArray().put(sermon("Sabır", "sabir.pdf", 8)).put(sermon("Komşuluk", "komsuluk.pdf", 1))
                .put(sermon("Emanet", "emanet.pdf", 15));
        // The store key has no leading slash. The asserted URL adds "/" after server.url() and
        // resolves the file name within the manifest's folder.
        MenuScreens.server.store.put("download/rentevio/tr/manifest.json",
                new JSONObject().put("items", items).toString().getBytes(StandardCharsets.UTF_8));
        RentevioFragment sermons = (RentevioFragment) MenuScreens.open(home, 55);
        app.quran.QuranTestSetup.settle(() -> sermons.listView.getAdapter() != null); // loads on its own thread
        assertEquals(3, sermons.listView.getAdapter().getCount());
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++)
            titles[i] = ((TextView) sermons.listView.getAdapter().getView(i, null, sermons.listView).findViewById(android.R.id.text2)).getText().toString();
        assertEquals("Komşuluk|Sabır|Emanet", String.join("|", titles));
        // Position 0 holds the newest item, Komşuluk, so the intent the tap starts must point at
        // komsuluk.pdf.
        sermons.listView.performItemClick(null, 0, 0);
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(MenuScreens.server.url() + "/download/rentevio/tr/komsuluk.pdf", open.getData().toString());
    }

    @Test
    public void aManifestCutShortByAnInterruptedDownloadIsFetchedAgain() throws Exception {
        HolderActivity home = MenuScreens.home();
        // Seeds the cache file in the app's files directory before the screen opens, so the screen
        // finds it on first load.
        java.io.File cached = new java.io.File(home.getFilesDir(), "rentevio/tr.json");
        cached.getParentFile().mkdirs();
        // The written JSON stops partway through a string, so it cannot be parsed.
        java.nio.file.Files.write(cached.toPath(), "{\"items\":[{\"title\":\"Sab".getBytes(StandardCharsets.UTF_8));
        MenuScreens.server.store.put("download/rentevio/tr/manifest.json",
                new JSONObject().put("items", new JSONArray().put(sermon("Komşuluk", "komsuluk.pdf", 1))).toString().getBytes(StandardCharsets.UTF_8));
        RentevioFragment sermons = (RentevioFragment) MenuScreens.open(home, 55);
        app.quran.QuranTestSetup.settle(() -> sermons.listView.getAdapter() != null);
        // A count of 1 matches the server's one-item manifest, showing the broken cache was
        // fetched again rather than shown.
        assertEquals(1, sermons.listView.getAdapter().getCount());
    }
}
