/*
 * Runs a full-screen dark display that is kept on and can show over the lock screen. It is built
 * from a prayer time header, a VaktinCikmasinaWidget and a footer with an info text and the app
 * icon. onCreate forces night mode, sets a fresh PrayerTimes on the application, creates the
 * repository and calls buildLayout. buildLayout rebuilds all views and posts loadTodayInfo, which
 * reads one entry into the footer text. Between onStart and onStop a date change receiver rebuilds
 * the layout. The "isinmasjeedmode" preference is set true on every resume and false when back is
 * pressed.
 */
package com.draverio.ezanvakti;

import app.landebex.ContentItem;
import app.landebex.LandebexRepository;
import app.landebex.PrayerTimes;
import app.toolbar.PrayerTimeHeader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.draverio.ezanvakti.ui.VaktinCikmasinaWidget;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;

public class MasjeedModeActivity extends BasePlusActivity {

    public View rootView;
    public PrayerTimeHeader toolbarHelper;
    public LinearLayout container;
    public TextView infoText;

    /**
     * Built in onCreate with the base class's dataSource. loadTodayInfo reads entries from it.
     */
    public LandebexRepository calendarRepo;
    /**
     * Kept between calls. A lookup that throws leaves the earlier entry in place, and it is shown
     * again.
     */
    public ContentItem todayEntry;
    public int dayIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies night mode to this activity alone, whatever the app's own setting.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        // Show over the lock screen and keep the display on
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        rootView = this.getLayoutInflater().inflate(R.layout.masjeed_modu, null, false);
        rootView.setBackgroundColor(this.getResources().getColor(
                R.color.masjeedbackgroundgradientfirstcolor));
        setContentView(rootView);
        EzanVaktiApplication app = ((EzanVaktiApplication) this.getApplicationContext());
        // loadTodayInfo reads the current prayer from the application's PrayerTimes, so it is
        // replaced here before buildLayout posts that call.
        app.setPrayerTimes(new PrayerTimes(this));

        // Must exist before buildLayout, whose delayed loadTodayInfo uses it.
        calendarRepo = new LandebexRepository(this, dataSource);

