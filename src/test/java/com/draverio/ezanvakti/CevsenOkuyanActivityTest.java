/*
 * Opens the Jawshan reader from the shelf screen and checks it end to end. The test hands the
 * screen a real CevsenService binder, answers the download question, and runs CevsenDownloadTask
 * inline. It then checks paging, the "Bab" label, the font dialog's stored and applied size, and
 * that playback moves the pager to the chapter being played. MenuScreens supplies the home screen
 * and the opened screens, and its static server is stopped after each test. The ShadowPlayer
 * config keeps the player's playback params.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;
import com.draverio.sesservisi.CevsenService;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.draverio.sesservisi.KuranServiceTest.ShadowPlayer.class) // a device's player keeps its playback params; Robolectric's gives null
public class CevsenOkuyanActivityTest {

    @After
    public void tearDown() {
        // MenuScreens.server is static and shared, so each test stops it when it ends.
        MenuScreens.server.stop();
    }

    @Test
    public void downloadedJawshanTurnsPagesResizesItsTextAndFollowsTheChapterThatPlays() throws Exception {
        HolderActivity home = MenuScreens.home();
        EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
        // Clicks every tile whose target is CevsenListActivity, passing a null view, and the click
        // starts the reader intent read below.
        for (int i = 0; i < shelf.shelfItems.size(); i++)
            if ("CevsenListActivity".equals(shelf.shelfItems.get(i).target)) shelf.shelfGrid.performItemClick(null, i, 0);
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        // the screen binds the real service (Robolectric hands bindService the binder it is given)
        CevsenService service = Robolectric.buildService(CevsenService.class).create().get();
        // Registered before the activity starts, so the bind it makes while starting receives this
        // service's binder. The later mediaPlayer asserts read this very service object.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(home, CevsenService.class), service.onBind(open));
        CevsenOkuyanActivity jawshan = MenuScreens.start(open);
        Intent started;
        // Skips other started services until CevsenService. If it never started,
        // getNextStartedService returns null and the loop throws.
        do started = Shadows.shadowOf(home).getNextStartedService(); while (!started.getComponent().getClassName().equals(CevsenService.class.getName()));

        // no data yet: the download question. Its "yes" starts CevsenDownloadTask on the download host (the
        // stand-in through the app.backend setting); the test runs that task in place.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the dialog takes the place of tapping its button; the test starts the
        // download itself on the next lines.
        ShadowDialog.getLatestDialog().dismiss();
        CevsenOkuyanActivity.CevsenDownloadTask download = jawshan.new CevsenDownloadTask();
        // An executor of Runnable::run makes the task's background work run on the test thread,
        // with "cevsen.zip" as its argument.
        download.executeOnExecutor(Runnable::run, "cevsen.zip");
        // Gives the results posted to the main looper 200 ms to run, so the pager has its adapter
        // before the asserts.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(101, jawshan.pager.getAdapter().getCount());
        // shown() reads the text of every page the pager currently holds.
        assertTrue(shown(jawshan).contains("Allah'ım, isminle senden isterim, ey Allah"));

        jawshan.pager.setCurrentItem(1); // swiped to the second bab (the sample has three)
        ShadowLooper.idleMainLooper();
        assertEquals("Bab: 2", jawshan.babLabel.getText().toString());
        // The page beside the current one is already built, so its text is in the pager too.
        assertTrue(shown(jawshan).contains("Ey yüceliğinde yakın olan")); // the next page waits beside it
        jawshan.pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();

        jawshan.findViewById(R.id.cevsenFont).performClick();
        SeekBar size = jawshan.fontDialog.findViewById(R.id.fontSeekBar);
        size.setProgress(20);
        // setProgress does not report a lifted finger, so the test calls onStopTrackingTouch
        // itself; the size is checked only after that call.
        Shadows.shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size); // the finger lifts
        ShadowLooper.idleMainLooper();
        assertEquals(40, jawshan.prefs.getInt("cevsenfontsize", 0));
        // A progress of 20 must end up as 40 both in the cevsenfontsize preference and as the
        // first Arabic line's text size in pixels.
        assertEquals(40f, firstText(jawshan).getTextSize(), 0.01f);

        String audio = storage.FileUtils.getFolderPath(jawshan, "ses", false) + "cevsen.mp3";
        // ShadowMediaPlayer needs media info registered for a data source before it can play it:
        // here 9000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(9000, 0));
        jawshan.playButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(service.mediaPlayer.isPlaying());
        // Advancing 3100 ms moves playback past the 3 s mark, which must switch the pager to index
        // 1 while the player keeps playing.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS); // the second bab starts at 3 s
        assertEquals(1, jawshan.pager.getCurrentItem());
        assertEquals("Bab: 2", jawshan.babLabel.getText().toString());
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void aFirstOpeningNamesTheFirstBab() throws Exception {
        HolderActivity home = MenuScreens.home();
        EzanSettingsActivity shelf = (EzanSettingsActivity) MenuScreens.open(home, 4);
        for (int i = 0; i < shelf.shelfItems.size(); i++)
            if ("CevsenListActivity".equals(shelf.shelfItems.get(i).target)) shelf.shelfGrid.performItemClick(null, i, 0);
        CevsenOkuyanActivity jawshan = MenuScreens.start(Shadows.shadowOf(home).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss(); // the download question's "yes"
        // The same inline download as in the test above, this time without binding a service
        // first.
        jawshan.new CevsenDownloadTask().executeOnExecutor(Runnable::run, "cevsen.zip");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, jawshan.pager.getCurrentItem());
        assertEquals("Bab: 1", jawshan.babLabel.getText().toString()); // no bab read yet: the first, which play asks for
    }

    static String shown(CevsenOkuyanActivity jawshan) {
        // Delegates to HomeSeed.shown over the pager, so it covers every page the pager holds, not
        // just the current one.
        return app.prayer.ui.HomeSeed.shown(jawshan.pager);
    }

    /** The first Arabic line of the page shown. */
    static TextView firstText(CevsenOkuyanActivity jawshan) {
        // Goes through the pager's children, because the current page need not be child 0. The
        // first page is the one whose R.id.agc list starts with the expected Arabic text; if none
        // matches, an AssertionError is thrown.
        for (int i = 0; i < jawshan.pager.getChildCount(); i++) {
            android.view.ViewGroup lines = jawshan.pager.getChildAt(i).findViewById(R.id.agc);
            TextView first = (TextView) lines.getChildAt(0);
            if (first.getText().toString().contains("باسمك يا ال")) return first;
        }
        throw new AssertionError("first page not shown");
    }
}
