/*
 * Shows one welmenix and counts taps against its target. onActivityCreated reads the item from the
 * "tmpz" preferences, fills the toolbar, counters and tab text, wires up the count button and
 * schedules message 1, after which the handler calls runCalculation every 10 seconds.
 * runCalculation hands pending taps to a CounterWorker thread, which submits them through
 * calculator, recomputes remaining and posts message 0 to redraw. onPause stops that cycle,
 * submits once more and adds the session's taps to today's row in the local gecmis table.
 */
package app.welmenix.ui;

import android.util.TypedValue;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.landebex.DateUtils;
import app.landebex.PrayerBaseFragment;
import app.landebex.TextHolder;
import app.user.UserSession;

import com.google.android.material.tabs.TabLayout;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;
import com.draverio.ezanvakti.welmenix.util.WelmenixRepository;

import java.text.NumberFormat;
import java.util.Date;

/**
 * Counter screen for one welmenix. Its data arrives through the "tmpz" preferences written by the
 * list click listeners.
 */
public final class WelmenixFragment extends PrayerBaseFragment {

    /**
     * CounterWorker calls this to submit pending taps.
     */
    public final WelmenixRepository calculator = new WelmenixRepository();
    /**
     * Filled from the "tmpz" keys: left from id, top from hedef, right from suan, gravity from
     * kisi, and the three texts from turkce, arapca and meal.
     */
    public TextHolder welmenix;
    public View rootView;
    public TextView countText;
    public TextView mainText;
    /**
     * Taps since the last successful history write; it is cleared only after that write in
     * onPause.
     */
    public int sessionTaps = 0;
    /**
     * Taps not yet submitted; CounterWorker subtracts the amount it sent.
     */
    public int pendingTaps = 0;
    /**
     * The count still to go, shown in countText; it starts as top minus right.
     */
    public int remaining = 0;
    public int tabIndex = 0;
    public final DateUtils formatter = new DateUtils();
    /**
     * Created along with the fragment, so it handles messages on the looper of the thread that
     * instantiates the fragment.
     */
    public final CounterHandler handler = new CounterHandler(this);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        new UserSession(getHostActivity());

