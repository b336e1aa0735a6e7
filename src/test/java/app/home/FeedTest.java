package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.prayer.ui.HomeSeed;
import app.prayer.ui.VakitFragment;

import com.draverio.ezanvakti.HolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FeedTest {

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void feedShowsItsCardsOpensTheirTargetsAndOmitsATypeTurnedOff() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        HomeSeed.city(1, "Istanbul", "Turkey", "TR", 41.0082f, 28.9784f, 3);
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FeedAdapter feed = (FeedAdapter) ((VakitFragment) activity.currentFragment).recycler.getAdapter();
        assertTrue(feed.cards.toString(), feed.cards.contains(7) && feed.cards.contains(9)); // esma of the day, Hijri date
        String screen = HomeSeed.shown(activity.getWindow().getDecorView());
        // the Hijri card names today's month (JDK's Umm al-Qura calendar, a day either side for the sighting rule)
        boolean month = false;
        for (int names : new int[] {com.draverio.ezanvakti.R.array.hijri, com.draverio.ezanvakti.R.array.dk_aylar})
            for (int d = -1; d <= 1; d++)
                month |= screen.contains(activity.getResources().getStringArray(names)[java.time.chrono.HijrahDate.now()
                        .plus(d, java.time.temporal.ChronoUnit.DAYS).get(java.time.temporal.ChronoField.MONTH_OF_YEAR) - 1]);
        assertTrue(screen, month);
        // the esma card opens the names of Allah at the day's name
        androidx.recyclerview.widget.RecyclerView list = ((VakitFragment) activity.currentFragment).recycler;
        SimpleHolder esmaCard = (SimpleHolder) list.findViewHolderForAdapterPosition(feed.cards.indexOf(7));
        // its icon is the day's name's own picture
        assertEquals(activity.getResources().getIdentifier("esma" + feed.esmaIndex, "drawable", activity.getPackageName()),
                Shadows.shadowOf(esmaCard.icon.getDrawable()).getCreatedFromResId());
        esmaCard.card.performClick();
        Intent esma = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.draverio.ezanvakti.esma.SeldaVoActivity.class.getName(), esma.getComponent().getClassName());
        assertEquals(feed.esmaIndex + 1, esma.getIntExtra("esmaid", 0));
        // the feed settings dialog turns the esma card off; the rebuilt feed omits it
        withText(activity.getWindow().getDecorView(), "Feed settings").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SwitchCompat) dialog.findViewById(com.draverio.ezanvakti.R.id.switch_esma)).setChecked(false);
        dialog.cancel();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(feed.cards.contains(7));
        assertFalse(activity.getSharedPreferences("AYARLAR", 0).getBoolean("swipe_esma", true));
        server.stop();
    }

    @Test
    public void theDuaInfoAndNameCardsReadTheDatabasesThatTheStartDownloads() throws Exception {
        HolderActivity first = com.draverio.ezanvakti.MenuScreens.home();
        // Turkish, as the wizard leaves it; the verse card off (the feed settings' switch): this test is about the others
        first.getSharedPreferences("AYARLAR", 0).edit().putInt("local", 1).putBoolean("swipe_ayet", false).commit();
        // the start finds no feed databases and starts UpdateKuranService, which fetches them from the download host
        Intent update = null;
        for (Intent i; (i = Shadows.shadowOf(first).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(com.draverio.ezanvakti.kuran.UpdateKuranService.class.getName())) update = i;
        for (android.net.NetworkInfo net : first.getSystemService(android.net.ConnectivityManager.class).getAllNetworkInfo())
            Shadows.shadowOf(net).setSubType(android.telephony.TelephonyManager.NETWORK_TYPE_LTE); // fast network only
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildService(com.draverio.ezanvakti.kuran.UpdateKuranService.class, update).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(first.getDatabasePath("positions.db_").exists()); // the reciters' word timings, unpacked with their key
        HolderActivity next = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(Shadows.shadowOf(next).getNextStartedService()); // the second start finds them all: no download
        FeedAdapter feed = (FeedAdapter) ((VakitFragment) next.currentFragment).recycler.getAdapter();
        assertTrue(feed.cards.toString(), feed.cards.contains(5) && feed.cards.contains(8) && feed.cards.contains(19));
        assertTrue(feed.dua.note, feed.dua.note.matches("Bakara 201|Tâhâ 114|Haşr 10")); // a Turkish dua
        assertTrue(feed.sound.title, feed.sound.title.endsWith("."));
        assertEquals("m", feed.male.gender);
        assertEquals("f", feed.female.gender);
        // the name card keeps the day's names
        assertEquals(feed.male.title, app.json3.JsonUtils.queryRandomName(next, "m", "tr").title);
        com.draverio.ezanvakti.MenuScreens.server.stop();
    }

    @Test
    public void afterTheQuranDownloadTheVerseCardShowsATopicVerseInTheUsersLanguage() throws Exception {
        backend.BackendServer server = app.quran.QuranTestSetup.start();
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().putInt("local", 1).commit(); // a Turkish user
        app.quran.QuranTestSetup.openReaderFirstRun().pause().stop().destroy(); // the text and the Turkish translation are on the device
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FeedAdapter feed = (FeedAdapter) ((VakitFragment) activity.currentFragment).recycler.getAdapter();
        assertTrue(feed.cards.toString(), feed.cards.contains(3));
        assertTrue(feed.ayetId + " " + feed.ayetText, (feed.ayetId == 2002 || feed.ayetId == 36003) && feed.ayetText.length() >= 40);
        server.stop();
    }
}
