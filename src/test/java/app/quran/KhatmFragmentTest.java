/*
 * Robolectric tests drive the khatm screen of HolderActivity against a backend server that is
 * started before each test and stopped after it. Each test opens the screen through open(), which
 * builds the activity and clicks the bottom-bar item. It then waits with QuranTestSetup.settle,
 * often on a count() condition, until the server's answers reach the lists. Tests that need an
 * account call SocialSeed.signIn before open.
 */
package app.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Group khatm from the bottom bar: sign-in offer, list, create, join by code, take parts and mark readings. */
@RunWith(RobolectricTestRunner.class)
public class KhatmFragmentTest {

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = QuranTestSetup.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Settles once after the activity is shown and again after the click, so the fragment in the
     * replace container is the one the click brought in; the cast throws ClassCastException if
     * another fragment is there.
     */
    KhatmFragment open() {
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        QuranTestSetup.settle();
        activity.findViewById(R.id.menuitem1).performClick();
        QuranTestSetup.settle();
        KhatmFragment fragment = (KhatmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.replace);
        assertNotNull(fragment);
        return fragment;
    }

    /**
     * The tab's list is found by an id equal to its page index (0 for all khatms, 2 for readings,
     * as used below); it is null while the pager has not created that page.
     */
    static RecyclerView list(KhatmFragment f, int page) {
        return f.viewPager.findViewById(page);
    }

    /** The item count of a tab's list, -1 while it has none: a settle condition that the list is on screen. */
    static int count(KhatmFragment f, int page) {
        // The null checks let count be polled right after open, before the pager, the tab's list
        // or its adapter exists, without throwing.
        RecyclerView list = f.viewPager == null ? null : list(f, page);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080x1920 makes the list bind holders for its first
        // positions; a position that gets no holder makes findViewHolderForAdapterPosition return
        // null and itemView throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void signedOutOffersSignInAndNoList() {
        KhatmFragment f = open();
        assertEquals(View.VISIBLE, f.rootView.findViewById(R.id.khatm_login).getVisibility());
        assertEquals(f.getString(R.string.khatm_sign_in), f.emptyText.getText().toString());
        assertEquals(View.GONE, f.swipeRefresh.getVisibility());
        assertNull(f.viewPager.getAdapter());
    }

    @Test
    public void signedInListsCreatesAndJoinsByCode() throws Exception {
        com.draverio.ezanvakti.SocialSeed.signIn();
        KhatmFragment f = open();
        // the list of all khatms: the server's open public khatm
        QuranTestSetup.settle(() -> count(f, 0) == 1);
        RecyclerView all = list(f, 0);
        assertEquals(1, all.getAdapter().getItemCount());
        assertTrue(((TextView) row(all, 0).findViewById(R.id.info_text)).getText().toString().startsWith("1. "));
        // create a khatm: the panel from the button, a name, "create"; the new code is shown
        f.actionButton.performClick();
        QuranTestSetup.settle();
        assertEquals(View.VISIBLE, f.joinPanel.getVisibility());
        f.nameEditText.setText("Family khatm");
        f.rootView.findViewById(R.id.khatm_create).performClick();
        // Waits for both results of create: a six-character code in emptyText and the new khatm as
        // a second row next to the public one.
        QuranTestSetup.settle(() -> f.emptyText.getText().length() == 6 && count(f, 0) == 2);
        String code = f.emptyText.getText().toString();
        assertEquals(6, code.length());
        assertEquals(2, list(f, 0).getAdapter().getItemCount());
        // another user's khatm, joined by its code
        String other = new KhatmApi().startKhatm(8, "Neighbours", "kuran").replace("\"", "");
        f.codeEditText.setText(other.toLowerCase());
        f.rootView.findViewById(R.id.khatm_join).performClick();
        QuranTestSetup.settle(() -> count(f, 0) == 3);
        assertEquals(3, list(f, 0).getAdapter().getItemCount());
        // a wrong code: the server's error as a toast, the list unchanged
        f.codeEditText.setText("ZZZZZZ");
        f.rootView.findViewById(R.id.khatm_join).performClick();
        QuranTestSetup.settle(() -> "No khatm has this code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No khatm has this code", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list(f, 0).getAdapter().getItemCount());
    }