        // Missing keys fall back to 0 or "", so an absent entry gives a target of 0.
        try {
            welmenix = new TextHolder();
            SharedPreferences prefs = getHostActivity().getSharedPreferences("tmpz", Context.MODE_PRIVATE);
            welmenix.left = prefs.getInt("id", 0);
            welmenix.label = prefs.getString("adi", "");
            welmenix.subtitle = prefs.getString("turkce", "");
            welmenix.title = prefs.getString("arapca", "");
            welmenix.summary = prefs.getString("meal", "");
            welmenix.top = prefs.getInt("hedef", 0);
            welmenix.right = prefs.getInt("suan", 0);
            welmenix.gravity = prefs.getInt("kisi", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();
        // For a top of 1000, the title reads 1000, then a space, then the label.
        sb.append(String.format("%d", welmenix.top)).append(" ").append(welmenix.label);
        toolbar.setTitle(sb.toString());

        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        // The listener is added before the tab is selected below, so that selection reaches
        // updateDisplay through it.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

        SharedPreferences listPrefs;

        // The application's shared preferences are used when they can be reached; any exception,
        // such as a failed cast, falls back to the AYARLAR preferences.
        try {
            listPrefs = ((EzanVaktiApplication) getHostActivity().getApplication()).prefs;
        } catch (Exception ex) {
            listPrefs = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }

        // Example: hedef 1000 and suan 250 leave 750.
        remaining = welmenix.top - welmenix.right;
        countText = rootView.findViewById(R.id.countText);
        countText.setText(NumberFormat.getIntegerInstance().format(remaining));
        TextView totalText = rootView.findViewById(R.id.totalText);
        totalText.setText(NumberFormat.getIntegerInstance().format(welmenix.gravity));
        mainText = rootView.findViewById(R.id.listItemTitleArabic);
        // This draws with tabIndex 0 first, and the chosen default tab follows.
        updateDisplay();
        // A "local" value of 1, or no stored value, picks tab 0; any other value picks tab 1.
        int defaultTab = listPrefs.getInt("local", 1) == 1 ? 0 : 1;
        tabIndex = defaultTab;
        tabLayout.getTabAt(tabIndex).select();
        Button countButton = (Button) rootView.findViewById(R.id.countButton);
        countButton.setOnClickListener(new CountdownClickListener(this));
        // The first periodic submit comes after 10 seconds, and CounterHandler then reposts
        // itself.
        handler.sendEmptyMessageDelayed(1, 10000L);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.welmenix_screen, container, false);
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both message kinds are dropped so no submit or redraw stays queued past the pause. A
        // worker started below still posts its own redraw when it finishes.
        handler.removeMessages(1);
        handler.removeMessages(0);

        // This submits the remaining taps on a background thread, and the history write below does
        // not wait for it.
        if (sessionTaps > 0) {
            runCalculation();
        }

        if (sessionTaps > 0) {
            WelmenixDbHelper helper = null;
            try {
                helper = new WelmenixDbHelper(getHostActivity());
                SQLiteDatabase db = helper.getWritableDatabase();

                // history rows of this welmenix carry its id offset by 100000
                int itemId = welmenix.left + 100000;
                String date = DateUtils.formatDotDate(new Date());

                String[] projection = new String[]{"sayi"};
                // If several rows match today, the last one read sets existing.
                Cursor todayCursor = db.query("gecmis", projection, "zid=? and tarih=?", new String[]{itemId + "", date}, null, null, null);
                int existing = 0;
                while (todayCursor.moveToNext()) {
                    existing = todayCursor.getInt(0);
                }
                todayCursor.close();

                // The highest id in the table, or 0 when it is empty, so the first row gets id 1.
                Cursor lastCursor = db.query("gecmis", new String[]{"id"}, null, null, null, null, "id DESC LIMIT 1");
                int lastId = 0;
                while (lastCursor.moveToNext()) {
                    lastId = lastCursor.getInt(0);
                }
                lastCursor.close();

                // Example: 40 already stored today plus 15 session taps updates sayi to 55. With
                // none stored, a new row is inserted instead.
                if (existing > 0) {
                    int newCount = existing + sessionTaps;
                    db.execSQL("UPDATE gecmis SET sayi=? WHERE zid=? and tarih=?;",
                            new Object[]{newCount, itemId, date});
                } else {
                    int nextId = lastId + 1;
                    // Values go in column order: the new id, the offset id, the label, the date,
                    // the constant 1 and then the tap count.
                    db.execSQL("INSERT INTO gecmis VALUES (?,?,?,?,1,?);",
                            new Object[]{nextId, itemId, welmenix.label, date, sessionTaps});
                }

                // This is reached only when the write succeeded; after an exception the taps stay
                // and are added again on the next pause.
                sessionTaps = 0;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closes the helper whether or not the write failed.
                if (helper != null) {
                    helper.close();
                }
            }
        }
    }

    /**
     * Tab 1 shows the title at 20sp, right-aligned. Tab 0 shows the subtitle and any other index
     * the summary, both at 16sp and left-aligned.
     */
    public final void updateDisplay() {
        switch (tabIndex) {
            case 0:
                mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                mainText.setText(welmenix.getSubtitle());
                mainText.setGravity(Gravity.LEFT | Gravity.TOP);
                break;
            case 1:
                mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                mainText.setText(welmenix.getTitle());
                mainText.setGravity(Gravity.RIGHT | Gravity.TOP);
                break;
            default:
                mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                mainText.setText(welmenix.getSummary());
                mainText.setGravity(Gravity.LEFT | Gravity.TOP);
        }
    }

    /**
     * Each call starts a new thread, and the worker returns at once when no taps are pending.
     */
    public final void runCalculation() {
        new Thread(new CounterWorker(this)).start();
    }
}
