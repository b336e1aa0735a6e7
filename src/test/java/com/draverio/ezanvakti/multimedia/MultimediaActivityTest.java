/*
 * Robolectric tests of the multimedia screens against a local backend. Each test starts the
 * backend, seeds wallpapers, inspirations, melodies or videos with items(), opens the screen from
 * the menu and follows the current fragment through shown(). The tests cover the home rows and
 * their shortcuts: 4 opens melodies, 3 wallpapers, 1 verses and 2 the other inspirations. They
 * also cover loads that finish while a screen is paused, and playing and applying a melody to
 * every prayer slot. Finally they cover the wallpaper crop frame in landscape, and setting a
 * downloaded wallpaper or failing when the download fails.
 */
package com.draverio.ezanvakti.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.melody.CategoryFragment;
import app.melody.ContentItem;
import app.melody.MelodyCategoryFragment;
import app.melody.RingtoneFragment;
import app.melody.WallpaperFragment;

import com.draverio.ezanvakti.MenuScreens;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SocialSeed;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class MultimediaActivityTest {

    /**
     * Builds count entries with ids from 1, downloads equal to the id, and a description of the
     * kind plus the id. The day of the month is 10 + i % 18, which stays between 10 and 27: i = 5
     * gives 15 and i = 18 gives 10. With a language, items are Turkish, and even ids are "ayet"
     * and odd ids "hadis", so 6 items give 3 verses.
     */
    private static JSONArray items(int count, String kind, boolean withLanguage) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 1; i <= count; i++) {
            JSONObject item = new JSONObject().put("id", i).put("downloads", i).put("description", kind + " " + i)
                    .put("tags", kind).put("ratings", 4.5).put("date", "2026-01-" + (10 + i % 18) + "T10:00:00");
            if (withLanguage) item.put("language", "tr").put("type", i % 2 == 0 ? "ayet" : "hadis");
            items.put(item);
        }
        return items;
    }

    /** Lays the list out and gives its rows. */
    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView creates no child rows until measured and laid out. A fixed 1080 width and
        // up to 2000 height give the rows that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static <T extends Fragment> T shown(MultimediaActivity activity, Class<T> type) {
        // Throws ClassCastException if the activity shows a different fragment, which fails the
        // test at the screen change that went wrong.
        return type.cast(activity.currentFragment);
    }

    @Test
    public void wallpapersInspirationsAndMelodiesLoadFromTheServer() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        server.store.put("multimedia.wallpapers", items(20, "wallpaper", false));
        server.store.put("multimedia.inspirations", items(18, "hikmet", true));
        server.store.put("multimedia.melodies", items(3, "melody", false));
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        SocialSeed.await(() -> home.container.getChildCount() > 1);
        // With 20 wallpapers and 18 inspirations on the server, the home keeps 15 of each.
        assertEquals(15, home.items.size()); // 15 random wallpapers of the 20
        assertEquals(15, home.categories.size()); // and 15 inspirations
        Set<Integer> ids = new HashSet<>();
        for (Object item : home.items) ids.add(((ContentItem) item).id);
        // The set confirms the 15 picked wallpapers are distinct, not repeats.
        assertEquals(15, ids.size());

        ViewGroup categories = (ViewGroup) ((ViewGroup) home.container.getChildAt(0)).getChildAt(0);
        categories.getChildAt(4).performClick(); // melodies
        // Runs the pending fragment transaction now, so currentFragment is the melodies screen
        // before it is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        RingtoneFragment melodies = shown(activity, RingtoneFragment.class);
        SocialSeed.await(() -> melodies.ringtones != null && melodies.getView() != null);
        assertEquals(3, melodies.ringtones.size());
        assertTrue(melodies.ringtones.get(0).description.startsWith("melody"));
        server.stop();
    }

    @Test
    public void aFewWallpapersStillFillTheHomeRow() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        server.store.put("multimedia.wallpapers", items(6, "wallpaper", false));
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        SocialSeed.await(() -> home.container.getChildCount() > 2);
        // With only six wallpapers the row shows all six; the test reads it as the home
        // container's third child.
        assertEquals(6, ((RecyclerView) home.container.getChildAt(2)).getAdapter().getItemCount()); // all six
        server.stop();
    }

    @Test
    public void aTapOnALatestVideoPlaysIt() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        JSONObject snippet = new JSONObject().put("title", "Friday sermon").put("publishedAt", "2026-01-10T10:00:00Z")
                .put("thumbnails", new JSONObject().put("medium", new JSONObject().put("url", server.url() + "/multimedia/videos/v1.jpg")));
        server.store.put("multimedia.lastvideos", new JSONArray().put(new JSONObject().put("id", new JSONObject().put("videoId", "v1")).put("snippet", snippet)));
        server.store.put("media/videos/v1.jpg", SocialSeed.picture(64, 36));
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        SocialSeed.await(() -> home.container.getChildCount() > 2);
        RecyclerView videos = laidOut((RecyclerView) home.container.getChildAt(2));
        com.draverio.ezanvakti.DeviceSeed.tap(videos.getChildAt(0)); // the video's row
        android.content.Intent played = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.draverio.ezanvakti.PlayerActivity.class.getName(), played.getComponent().getClassName());
        // The tap must start PlayerActivity with the video's id under the youtubeId extra.
        assertEquals("v1", played.getStringExtra("youtubeId"));
        server.stop();
    }

    /** The screen paused but still started, as under a window that overlays it, while the load it started after {@code before} ends; then resumed. */
    private static void loadWhilePaused(MultimediaActivity activity, Fragment screen, Set<Thread> before) throws InterruptedException {
        // Capping the fragment at STARTED pauses it while keeping it started. The load then
        // finishes in this state before it is allowed back to RESUMED.
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, Lifecycle.State.STARTED).commitNow();
        MenuScreens.settle(before);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the loader's message comes 100 ms after it
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow();
    }

    @Test
    public void wallpaperCategoriesThatLoadWhileTheScreenIsPausedShowOnResume() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        server.store.put("multimedia.wallpapers", items(4, "wallpaper", false));
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        // The thread set is taken before the click that starts the categories load.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ((ViewGroup) ((ViewGroup) home.container.getChildAt(0)).getChildAt(0)).getChildAt(3).performClick(); // wallpapers
        activity.getSupportFragmentManager().executePendingTransactions();
        CategoryFragment categories = shown(activity, CategoryFragment.class);
        loadWhilePaused(activity, categories, before);
        // Three children mean the results held back during the pause were added once the screen
        // resumed.
        assertEquals(3, categories.container.getChildCount()); // the title, the tabs and the grid
        server.stop();
    }

    @Test
    public void theHomeThatLoadsWhileItIsPausedFillsOnResume() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        server.store.put("multimedia.wallpapers", items(4, "wallpaper", false));
        // Here the snapshot comes before opening, because the home starts loading as soon as it
        // opens.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        loadWhilePaused(activity, home, before);
        ShadowLooper.idleMainLooper();
        assertTrue(home.container.getChildCount() > 1); // the wallpapers' row below the shortcuts
        server.stop();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theInspirationsListShowsItsTitleAboveItsItems() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        server.store.put("multimedia.inspirations", items(6, "hikmet", true));
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        SocialSeed.await(() -> home.container.getChildCount() > 0);
        ((ViewGroup) ((ViewGroup) home.container.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick(); // inspirations of verses
        activity.getSupportFragmentManager().executePendingTransactions();
        app.melody.HikmetFragment list = shown(activity, app.melody.HikmetFragment.class);
        SocialSeed.await(() -> list.listLayout.getChildCount() == 2);
        assertEquals("Verses", ((android.widget.TextView) list.listLayout.getChildAt(0)).getText().toString()); // as its tile, "verse"
        // Of the six items, only ids 2, 4 and 6 are verses.
        assertEquals(3, list.filteredItems.size()); // the three verses of the six

        ((ViewGroup) ((ViewGroup) home.container.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick(); // inspirations: the hadiths and the rest
        activity.getSupportFragmentManager().executePendingTransactions();
        app.melody.HikmetFragment hadiths = shown(activity, app.melody.HikmetFragment.class);
        SocialSeed.await(() -> hadiths.listLayout.getChildCount() == 2);
        android.widget.TextView title = (android.widget.TextView) hadiths.listLayout.getChildAt(0);
        assertEquals(activity.getString(R.string.hikmet), title.getText().toString());
        // the title shows and reads on the list's ground
        assertTrue(app.prayer.ui.HomeSeed.contrastOnItsGround(title, app.prayer.ui.HomeSeed.drawn(activity.getWindow().getDecorView())) >= 4.5);
        server.stop();
    }

    @Test
    public void aMelodyStartsFromTheServerAndIsAppliedToEveryPrayerSlot() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        server.store.put("multimedia.melodies", items(2, "melody", false));
        // Both melodies are served as the same short tone, so the later length checks can compare
        // against it.
        for (int id = 1; id <= 2; id++) server.store.put("media/melodies/" + id + ".mp3", backend.DownloadEndpoint.tone(1));
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        SocialSeed.await(() -> home.container.getChildCount() > 0);
        ((ViewGroup) ((ViewGroup) home.container.getChildAt(0)).getChildAt(0)).getChildAt(4).performClick(); // melodies
        activity.getSupportFragmentManager().executePendingTransactions();
        RingtoneFragment melodies = shown(activity, RingtoneFragment.class);
        SocialSeed.await(() -> melodies.container.getChildCount() == 2);
        RecyclerView list = laidOut((RecyclerView) ((ViewGroup) melodies.container.getChildAt(1)).getChildAt(0));
        int id = melodies.ringtones.get(0).id;

        list.getChildAt(0).findViewById(R.id.playIcon).performClick();
        // A click on the play icon loads the melody's URL on the local server into the player.
        assertEquals(server.url() + "/multimedia/melodies/" + id + ".mp3", melodies.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // An always-true condition gives the asynchronous player one pass of the await's waiting
        // before its state is read.
        SocialSeed.await(() -> true);
        // Robolectric has no audio output, so the prepared player stays buffering while the row shows it loading.
        assertEquals(Player.STATE_BUFFERING, melodies.player.getPlaybackState());
        assertTrue(melodies.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, laidOut(list).getChildAt(0).findViewById(R.id.loading).getVisibility());

        laidOut(list).getChildAt(0).findViewById(R.id.progressBar).performClick(); // choose it
        SocialSeed.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.card_save) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.card_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.costaEyeball5).performClick(); // apply to all
        // Every slot must hold -1 with the chosen file's path under its name plus "path". All
        // eleven adhan and warning slots are checked, not only one.
        SharedPreferences prefs = activity.getSharedPreferences("AYARLAR", 0);
        File chosen = new File(activity.getFilesDir(), "uyarisesleri/melody_" + id + ".mp3");
        String[] slots = {"sabahezansesi", "ogleezansesi", "ikindiezansesi", "aksamezansesi", "yatsiezansesi",
                "imsakuyarisesi", "gunesuyarisesi", "ogleuyarisesi", "ikindiuyarisesi", "aksamuyarisesi", "yatsiuyarisesi"};
        for (String slot : slots) {
            assertEquals(-1, prefs.getInt(slot, 0));
            assertEquals(chosen.getPath(), prefs.getString(slot + "path", ""));
        }
        // The copy made for the alarms is written asynchronously, so the test waits until the
        // yatsi warning file reaches the tone's full length.
        SocialSeed.await(() -> new File(activity.getFilesDir(), "uyari/yatsiuyarisesi.mp3").length() == backend.DownloadEndpoint.tone(1).length); // copied for the alarms
        // The chosen melody is saved in full under the app's files directory.
        assertEquals(backend.DownloadEndpoint.tone(1).length, chosen.length());
        server.stop();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void theAppBackgroundsCropFrameOpensInLandscapeWithinTheScreen() throws Exception {
        // The crop screen reads its picture from this cache file, so the file is written before
        // the screen opens.
        File temp = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "wp/temp.tmp"); // the chosen wallpaper
        temp.getParentFile().mkdirs();
        java.nio.file.Files.write(temp.toPath(), SocialSeed.picture(64, 48));
        WallpapperBGSetActivity crop = org.robolectric.Robolectric.buildActivity(WallpapperBGSetActivity.class,
                new android.content.Intent().putExtra("islock", false)).setup().visible().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int frame = crop.findViewById(R.id.lllinear).getLayoutParams().width;
        // In landscape the crop frame must have a positive width no larger than the window, and
        // the message reports both values on failure.
        assertTrue(frame + " of " + crop.windowMetrics.widthPixels, frame > 0 && frame <= crop.windowMetrics.widthPixels);
    }

    /** The first wallpaper of the home's row, opened from the server's 16 and shown. */
    private static WallpaperFragment openWallpaper(backend.BackendServer server) throws Exception {
        server.store.put("multimedia.wallpapers", items(16, "wallpaper", false)); // the home shows 15 of more than 15
        // Each of the 16 wallpapers gets a 64 by 48 picture under its 640x480 path.
        for (int id = 1; id <= 16; id++) server.store.put("media/wallpapers/640x480_" + id + ".jpg", SocialSeed.picture(64, 48));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1L << 30 reports 1 GiB of free memory to the screen before a wallpaper is opened.
        memory.availMem = 1L << 30;
        MultimediaActivity activity = (MultimediaActivity) SocialSeed.openMenu(14);
        Shadows.shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        MelodyCategoryFragment home = shown(activity, MelodyCategoryFragment.class);
        SocialSeed.await(() -> home.container.getChildCount() > 2);
        RecyclerView wallpapers = laidOut((RecyclerView) home.container.getChildAt(2));
        wallpapers.getChildAt(0).findViewById(R.id.photo).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        WallpaperFragment wallpaper = shown(activity, WallpaperFragment.class);
        // The current page is found by its tag, and the wait ends only once its image holds a
        // decoded bitmap.
        SocialSeed.await(() -> {
            View page = wallpaper.viewPager.findViewWithTag(wallpaper.viewPager.getCurrentItem());
            return page != null && ((ImageView) page).getDrawable() instanceof BitmapDrawable;
        });
        return wallpaper;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // images decoded as on a device
    public void aWallpaperWhoseDownloadFailsIsNotTakenFromAnEarlierOne() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        WallpaperFragment wallpaper = openWallpaper(server);
        MultimediaActivity activity = (MultimediaActivity) wallpaper.getActivity();
        // An earlier download is left in the same cache file, so a failed download could otherwise
        // pick it up.
        File earlier = new File(activity.getCacheDir(), "wp/temp.tmp"); // an earlier wallpaper's download
        earlier.getParentFile().mkdirs();
        java.nio.file.Files.write(earlier.toPath(), SocialSeed.picture(32, 24));
        server.stop(); // the network goes down

        wallpaper.nextButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // the app's background
        SocialSeed.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.error_occured), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the error toast, the app's background file must not have been created.
        assertTrue(!new File(activity.getFilesDir(), "mm/mmm.mobilex").exists());
    }

    @Test
    public void aWallpaperFromTheServerIsSetAsHomeAndLockScreen() throws Exception {
        backend.BackendServer server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        WallpaperFragment wallpaper = openWallpaper(server);
        MultimediaActivity activity = (MultimediaActivity) wallpaper.getActivity();
        Bitmap shown = ((BitmapDrawable) ((ImageView) wallpaper.viewPager.findViewWithTag(wallpaper.viewPager.getCurrentItem())).getDrawable()).getBitmap();

        wallpaper.nextButton.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Option 2 sets the picture as both the home and the lock screen wallpaper.
        options.getListView().performItemClick(null, 2, 2); // home and lock screen
        ShadowWallpaperManager manager = Shadows.shadowOf(WallpaperManager.getInstance(activity));
        SocialSeed.await(() -> manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // Both wallpapers must be the very bitmap shown in the pager, not a copy.
        assertSame(shown, manager.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(shown, manager.getBitmap(WallpaperManager.FLAG_LOCK));
        int width = activity.getResources().getDisplayMetrics().widthPixels; // the middle screen width of a double-width picture
        // The crop hint spans one screen width in the middle of the picture. On a 1080 px wide
        // display it is Rect(540, 0, 1620, height).
        assertEquals(new Rect(width / 2, 0, width + width / 2, shown.getHeight()), manager.getVisibleCropHint(WallpaperManager.FLAG_SYSTEM));
        server.stop();
    }
}