    @Test
    public void aCodeTypedInLowerCaseJoinsUnderATurkishLocale() throws Exception {
        com.draverio.ezanvakti.SocialSeed.signIn();
        KhatmFragment f = open();
        QuranTestSetup.settle(() -> count(f, 0) == 1);
        // Under tr-TR, uppercasing "hatim1" with the default locale gives a dotted capital I, so
        // the assertion that f.code is "HATIM1" requires a locale-independent uppercase; it runs
        // before settle because the code is set in the click itself. The finally block restores
        // the default so later tests keep their locale.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            f.codeEditText.setText("hatim1");
            f.rootView.findViewById(R.id.khatm_join).performClick();
            assertEquals("HATIM1", f.code);
            QuranTestSetup.settle();
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void takesPartsAndMarksThemReadOrCancelled() throws Exception {
        com.draverio.ezanvakti.SocialSeed.signIn();
        KhatmFragment f = open();
        QuranTestSetup.settle(() -> count(f, 0) == 1);
        // Three rounds take parts of two types, count1 twice and count3 once, which become juz 1,
        // juz 2 and page 1; each round waits until the first khatm's score reads 2 before closing
        // the dialog.
        for (int type : new int[]{R.id.khatm_count1, R.id.khatm_count1, R.id.khatm_count3}) {
            // open the khatm's row, choose the part type, take the first free part
            View row = row(list(f, 0), 0);
            row.performClick();
            QuranTestSetup.settle();
            row.findViewById(type).performClick();
            QuranTestSetup.settle();
            ListView parts = f.dialog.findViewById(R.id.listView);
            parts.performItemClick(parts.getChildAt(0), 0, 0);
            QuranTestSetup.settle(() -> f.items.get(0).score == 2);
            assertEquals(2, f.items.get(0).score);
            f.dialog.dismiss();
        }
        // the readings tab lists the three parts: juz 1, juz 2, page 1
        f.viewPager.setCurrentItem(2);
        QuranTestSetup.settle(() -> count(f, 2) == 3);
        ReadingAdapter readings = (ReadingAdapter) list(f, 2).getAdapter();
        assertEquals(3, readings.getItemCount());
        assertEquals("Cuz", readings.items.get(1).type);
        assertEquals(2, readings.items.get(1).number);
        // juz 1 read, juz 2 cancelled
        readings.items.get(0).checked = true;
        f.rootView.findViewById(R.id.khatm_done_selected).performClick();
        QuranTestSetup.settle(() -> count(f, 2) == 2);
        readings = (ReadingAdapter) list(f, 2).getAdapter();
        readings.items.get(0).checked = true;
        f.rootView.findViewById(R.id.khatm_cancel_selected).performClick();
        QuranTestSetup.settle(() -> count(f, 2) == 1);
        readings = (ReadingAdapter) list(f, 2).getAdapter();
        assertEquals(1, readings.getItemCount());
        assertEquals("Sayfa", readings.items.get(0).type);
        // the khatm's shares: 2 of 3 splits' parts taken (juz 1 read, page 1 open)
        f.viewPager.setCurrentItem(0);
        QuranTestSetup.settle();
        Khatm khatm = f.taskList.get(0);
        // setted averages the taken share over three splits: juz 1 is 1/30 ≈ 0.03333 of the juz
        // split and page 1 is 1/604 ≈ 0.00166 of the page split, so (0.03499)/3 ≈ 0.01166; the
        // cancelled juz 2 counts nowhere. readed counts only the read juz 1: 1/30/3 ≈ 0.01111.
        assertEquals((1 / 30.0 + 1 / 604.0) / 3, khatm.setted, 1e-9);
        assertEquals(1 / 30.0 / 3, khatm.readed, 1e-9);
    }
}
