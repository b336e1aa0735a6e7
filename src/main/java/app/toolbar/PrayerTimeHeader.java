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

/**
 * Toolbar header built entirely in code: a pager of city pages, a countdown panel, an optional
 * large clock and one indicator dot per city. All parts go into a single RelativeLayout added to
 * the toolbar.
 */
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
     * is registered for the three local broadcast actions.
     */
    public final ActionReceiver receiver = new ActionReceiver(this);
    /**
     * -1 is opaque white as an ARGB int. The constructor replaces it with a resource colour before
     * any text is coloured.
     */
    public int textColor = -1;
    public LocationData location;
    public NextPrayer state;

    public PrayerTimeHeader(Context context, Toolbar toolbar, boolean showTextClock) {
        // Must exist before setupPager, which posts message 0 to it at the end of construction.
        this.uiHandler = new CountdownHandler(this);
        this.showTextClock = showTextClock;
        this.context = context;
        this.toolbar = toolbar;
        this.textColor = context.getResources().getColor(2131099762);
        this.prefs = ((EzanVaktiApplication) context.getApplicationContext()).prefs;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.draverio.ezanvakti.sehirdegisti");
        intentFilter.addAction("com.draverio.ezanvakti.vhguncelle");
        intentFilter.addAction("com.draverio.ezanvakti.tema_degisti");
        LocalBroadcast.getInstance(context).register(this.receiver, intentFilter);
        this.isCelsius = this.prefs.getBoolean("iscelcius", true);
        this.locationHelper = new CityLocator(context, ((EzanVaktiApplication) context.getApplicationContext()).getPrayerTimes(), new LocationUpdater(this));
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // Full width and 55 times the density in height. When showTextClock is set, the clock's
        // measured height replaces this.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 55)));
        LinearLayout linearLayout = new LinearLayout(context);
        this.clockRow = linearLayout;
        // The generated id lets the clock be placed LEFT_OF this row.
        linearLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT pin the actions row to the top-right corner.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        relativeLayout.addView(linearLayout);
        if (showTextClock) {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.LEFT_OF, linearLayout.getId());
            this.textClock = new TextClock(context);
            this.textClock.setTextSize(50.0f);
            // With is24 set, the 12-hour pattern is forced to "kk:mm", so the clock shows hours
            // 01–24 even under a 12-hour system setting. null keeps the TextClock default.
            this.textClock.setFormat12Hour(this.prefs.getBoolean("is24", true) ? "kk:mm" : null);
            this.textClock.setLayoutParams(layoutParams2);
            relativeLayout.addView(this.textClock);
            // UNSPECIFIED specs measure the 50sp clock before layout, so the header can take
            // exactly its height.
            this.textClock.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            relativeLayout.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.textClock.getMeasuredHeight()));
        }
        LinearLayout linearLayout2 = new LinearLayout(context);
        this.countdownBox = linearLayout2;
        // Full-height panel at the top-right with at least 120 times the density in width. It
        // stacks a label over the time row and starts GONE.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        linearLayout2.setMinimumWidth((int) (context.getResources().getDisplayMetrics().density * 120));
        linearLayout2.setLayoutParams(layoutParams3);
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        SanFransiscoReqularTextView sanFransiscoReqularTextView = new SanFransiscoReqularTextView(context);
        sanFransiscoReqularTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sanFransiscoReqularTextView.setText(context.getString(2132018914));
        sanFransiscoReqularTextView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        sanFransiscoReqularTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        sanFransiscoReqularTextView.setSingleLine(true);
        sanFransiscoReqularTextView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout2.addView(sanFransiscoReqularTextView);
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout3.setGravity(Gravity.CENTER);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        SanFransiscoReqularTextView sanFransiscoReqularTextView2 = new SanFransiscoReqularTextView(context);
        this.countdownHours = sanFransiscoReqularTextView2;
        sanFransiscoReqularTextView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Placeholder text, which stays until the countdown updates it.
        sanFransiscoReqularTextView2.setText("00:00:");
        sanFransiscoReqularTextView2.setGravity(Gravity.CENTER);
        sanFransiscoReqularTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
        sanFransiscoReqularTextView2.setTextColor(Color.WHITE);
        linearLayout3.addView(sanFransiscoReqularTextView2);
        SanFransiscoReqularTextView sanFransiscoReqularTextView3 = new SanFransiscoReqularTextView(context);
        this.countdownMinutes = sanFransiscoReqularTextView3;
        sanFransiscoReqularTextView3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sanFransiscoReqularTextView3.setText("00");
        sanFransiscoReqularTextView3.setGravity(Gravity.TOP | Gravity.LEFT);
        sanFransiscoReqularTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        sanFransiscoReqularTextView3.setTextColor(Color.WHITE);
        linearLayout3.addView(sanFransiscoReqularTextView3);
        linearLayout2.addView(linearLayout3);
        linearLayout2.setVisibility(8);
        relativeLayout.addView(linearLayout2);
        ViewPager viewPager = new ViewPager(context);
        this.viewPager = viewPager;
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Aligned to both the top and the bottom, so the pager spans the full header height.
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewPager.setLayoutParams(layoutParams4);
        relativeLayout.addView(viewPager);
        // Row of page indicator dots along the bottom edge
        LinearLayout linearLayout4 = new LinearLayout(context);
        this.pageIndicator = linearLayout4;
        // Dot row, 6 times the density high, on the bottom edge. Forced LTR keeps the dots in city
        // order in right-to-left locales.
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 6));
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout4.setLayoutParams(layoutParams5);
        linearLayout4.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout4.setGravity(Gravity.CENTER);
        relativeLayout.addView(linearLayout4);
        toolbar.addView(relativeLayout);
        try {
            // One transition instance is shared by both rows. CHANGING (type 4) animates child
            // size changes over 100 ms.
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setDuration(100L);
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            linearLayout.setLayoutTransition(layoutTransition);
            linearLayout2.setLayoutTransition(layoutTransition);
        } catch (Exception e) {
        }
        if (this.cityStore == null) {
            this.cityStore = ((EzanVaktiApplication) context.getApplicationContext()).getPrayerTimes();
        }
        int i = this.textColor;
        sanFransiscoReqularTextView2.setTextColor(i);
        sanFransiscoReqularTextView3.setTextColor(i);
        applyTextColor(linearLayout);
        setupPager();
        try {
            linearLayout.removeAllViews();
        } catch (Exception e2) {
        }
        new FetchTimesThread(this).start();
    }

    public final void requestLocationPermission() {
        Context context = this.context;
        try {
            if (PermissionUtils.check(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                // The system also returns false here before the first request, so a stored flag
                // makes that first time ask as well. Both branches use request code 2.
                if (((HolderActivity) context).shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") || !this.prefs.getBoolean("konumizinisoruldu", false)) {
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
                // A fresh LocationUpdater receives the fix. A SecurityException shows a long
                // toast, and any other failure, including a context that is not a HolderActivity,
                // is swallowed.
                new LocationHelper(context).requestLocation(new LocationUpdater(this));
            } catch (SecurityException unused) {
                Toast.makeText(context, "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Makes sure the application holds one PrayerTimes, creating and storing it if absent so later
     * callers share the same instance. Then it rebuilds the pager, dots and countdown.
     */
    public final void setupPager() {
        Context context = this.context;
        this.cityStore = ((EzanVaktiApplication) context.getApplicationContext()).getPrayerTimes();
        if (this.cityStore == null) {
            this.cityStore = new PrayerTimes(context);
            ((EzanVaktiApplication) context.getApplicationContext()).setPrayerTimes(this.cityStore);
        }
        this.state = this.cityStore.getNextPrayer();
        // The adapter must be set before setCurrentItem, because ViewPager ignores the current
        // item while it has no adapter.
        this.viewPager.setAdapter(new CityPagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new PagePanelListener(this));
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
            for (int index = 0; index < this.cityStore.cities.size(); index++) {
                // The first dot uses a different drawable and has no left margin. Every later dot
                // gets a 3dp gap.
                if (index == 0) {
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams((int) (context.getResources().getDisplayMetrics().density * 6), (int) (context.getResources().getDisplayMetrics().density * 6)));
                    imageView.setImageResource(2131231675);
                    if (selected == 0) {
                        imageView.setColorFilter(context.getResources().getColor(2131099725));
                    }
                    this.pageIndicator.addView(imageView);
                } else {
                    ImageView imageView2 = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().density * 6), (int) (context.getResources().getDisplayMetrics().density * 6));
                    layoutParams.leftMargin = (int) (context.getResources().getDisplayMetrics().density * 3);
                    imageView2.setLayoutParams(layoutParams);
                    imageView2.setImageResource(2131231782);
                    imageView2.setId(R.id.perissko_nokta);
                    this.pageIndicator.addView(imageView2);
                    if (selected == index) {
                        imageView2.setColorFilter(context.getResources().getColor(2131099725));
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Recurses into nested groups. Every TextView subclass, including a TextClock, takes
     * textColor.
     */
    public final void applyTextColor(ViewGroup viewGroup) {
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
