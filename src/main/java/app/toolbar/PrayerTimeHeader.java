/*
 * Builds the prayer-time header inside a Toolbar and keeps it tied to the PrayerTimes held by the
 * application. The constructor creates every view in code: a corner row and countdown box at the
 * top right, an optional TextClock beside them, a ViewPager of cities filling the header and a row
 * of page dots along the bottom. It then registers a receiver for three local broadcast actions,
 * fills the pager through setupPager and starts a FetchTimesThread. setupPager wires the pager,
 * dots and CountdownHandler; requestLocationPermission either asks for fine location or requests a
 * location through LocationUpdater.
 */
package app.toolbar;

import android.graphics.Color;
import android.util.TypedValue;

import android.view.Gravity;

import app.sdkutil.PermissionUtils;

import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import app.landebex.CityLocator;
import app.landebex.LocationData;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.SanFransiscoReqularTextView;

import broadcast.LocalBroadcast;
import location.LocationHelper;
import compat.PermissionRequester;

public final class PrayerTimeHeader {
    public final ViewPager viewPager;
    public final LinearLayout clockRow;
    public final Context context;
    public final Toolbar toolbar;
    public final CityLocator locationHelper;
    public final boolean showTextClock;
    public final SanFransiscoReqularTextView countdownHours;
    public final LinearLayout countdownBox;
    public final SharedPreferences prefs;
    /**
     * setupPager reloads this from the application on each call and creates and stores one there
     * when the application holds none.
     */
    public PrayerTimes cityStore;
    public final boolean isCelsius;
    public final CountdownHandler uiHandler;
    public TextClock textClock;
    public final SanFransiscoReqularTextView countdownMinutes;
    public final LinearLayout pageIndicator;
    public boolean loading;
    public float offset;
    /**
     * Field initializers run before the constructor body, so the receiver already exists when it
     * is registered.
     */
    public final ActionReceiver receiver = new ActionReceiver(this);
    /**
     * -1 is white as an ARGB int; the constructor replaces it with the melody_text color before
     * any view uses it.
     */
    public int textColor = -1;
    public LocationData location;
    public NextPrayer state;