        container = (LinearLayout) rootView.findViewById(R.id.container);
        buildLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Written on each resume and cleared only in onBackPressed.
        StringHelper.putBooleanApply(prefs, "isinmasjeedmode", true);
        // loading is false while the activity is in the foreground and set back to true in
        // onPause.
        toolbarHelper.loading = false;
        // Location permission is requested only while no city is chosen (index 0).
        if (toolbarHelper.cityStore.cityIndex == 0) {
            toolbarHelper.requestLocationPermission();
        }
        toolbarHelper.setupPager();

        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        toolbarHelper.loading = true;
    }

    @Override
    public void onDestroy() {
        PrayerTimeHeader header = toolbarHelper;
        // Unregisters the local broadcast receiver held by the header that buildLayout last
        // created.
        LocalBroadcastManager.getInstance(header.context).unregisterReceiver(header.receiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StringHelper.putBooleanApply(prefs, "isinmasjeedmode", false);
    }

    /**
     * On ACTION_DATE_CHANGED, rebuilds the whole layout, including a new header and a fresh
     * loadTodayInfo for the new weekday. Exceptions are printed and dropped.
     */
    public final BroadcastReceiver dateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A switch on a null String throws NullPointerException, so a null action returns
                // first.
                if (intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case Intent.ACTION_DATE_CHANGED:
                        buildLayout();
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Builds everything under the container from scratch, so it can run again on a date change. It
     * creates a new PrayerTimeHeader on the toolbar, the widget, then the footer with the info
     * text and the icon. removeAllViews keeps a rebuild from stacking a second copy.
     */
    public final void buildLayout() {
        toolbarHelper = new PrayerTimeHeader(this, (Toolbar) rootView.findViewById(R.id.main_toolbar), true);
        // The night mode asked for in onCreate brings no colours of its own: the app's Dark setting puts every screen in
        // night mode, on their light grounds, so a night value of the header's colour would reach the home too. The header
        // and its clock, like the info text below, take the night mode's text colour on this screen's dark ground instead.
        toolbarHelper.textColor = getResources().getColor(R.color.nightmode_color);
        toolbarHelper.textClock.setTextColor(toolbarHelper.textColor);
        container.removeAllViews();
        container.addView(new VaktinCikmasinaWidget(this, true));
        // 35dp of padding on each side of the 90dp icon box leaves 20dp for the icon. At density 2
        // that is 70px of padding in a 180px box.
        int padding = (int) ((float) 35 * displayMetrics.density);
        LinearLayout footer = new LinearLayout(this);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        // Height 0 with weight 1 gives the footer the height left after the widget when the
        // container is vertical. Margins are 20dp on all sides.
        LinearLayout.LayoutParams paramsi = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        paramsi.weight = 1;
        int margin = (int) ((float) 20 * displayMetrics.density);
        paramsi.setMargins(margin, margin, margin, margin);
        footer.setLayoutParams(paramsi);

        infoText = new TextView(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // As the only weighted child, the text takes all the footer width left beside the fixed
        // 90dp icon.
        textParams.weight = 0.5f;
        infoText.setTextColor(getResources().getColor(R.color.nightmode_color));
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        infoText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        infoText.setLines(4);
        infoText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Right padding of 80dp and bottom padding of 20dp, which are 160px and 40px at density 2.
        infoText.setPadding(0, 0, (int) (displayMetrics.density*80f),(int) (displayMetrics.density*20f));

        infoText.setLayoutParams(textParams);
        footer.addView(infoText);
        ImageView img = new ImageView(this);
        img.setBackgroundResource(R.drawable.prayerbox);
        img.setImageResource(R.mipmap.ic_launcher);
        img.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams paramsd = new LinearLayout.LayoutParams(
                (int) ((float) 90 * displayMetrics.density), (int) ((float) 90 * displayMetrics.density));
        // Places the icon at the bottom of the footer row.
        paramsd.gravity = Gravity.BOTTOM;
        img.setLayoutParams(paramsd);
        footer.addView(img);
        container.addView(footer);
        // Runs 200 ms later on the UI thread. At first start onStart also calls loadTodayInfo
        // directly, so the text is filled then and again after the delay.
        footer.postDelayed(() -> loadTodayInfo(), 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter x = new IntentFilter();
        x.addAction(Intent.ACTION_DATE_CHANGED);
        // Registered only while started. A date change while stopped is missed, so onStart
        // reloads the footer's entry for the current day.
        registerReceiver(dateChangeReceiver, x);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        loadTodayInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(dateChangeReceiver);
        // These flags are added again in onStart, so after a stop and restart the window still
        // stays on and shows over the lock screen.
        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    }

    /**
     * Looks up one entry by the next prayer's index and by new Date().getDay(), the weekday from 0
     * for Sunday to 6 for Saturday; on a Wednesday the day is 3. The text changes only when an
     * entry exists.
     */
    public final void loadTodayInfo() {
        try {
            todayEntry = calendarRepo.findLandebex(((EzanVaktiApplication) getApplication()).getPrayerTimes().getCurrentPrayer().nextPrayerIndex, new Date().getDay());
        } catch (Exception e) {
        }

        if (todayEntry != null) {
            // The text is the title, two spaces, then the subtitle. Both spans run from the end of
            // the title to the end of the text, so the spaces and the subtitle are italic at 0.8
            // size. Example: title "ab" and subtitle "xyz" give "ab  xyz", with spans over 2 to 7.
            SpannableStringBuilder ssb = new SpannableStringBuilder(todayEntry.title + "  " + todayEntry.subtitle);
            ssb.setSpan(new StyleSpan(Typeface.ITALIC),
                    todayEntry.title.length(),
                    todayEntry.title.length() + 2 + todayEntry.subtitle.length(),
                    0);
            ssb.setSpan(new RelativeSizeSpan(0.8f),
                    todayEntry.title.length(),
                    todayEntry.title.length() + 2 + todayEntry.subtitle.length(),
                    0);
            infoText.setText(ssb);
        }
    }
}
