/*
 * Robolectric test of the halaka screen. It loads the single-set manifest from the test backend,
 * downloads that set through its dialog and plays the downloaded audio against a shadow player
 * with a 3 s length. It then checks the beat counter, the listener count and this device's entry
 * under the set in the backend store. AsyncTasks are forced to run inline for the download and
 * restored afterwards.
 */
package app.welmenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.MenuScreens;
import com.draverio.ezanvakti.R;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HalakaFragmentTest {

    @After
    public void stopServer() {
        // Puts back the default AsyncTask executor, so the inline one set during the test does not
        // carry over into later tests.
        ShadowPausedAsyncTask.overrideExecutor(null);
        MenuScreens.server.stop();
    }

    @Test
    public void theHalakaLoadsItsManifestDownloadsASetAndCountsAlongItsAudio() throws Exception {
        HolderActivity home = MenuScreens.home();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        HalakaFragment halaka = (HalakaFragment) MenuScreens.open(home, 20);
        MenuScreens.settle(before);
        RecyclerView.Adapter<RecyclerView.ViewHolder> sets = halaka.halakaList.getAdapter();
        assertEquals(1, sets.getItemCount()); // the manifest of the download host
        // The item view is created and bound by hand, because the list is not laid out in the
        // test.
        RecyclerView.ViewHolder first = sets.createViewHolder(halaka.halakaList, 0);
        sets.bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.halakaimageviewitem).performClick();

        // With Runnable::run, the download task runs straight away on the caller's thread, so the
        // file exists as soon as the dialog's button returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the download in this thread
        before = Thread.getAllStackTraces().keySet();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MenuScreens.settle(before);
        String audio = home.getFilesDir() + "/halaka/halaka1.mp3";
        assertTrue(new java.io.File(audio).isFile());
        // The downloaded set becomes the screen's type 3, which is also the key the backend uses
        // for its listeners further down.
        assertEquals(3, halaka.tesbihType);

        // A 3000 ms length with no preparation delay, so the player can reach its end within the
        // 3100 ms idled below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        before = Thread.getAllStackTraces().keySet();
        halaka.playButton.performClick();
        MenuScreens.settle(before); // the listener count of the set, before the player joins it
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS); // the sample plays to its end
        // A second settle waits for any thread started during playback, such as the listener
        // update.
        MenuScreens.settle(before);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, Shadows.shadowOf(halaka.player).getState());
        assertEquals("2", halaka.counterText.getText().toString()); // counts at 1 s and 2 s of the sample
        assertEquals("1", ((TextView) halaka.rootView.findViewById(R.id.basmalaText)).getText().toString()); // listeners
        // The backend keeps, for each set type, a map from device id to city. Istanbul is the city
        // the shared setup seeds.
        Map<?, ?> listeners = (Map<?, ?>) ((Map<?, ?>) MenuScreens.server.store.get("social.halaka")).get("3");
        assertEquals("Istanbul", listeners.get(halaka.androidId));
    }
}