    public PrayerTimeHeader(Context context, Toolbar toolbar, boolean showTextClock) {
        // Created before setupPager, which sends it message 0.
        this.uiHandler = new CountdownHandler(this);
        this.showTextClock = showTextClock;
        this.context = context;
        this.toolbar = toolbar;
        this.textColor = context.getResources().getColor(R.color.melody_text);
        // Preferences come from the application object, so the application context must be an
        // EzanVaktiApplication or the cast throws.
        this.prefs = ((EzanVaktiApplication) context.getApplicationContext()).prefs;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.draverio.ezanvakti.sehirdegisti");
        intentFilter.addAction("com.draverio.ezanvakti.vhguncelle");
        intentFilter.addAction("com.draverio.ezanvakti.tema_degisti");
        // One receiver is registered for all three actions.
        LocalBroadcast.getInstance(context).register(this.receiver, intentFilter);
        this.isCelsius = this.prefs.getBoolean("iscelcius", true);
        // The locator gets the application's PrayerTimes and a LocationUpdater bound to this
        // header.
        this.locationHelper = new CityLocator(context, ((EzanVaktiApplication) context.getApplicationContext()).getPrayerTimes(), new LocationUpdater(this));
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // 55 dp in pixels by display density, e.g. 55 × 2.0 = 110 px; replaced below when the
        // TextClock is shown.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 55)));
        LinearLayout clockRow = new LinearLayout(context);
        this.clockRow = clockRow;
        clockRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clockRow.setLayoutParams(layoutParams);
        clockRow.setGravity(Gravity.CENTER);
        clockRow.setOrientation(LinearLayout.HORIZONTAL);
        relativeLayout.addView(clockRow);
        // The TextClock sits left of the corner row, and its natural height becomes the header
        // height.
        if (showTextClock) {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.LEFT_OF, clockRow.getId());
            this.textClock = new TextClock(context);
            this.textClock.setTextSize(50.0f);
            // With "is24" on, the 12-hour format is a 24-hour pattern too, so the clock shows
            // 24-hour time even when the device is in 12-hour mode; null restores TextClock's
            // default 12-hour format.
            this.textClock.setFormat12Hour(this.prefs.getBoolean("is24", true) ? "kk:mm" : null);
            this.textClock.setLayoutParams(layoutParams2);
            relativeLayout.addView(this.textClock);
            // UNSPECIFIED specs let the clock report its unconstrained size at 50 sp before
            // layout, and the next statement uses that height.
            this.textClock.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            relativeLayout.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.textClock.getMeasuredHeight()));
        }
        LinearLayout countdownBox = new LinearLayout(context);
        this.countdownBox = countdownBox;
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pinned to the same top-right corner as the corner row, so the two overlap there.
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // At least 120 dp wide, e.g. 360 px at density 3.0, however short the countdown text is.
        countdownBox.setMinimumWidth((int) (context.getResources().getDisplayMetrics().density * 120));
        countdownBox.setLayoutParams(layoutParams3);
        countdownBox.setGravity(Gravity.CENTER_VERTICAL);
        countdownBox.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoReqularTextView countdownLabel = new SanFransiscoReqularTextView(context);
        countdownLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countdownLabel.setText(context.getString(R.string.time_remaining));
        countdownLabel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        countdownLabel.setSingleLine(true);
        countdownLabel.setEllipsize(TextUtils.TruncateAt.END);
        countdownBox.addView(countdownLabel);
        LinearLayout timeRow = new LinearLayout(context);
        timeRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeRow.setGravity(Gravity.CENTER);
        timeRow.setOrientation(LinearLayout.HORIZONTAL);
        SanFransiscoReqularTextView countdownHours = new SanFransiscoReqularTextView(context);
        this.countdownHours = countdownHours;
        countdownHours.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The hours view and the smaller minutes view sit side by side in timeRow with these
        // initial texts.
        countdownHours.setText("00:00:");
        countdownHours.setGravity(Gravity.CENTER);
        countdownHours.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
        countdownHours.setTextColor(Color.WHITE);
        timeRow.addView(countdownHours);
        SanFransiscoReqularTextView countdownMinutes = new SanFransiscoReqularTextView(context);
        this.countdownMinutes = countdownMinutes;
        countdownMinutes.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countdownMinutes.setText("00");
        // TOP|LEFT gravity keeps the 15 sp text at the top edge next to the 25 sp hours.
        countdownMinutes.setGravity(Gravity.TOP | Gravity.LEFT);
        countdownMinutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        countdownMinutes.setTextColor(Color.WHITE);
        timeRow.addView(countdownMinutes);
        countdownBox.addView(timeRow);
        countdownBox.setVisibility(View.GONE);
        relativeLayout.addView(countdownBox);
        ViewPager viewPager = new ViewPager(context);
        this.viewPager = viewPager;
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Aligned to both parent top and bottom, the pager spans the full header height.
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewPager.setLayoutParams(layoutParams4);
        relativeLayout.addView(viewPager);
        // Row of page indicator dots along the bottom edge
        LinearLayout pageIndicator = new LinearLayout(context);
        this.pageIndicator = pageIndicator;
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 6));
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicator.setLayoutParams(layoutParams5);
        // Forced left-to-right so the dot order does not flip in right-to-left locales.
        pageIndicator.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        pageIndicator.setOrientation(LinearLayout.HORIZONTAL);
        pageIndicator.setGravity(Gravity.CENTER);
        relativeLayout.addView(pageIndicator);
        // The whole header goes into the toolbar as a single child.
        toolbar.addView(relativeLayout);
        try {
            // One 100 ms transition is shared by both corner containers; CHANGING is off by
            // default in LayoutTransition, so enabling it also animates layout changes that are
            // not adds or removals.
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setDuration(100L);
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            clockRow.setLayoutTransition(layoutTransition);
            countdownBox.setLayoutTransition(layoutTransition);
        } catch (Exception e) {
        }
        if (this.cityStore == null) {
            this.cityStore = ((EzanVaktiApplication) context.getApplicationContext()).getPrayerTimes();
        }
        int i = this.textColor;
        // The theme text color replaces the white set earlier on both countdown views.
        countdownHours.setTextColor(i);
        countdownMinutes.setTextColor(i);
        applyTextColor(clockRow);
        // setupPager uses viewPager and pageIndicator, so it runs only after all views exist.
        setupPager();
        try {
            clockRow.removeAllViews();
        } catch (Exception e2) {
        }
        // Started last; Thread.start makes every earlier write in the constructor visible to the
        // new thread.
        new FetchTimesThread(this).start();
    }

    public final void requestLocationPermission() {
        Context context = this.context;
        try {
            // Any result other than 0 is treated as not granted.
            if (PermissionUtils.check(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                // The system also returns false here before the first request, so a stored flag
                // makes that first time ask as well. Both branches use request code 2.
                if (((HolderActivity) context).shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") || !this.prefs.getBoolean("konumizinisoruldu", false)) {
                    // Writing the flag before the request means that once the rationale is no
                    // longer shown after a denial, the next call opens the settings page.
                    this.prefs.edit().putBoolean("konumizinisoruldu", true).apply();
                    PermissionRequester.request((HolderActivity) context, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
                    return;
                }
                // Permission permanently denied: open the app's system settings page instead
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                ((HolderActivity) context).startActivityForResult(intent, 2);
                return;
            }
            try {
                // Reached only with the permission held: asks LocationHelper for a location,
                // reporting to a new LocationUpdater bound to this header.
                new LocationHelper(context).requestLocation(new LocationUpdater(this));
            } catch (SecurityException unused) {
                // A SecurityException shows a long toast; any other exception in this method is
                // dropped.
                Toast.makeText(context, "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
            }
        } catch (Exception unused2) {
        }
    }

    public final void setupPager() {
        Context context = this.context;
        // Reading from the application each time picks up a PrayerTimes replaced there.
        this.cityStore = ((EzanVaktiApplication) context.getApplicationContext()).getPrayerTimes();
        if (this.cityStore == null) {
            this.cityStore = new PrayerTimes(context);
            ((EzanVaktiApplication) context.getApplicationContext()).setPrayerTimes(this.cityStore);
        }
        this.state = this.cityStore.getNextPrayer();
        this.viewPager.setAdapter(new CityPagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new PagePanelListener(this));
        // The adapter is set first because a pager without one has no page to select; the dots
        // then mark the same stored city index.
        this.viewPager.setCurrentItem(this.cityStore.cityIndex);
        updatePageIndicator(this.cityStore.cityIndex);
        this.uiHandler.sendEmptyMessage(0);
    }

    /**
     * Rebuilds one dot per city and tints the dot at index selected. With showTextClock the row is only
     * cleared. An index outside the list tints nothing, and an empty city list leaves the row
     * empty.
     */
    public final void updatePageIndicator(int selected) {
        Context context = this.context;
        try {
            this.pageIndicator.removeAllViews();
            if (this.showTextClock) {
                return;
            }
            // Example with three cities and selected 1: three 6 dp dots, the first from
            // page_dot_first with no margin, the others from page_dot with a 3 dp left margin, and
            // only the middle one tinted Orange.
            for (int index = 0; index < this.cityStore.cities.size(); index++) {
                if (index == 0) {
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams((int) (context.getResources().getDisplayMetrics().density * 6), (int) (context.getResources().getDisplayMetrics().density * 6)));
                    imageView.setImageResource(R.drawable.page_dot_first);
                    if (selected == 0) {
                        imageView.setColorFilter(context.getResources().getColor(R.color.Orange));
                    }
                    this.pageIndicator.addView(imageView);
                } else {
                    ImageView imageView2 = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().density * 6), (int) (context.getResources().getDisplayMetrics().density * 6));
                    layoutParams.leftMargin = (int) (context.getResources().getDisplayMetrics().density * 3);
                    imageView2.setLayoutParams(layoutParams);
                    imageView2.setImageResource(R.drawable.page_dot);
                    // Every dot after the first gets this same id.
                    imageView2.setId(R.id.perissko_nokta);
                    this.pageIndicator.addView(imageView2);
                    if (selected == index) {
                        imageView2.setColorFilter(context.getResources().getColor(R.color.Orange));
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    public final void applyTextColor(ViewGroup viewGroup) {
        // Depth-first over the whole subtree: nested ViewGroups are visited recursively, TextViews
        // get textColor, and other views are left as they are.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                applyTextColor((ViewGroup) childAt);
            } else if (childAt instanceof TextView) {
                ((TextView) childAt).setTextColor(this.textColor);
            }
        }
    }
}
