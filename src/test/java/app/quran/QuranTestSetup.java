package app.quran;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Shared setup of the Quran and khatm tests: the backend stand-in, a chosen city, and waiting for the app's background work. */
public final class QuranTestSetup {

    private QuranTestSetup() {
    }

    /** Starts the backend stand-in, points the app at it and saves Istanbul as the city (as LaunchApp does). */
    public static BackendServer start() throws Exception {
        BackendServer server = app.prayer.ui.HomeSeed.start();
        countTasks(AsyncTask.THREAD_POOL_EXECUTOR);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir1ulkeadi", "Turkey").putString("sehir1sehiradi", "Istanbul")
                .putFloat("sehir1lat", 41.0082f).putFloat("sehir1lon", 28.9784f).putString("sehir1countrycode", "TR").commit();
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", 1).putBoolean("localizedinit", true)
                .putBoolean("bataryagordu2", true).commit();
        return server;
    }

    /** The home menu's Quran entry, tapped: the reader it starts, with the intent it starts it with. */
    public static org.robolectric.android.controller.ActivityController<com.draverio.ezanvakti.kuran.CepMainActivity> openReaderFromMenu() {
        return org.robolectric.Robolectric.buildActivity(com.draverio.ezanvakti.kuran.CepMainActivity.class, startedFromMenu(5)).setup().visible();
    }

    /** The home menu's entry of the given id, tapped on a home that has settled: the intent of the activity it starts. */
    public static Intent startedFromMenu(int item) {
        com.draverio.ezanvakti.HolderActivity home = org.robolectric.Robolectric.buildActivity(com.draverio.ezanvakti.HolderActivity.class).setup().get();
        settle();
        home.applyState(new app.landebex.PrayerScreen(home).findItem(item), null);
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /** Taps a button of the reader's bar as a user does: the bar scrolls to it, and it then shows whole on the screen. */
    public static void tapOnScreen(android.view.View button) {
        button.requestRectangleOnScreen(new android.graphics.Rect(0, 0, button.getWidth(), button.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect();
        org.junit.Assert.assertTrue("out of reach", button.getWidth() > 0 && button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth());
        button.performClick();
    }

    /** quran.db3 as the first-run download leaves it (the sample of the download stand-in), for screens opened without the reader. */
    public static void installQuranDatabase() throws java.io.IOException {
        java.io.File db = RuntimeEnvironment.getApplication().getDatabasePath("quran.db3");
        db.getParentFile().mkdirs();
        java.nio.file.Files.copy(backend.DownloadEndpoint.data("quran.db3").toPath(), db.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** The home menu's entry of the given id, tapped: the activity it starts, set up. */
    public static <T extends android.app.Activity> T openFromMenu(int item, Class<T> screen) {
        return org.robolectric.Robolectric.buildActivity(screen, startedFromMenu(item)).setup().visible().get();
    }

    /** The next service the app started of the given class (the system starts it; tests build it from this intent). */
    public static Intent startedService(Class<?> service) {
        Intent intent;
        do intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!intent.getComponent().getClassName().equals(service.getName()));
        return intent;
    }

    /**
     * The first run from the menu on a slow network: the reader downloads the text and shows its page, then the
     * translations, and goes on to its next launch; the system destroys the finished one and the reader it started
     * is returned. Background tasks start a moment after the main thread posts them, so a download never ends
     * before the screen that started it is set up.
     */
    public static org.robolectric.android.controller.ActivityController<com.draverio.ezanvakti.kuran.CepMainActivity> openReaderFirstRun() {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        countTasks(task -> main.postDelayed(() -> AsyncTask.THREAD_POOL_EXECUTOR.execute(task), 1));
        return restarted(openReaderFromMenu());
    }

    /** The reader restarted itself (a changed mode, or its next launch): the old one goes, the one it started comes up. */
    public static org.robolectric.android.controller.ActivityController<com.draverio.ezanvakti.kuran.CepMainActivity> restarted(
            org.robolectric.android.controller.ActivityController<com.draverio.ezanvakti.kuran.CepMainActivity> old) {
        settle();
        org.junit.Assert.assertTrue("the reader goes on to its next launch", old.get().isFinishing());
        Intent again = Shadows.shadowOf(old.get()).getNextStartedActivity();
        old.pause().stop().destroy();
        org.robolectric.android.controller.ActivityController<com.draverio.ezanvakti.kuran.CepMainActivity> next =
                org.robolectric.Robolectric.buildActivity(com.draverio.ezanvakti.kuran.CepMainActivity.class, again).setup().visible();
        settle();
        return next;
    }

    /** Runs the main looper and waits for the app's background tasks and calls until all is quiet. */
    public static void settle() {
        settle(() -> true);
    }

    /** The app's AsyncTasks handed to an executor whose run has not ended yet (null: not counted in this test). */
    static volatile Pending pending;

    /** A count of tasks under way that a test can wait on. */
    static final class Pending {
        int count;

        synchronized void add(int n) {
            count += n;
            if (count == 0) notifyAll();
        }

        /** Waits up to the given time for the count to reach nought. */
        synchronized boolean awaitNone(long millis) {
            long end = System.currentTimeMillis() + millis;
            for (long left = millis; count > 0 && left > 0; left = end - System.currentTimeMillis()) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return count == 0;
        }
    }

    /**
     * Sends the app's AsyncTasks to the given executor and counts each from its execute until its run has ended
     * (its result is then posted to the main looper). A pool's own counts miss a task handed to a waking thread.
     * Robolectric resets the override after each test.
     */
    public static void countTasks(java.util.concurrent.Executor to) {
        Pending counter = new Pending();
        pending = counter;
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(task -> {
            counter.add(1);
            try {
                to.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        counter.add(-1);
                    }
                });
            } catch (RuntimeException e) {
                counter.add(-1);
                throw e;
            }
        });
    }

    /** No counted task under way, AsyncTask's pool empty and idle, and the common ForkJoinPool (CompletableFuture) quiet. */
    static boolean backgroundIdle() {
        Pending counter = pending;
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return (counter == null || counter.awaitNone(0)) && pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && pool.getCompletedTaskCount() == pool.getTaskCount()
                && ForkJoinPool.commonPool().isQuiescent();
    }

    /**
     * settle, going on until the condition holds: the main looper is run in 150 ms steps, and between steps the
     * background work is waited on; three quiet steps with the condition true end it, a minute at most.
     */
    public static void settle(java.util.function.BooleanSupplier until) {
        settle(150, until);
    }

    /** Runs what is due on the main looper, without moving the clock, until the background work is done and all it posted has run. */
    public static void idle() {
        settle(0, () -> true);
    }

    static void settle(long stepMillis, java.util.function.BooleanSupplier until) {
        long end = System.currentTimeMillis() + 60_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS);
            if (!backgroundIdle()) {
                // wait on the work itself, briefly, then run what it posted to the main looper
                Pending counter = pending;
                if (counter != null) counter.awaitNone(50);
                ForkJoinPool.commonPool().awaitQuiescence(50, TimeUnit.MILLISECONDS);
                quiet = 0;
            } else if (until.getAsBoolean()) {
                quiet++;
            } else {
                quiet = 0;
                // work the pools don't show (a thread of the app's own): give it a moment of real time
                java.util.concurrent.locks.LockSupport.parkNanos(2_000_000L);
            }
        }
    }
}
