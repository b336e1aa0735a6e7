/*
 * Builds and runs the prayer-times page for the saved cities. onCreateView inflates the layout and
 * sets a background from a saved image or a bundled drawable. onActivityCreated reads preferences,
 * finds views, sizes the countdown boxes and grid from the screen, registers a local receiver and
 * builds the ordered feed card ids. onResume reloads the shared PrayerTimes from the application,
 * rebuilds the city pager and calls refreshAll. refreshAll and updateDateHeader fill the dots, the
 * date line and the grid, start a download when data is missing, and ask for location for the
 * first city. Timed work goes through numbered messages on a CountdownHandler3, which onPause
 * trims and onDestroy drops.
 */
package app.prayer.ui;

import com.draverio.ezanvakti.R;
import android.animation.LayoutTransition;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.landebex.CityLocator;
import app.landebex.DateUtils;
import app.landebex.LocationData;
import app.landebex.NextPrayer;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import app.landebex.UpdateTimes;
import app.home.FeedAdapter;
import app.io.StringUtils2;
import app.sdkutil.PermissionChecker;
import app.util5.AppUtils;
import broadcast.LocalBroadcast;
import location.LocationHelper;
import androidx.core.app.NotificationManagerCompat;
import compat.PermissionRequester;
import time.TimeUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvakti.util.ui.BelirtecTextView;
import com.draverio.ezanvakti.util.ui.CustomGridView;

import java.io.File;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class PrayerTimesFragment2 extends PrayerBaseFragment {

	public View rootView;
    /**
     * True only while refreshAll or onResume is rebuilding the header state, false otherwise.
     */
    public boolean backgroundOverlay;
    /**
     * Shared PrayerTimes, replaced on every onResume; refreshAll and updateDateHeader dereference
     * it, so they need onResume to have run first.
     */
    public PrayerTimes dataHolder;
    public CityLocator locationHelper;
	public TextView dateView, cardsView, hijriDateView;
	public TextView asrView, dhuhrView, fajrView, sunriseView;
	public TextView nextPrayerNameView, nextPrayerTimeView;
    /**
     * Day correction read from preferences and passed to each HijriCalendar built here.
     */
    public int hijriOffset;
	public HijriCalendar hijriCalendar;
	public LinearLayout infoContainer;
    /**
     * Defaults to on when the current Hijri month is 9, unless the preference says otherwise.
     */
    public boolean iftarCountdownEnabled;
    public ViewPager pager, pagerIndicator;
    public BelirtecTextView countdownView;
    public boolean is24Hour;
    public boolean isVisible;
    /**
     * True between onPause and onResume; refreshPrayerTimes returns at once while it is set.
     */
    public boolean isPaused3;
    public NextPrayer currentDayInfo;
    /**
     * Set when a download starts; while true refreshPrayerTimes starts no second download.
     */
    public boolean isLoading;
    /**
     * Ordered card type numbers handed to the FeedAdapter; rebuilt in onActivityCreated.
     */
    public ArrayList cardIds;
    /**
     * Only the int constructor turns this on; it skips startup tasks and the feed adapter and
     * wraps the view in a card.
     */
    public boolean isSimpleMode;
    public CustomGridView gridView;
    public ImageButton settingsButton;
    public PermissionGrantReceiver connectivityReceiver;
    public UpdateTimes currentData;
    public FeedAdapter prayerAdapter;
    public CountdownHandler3 handler;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public float scrollOffset;
    public LocationData locationData;
    public final DateUtils dateFormatter;
    
	public PrayerTimesFragment2() {
        super();
        this.isLoading = false;
        this.isVisible = true;
        this.isPaused3 = false;
        this.cardIds = new ArrayList();
        this.scrollOffset = 0.0f;
        this.backgroundOverlay = false;
        this.dateFormatter = new DateUtils();
        this.isSimpleMode = false;
        // The handler holds this fragment; onDestroy sets the field to null.
        this.handler = new CountdownHandler3(this);
    }

    /**
     * The variant value is not used; this constructor differs from the default only by enabling
     * isSimpleMode.
     */
    public PrayerTimesFragment2(final int variant) {
        super();
        this.isLoading = false;
        this.isVisible = true;
        this.isPaused3 = false;
        this.cardIds = new ArrayList();
        this.scrollOffset = 0.0f;
        this.backgroundOverlay = false;
        this.dateFormatter = new DateUtils();
        this.isSimpleMode = false;
        this.handler = new CountdownHandler3(this);
        this.isSimpleMode = true;
    }

    public final void adjustLayoutForScreen() {
        // Screens under 380 px drop the grid margins and hide the indicator pager; only wider ones
        // start a DataLoaderThread2.
        if (metrics.widthPixels < 380) {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.gridView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            this.gridView.setLayoutParams(layoutParams);
            // Looked up on first use, since onActivityCreated does not set this field.
            if (this.pagerIndicator == null) {
                this.pagerIndicator = (ViewPager)rootView.findViewById(R.id.indicatorPager);
            }
            this.pagerIndicator.setVisibility(View.GONE);
        }
        else {
            new DataLoaderThread2(this).start();
        }
    }

    /**
     * Draws one dot per saved city and tints the selected one. Dot 0 uses its own image and has no
     * margin; the rest are spaced 3 dp apart. Sizes are rounded down to whole pixels, so at 2.625
     * a dot is 15 px. Any failure, such as a null dataHolder, leaves the row partly built
     * and is swallowed.
     */
    public final void updateIndicators(final int selectedIndex) {
        try {
            final LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.page_dots);
            // Clearing first keeps the dot count equal to the city count on every call.
            linearLayout.removeAllViews();
            for (int i = 0; i < this.dataHolder.cities.size(); ++i) {
                if (i == 0) {
                    final ImageView imageView = new ImageView(this.getHostActivity());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams((int)(this.getResources().getDisplayMetrics().density * 6), (int)(this.getResources().getDisplayMetrics().density * 6)));
                    imageView.setImageResource(R.drawable.page_dot_first);
                    if (selectedIndex == 0) {
                        imageView.setColorFilter(this.getResources().getColor(R.color.Orange));
                    }
                    linearLayout.addView((View)imageView);
                }
                else {
                    final ImageView imageView2 = new ImageView(this.getHostActivity());
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(this.getResources().getDisplayMetrics().density * 6), (int)(this.getResources().getDisplayMetrics().density * 6));
                    layoutParams.leftMargin = (int)(this.getResources().getDisplayMetrics().density * 3);
                    imageView2.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                    imageView2.setImageResource(R.drawable.page_dot);
                    // Every dot after the first gets this same view id.
                    imageView2.setId(R.id.themeSepia);
                    linearLayout.addView((View)imageView2);
                    if (selectedIndex == i) {
                        imageView2.setColorFilter(this.getResources().getColor(R.color.Orange));
                    }
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Fills the page from dataHolder in order: dots, a download if data is missing, header state,
     * then message 0 to the handler once currentData and currentDayInfo are set.
     */
    public final void refreshAll() {
        updateIndicators(dataHolder.cityIndex);
        backgroundOverlay = true;
        
        if(dataHolder.dataMissing) {
        	refreshPrayerTimes();
        }
        
        currentData = dataHolder.today;
        currentDayInfo = dataHolder.getNextPrayer();
        // Startup tasks run only for city index 0 or below and never in simple mode.
        if (dataHolder.cityIndex < 1 && !isSimpleMode) {
            StartupTasks.run(getHostActivity());
        } 
        // With data missing the header is left unchanged here.
        if(!dataHolder.dataMissing) {
        	updateDateHeader();	
        }
        
        backgroundOverlay = false;
        handler.sendEmptyMessage(0);
        // Only the first city follows device location; a non-zero check result means not granted,
        // so permission is requested with code 2, otherwise updates start at once.
        if (dataHolder.cityIndex == 0) {
            if (PermissionChecker.checkSelfPermission(getHostActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                PermissionRequester.requestPermissions(getHostActivity(), new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 2);
            }
            else {
                this.requestLocation();
            }
        }
        adjustLayoutForScreen();
    }

    public final void updateDateHeader() {
        // Builds one line of day, locale month name and year, a dash, then Hijri day, month name
        // and year; Kurdish uses the app's own month array.
        currentData = dataHolder.today;
        final Calendar instance = Calendar.getInstance();
        final DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(this.getResources().getConfiguration().locale);
        if (this.getResources().getConfiguration().locale.getLanguage().equals("ku")) {
            dateFormatSymbols.setMonths(this.getResources().getStringArray(R.array.kurdishMonths));
        }
        // Hijri months are 1-based, so month 9 reads index 8 of hijriMonths.
        dateView.setText((CharSequence)(DateUtils.formatDay(instance.getTime()) + " " + new SimpleDateFormat("MMMM", dateFormatSymbols).format(instance.getTime()) + " " + new SimpleDateFormat("yyyy").format(instance.getTime()) + " - " + String.format("%d", this.hijriCalendar.getDay()) + " " + this.getResources().getStringArray(R.array.hijriMonths)[this.hijriCalendar.getMonth() - 1] + " " + String.format("%d", this.hijriCalendar.getYear())));
        final int holidayCode = this.hijriCalendar.holidayCode();
        // -1 means no holiday; any other code indexes the holidays array and is appended on a
        // second line.
        if (holidayCode > -1) {
        	this.dateView.setText(this.dateView.getText().toString() + "\n" + this.getResources().getStringArray(R.array.holidays)[holidayCode]);
        }
        // The grid is reset to an empty ForecastCardAdapter on every call.
        gridView.setAdapter(new ForecastCardAdapter(this, getHostActivity(), new ArrayList()));
    }

    /**
     * Starts location updates; a SecurityException from missing permission shows a toast and any
     * other failure is ignored.
     */
    public final void requestLocation() {
        try {
            try {
                new LocationHelper(this.getHostActivity()).requestUpdates(new LocationResultListener2(this));
            }
            catch (SecurityException ex) {
                Toast.makeText(this.getHostActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Does nothing while paused. isLoading is set before the fetch starts, so only one fetch runs
     * at a time, and message 7 follows 2 s later. The toast appears only when there is no
     * connection.
     */
    public final void refreshPrayerTimes() {
        if (isPaused3) {
            return;
        }
        boolean connected = AppUtils.isConnectedOrTv(getHostActivity());
        if (connected && !this.isLoading) {
            isLoading = true;
            this.showProgress(this.getString(R.string.updating_times));
            PrayerTimesDownloader.fetchTimesAsync(this.getHostActivity(), dataHolder.city, dataHolder.cityIndex, new ViewUpdateCallback(this));
            // Message 7 is queued 2 s later whether or not the download has finished.
            handler.sendEmptyMessageDelayed(7, 2000L);
        }
        else if (!connected) {
            // Shown whenever there is no connection, even if a download is already running.
            Toast.makeText(this.getHostActivity(), "\u0130nternet olmad\u0131\u011f\u0131 i\u00e7in vakitler g\u00fcncellenemedi. L\u00fctfen internetiniz oldu\u011funda tekrar deneyiniz.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, displayMetrics);
        this.hijriOffset = this.prefs.getInt("hicriduzeltmeint", 0);
        this.hijriCalendar = new HijriCalendar(Calendar.getInstance(), this.hijriOffset, this.getHostActivity());
        this.iftarCountdownEnabled = this.prefs.getBoolean("iftarsayaci", this.hijriCalendar.getMonth() == 9);
        this.is24Hour = this.prefs.getBoolean("is24", true);
        this.isVisible = this.prefs.getBoolean("iscelcius", true);
        this.pager = (ViewPager)rootView.findViewById(R.id.city_pager);
        this.dateView = (TextView)rootView.findViewById(R.id.topShadow);
        this.countdownView = (BelirtecTextView)rootView.findViewById(R.id.midMarker);
        this.locationHelper = new CityLocator(this.getHostActivity(), this.dataHolder, new LocationResultListener2(this));
        // The earlier receiver is unregistered before a new one is made, so re-creation does not
        // leave two listening.
        if (this.connectivityReceiver != null) {
            LocalBroadcast.getInstance(this.getHostActivity()).unregisterReceiver(this.connectivityReceiver);
        }
        // Listens for the local permission granted and permission not granted broadcasts.
        this.connectivityReceiver = new PermissionGrantReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.ezanvakti.permission_granted");
        filter.addAction("com.draverio.ezanvakti.permission_not_granted");
        LocalBroadcast.getInstance(this.getHostActivity()).registerReceiver(this.connectivityReceiver, filter);
        this.toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
        this.gridView = (CustomGridView)rootView.findViewById(R.id.menu_grid);
        float density = displayMetrics.density;
        float screenWidth = displayMetrics.widthPixels;
        // Caps the grid at 480 dp: at 2.625 the cap test and the width set both use 1260 px.
        float maxWidth = 480.0f * density;
        CustomGridView customGridView = this.gridView;
        if (screenWidth > maxWidth) {
        	customGridView.getLayoutParams().width = (int)(density * 480);
        }
        (this.settingsButton = (ImageButton)rootView.findViewById(R.id.namazdayim_button)).setOnClickListener(new NamazDayimClickListener(this));
        ((AppBarLayout)rootView.findViewById(R.id.appbar)).addOnOffsetChangedListener(new AppBarOffsetListener2(this));
        this.infoContainer = (LinearLayout)rootView.findViewById(R.id.extra_layout);
        this.dhuhrView = (TextView)this.infoContainer.findViewById(R.id.night_third3);
        this.asrView = (TextView)rootView.findViewById(R.id.dateText);
        
        final int screenSizeDp = getHostActivity().getResources().getConfiguration().smallestScreenWidthDp;
        
        // Each countdown box is a square a quarter of the smallest screen width: 360 dp gives 90
        // dp, 236 px at 2.625; integer division first, so 375 dp gives 93 dp.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(screenSizeDp / 4 * density), (int)(screenSizeDp / 4 * density));
        rootView.findViewById(R.id.countdown_box1).setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        rootView.findViewById(R.id.countdown_box2).setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        nextPrayerNameView = (TextView)rootView.findViewById(R.id.countdown_value1);
        nextPrayerTimeView = (TextView)rootView.findViewById(R.id.countdown_value2);
       
        // For 360 dp: 90*5 = 450, /8 = 56.25 dp.
        final float textSize = screenSizeDp / 4 * 5 / 8.0F;
        final TextView textView = this.nextPrayerNameView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        nextPrayerTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        this.fajrView = (TextView)this.infoContainer.findViewById(R.id.night_half1);
        this.sunriseView = (TextView)this.infoContainer.findViewById(R.id.current_period);
        // The info block starts hidden; the transition below animates its size changes.
        this.infoContainer.setVisibility(View.GONE);
        try {
            final LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setDuration(100L);
            // 4 is LayoutTransition.CHANGING, animating layout changes other than adds and
            // removals, over 100 ms.
            layoutTransition.enableTransitionType(4);
            if (this.infoContainer != null) {
                this.infoContainer.setLayoutTransition(layoutTransition);
            }
        }
        catch (Exception ex) {}
        this.recyclerView = (RecyclerView)rootView.findViewById(R.id.feed_recycler);
        // Rebuilt from scratch so repeated calls do not duplicate cards.
        this.cardIds = new ArrayList();
        // Card 18 leads the list when the isstory preference is on, which is the default.
        if (this.prefs.getBoolean("isstory", true)) {
            this.cardIds.add(Integer.valueOf(18));
        }
        if (this.hijriCalendar == null) {
            this.hijriCalendar = new HijriCalendar(Calendar.getInstance(), this.hijriOffset, this.getHostActivity());
        }
        // Falls back to the application's today data, since the season check below reads
        // currentData.lastCity.
        if (currentData == null) {
            currentData = ((EzanVaktiApplication)this.getHostActivity().getApplication()).getPrayerTimes().today;
        }
        
        // Season window: the last ten days of Hijri month 8, all of month 9, and day 1 of month 10
        // until one hour (3600000 ms) after currentData.lastCity.
        if ((this.hijriCalendar.getMonth() == 8 && this.hijriCalendar.getDay() > 20) || this.hijriCalendar.getMonth() == 9 || (this.hijriCalendar.getMonth() == 10 && this.hijriCalendar.getDay() == 1 && TimeUtil.currentTimeMillis() < currentData.lastCity.getTime() + 3600000L)) {
            // Only regions 1 and 15 get card 14; card 17 also needs region 1, month 9 and a
            // recipes file named with the current year in the files directory.
            if (this.regionId == 1 || this.regionId == 15) {
                this.cardIds.add(Integer.valueOf(14));
                if (this.hijriCalendar.getMonth() == 9 && this.regionId == 1 && new File(this.getHostActivity().getFilesDir().getAbsolutePath() + "/recipes" + Calendar.getInstance().get(Calendar.YEAR) + ".json").exists()) {
                    this.cardIds.add(Integer.valueOf(17));
                }
            }
        }
        
        final long now = TimeUtil.currentTimeMillis();
        // Card 14 is also added from two days before PrayerTimes.dstEnd (172800000 ms) until two
        // hours after it (7200000 ms).
        if (PrayerTimes.dstEnd.getTime() - 172800000L < now) {
            if (now < PrayerTimes.dstEnd.getTime() + 7200000L) {
                this.cardIds.add(Integer.valueOf(14));
            }
        }
        // The remaining cards follow in fixed order, with 8 only for region 1 and 19 only for
        // regions 1 and 2.
        this.cardIds.add(Integer.valueOf(10));
        this.cardIds.add(Integer.valueOf(3));
        this.cardIds.add(Integer.valueOf(4));
        this.cardIds.add(Integer.valueOf(5));
        this.cardIds.add(Integer.valueOf(7));
        if (this.regionId == 1) {
            this.cardIds.add(Integer.valueOf(8));
        }
        this.cardIds.add(Integer.valueOf(12));
        this.cardIds.add(Integer.valueOf(9));
        this.cardIds.add(Integer.valueOf(21));
        if (this.regionId == 1 || this.regionId == 2) {
            this.cardIds.add(Integer.valueOf(19));
        }
        final LinearLayoutManager layout = new LinearLayoutManager(this.getHostActivity());
        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)layout);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The background is taken from mm.mobilex under files/mm when it decodes; otherwise the
        // bundled backgroundhome is used, and if that fails too it is null.
        rootView = inflater.inflate(R.layout.fragment_prayer_times_2, container, false);
        final String dir = getHostActivity().getFilesDir() + "/mm/";
        final File file = new File(StringUtils2.concat(dir, "mm.mobilex"));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at full size without density scaling.
        options.inSampleSize = 1;
        options.inScaled = false;
        options.inPurgeable = true;
        BitmapDrawable bitmap;
        if (file.exists()) {
            try {
                bitmap = new BitmapDrawable(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                // decodeFile returns null rather than throwing on unreadable data, so this routes
                // that case into the fallback below.
                if (bitmap.getBitmap() == null) {
                    throw new IllegalStateException("Background image could not be decoded");
                }
            }
            catch (Exception ex) {
                try {
                    bitmap = new BitmapDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.backgroundhome, options));
                }
                catch (Exception e2) {
                    bitmap = null;
                }
            }
        }
        else {
            // With no saved file the bundled image is decoded directly, without the fallback
            // catch.
            bitmap = new BitmapDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.backgroundhome, options));
        }
        // Dark theme turns the image grey; a null bitmap skips this step.
        if (bitmap != null && isDarkTheme) {
            applyGrayscaleFilter(bitmap);
        }
        rootView.setBackgroundDrawable(bitmap);
        // Simple mode returns the root wrapped in a card instead of the bare root.
        if (isSimpleMode) {
            return this.wrapInCard(rootView);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Each cleanup step has its own catch, so one failure does not stop the other or the
        // handler reset.
        try {
            LocalBroadcast.getInstance(this.getHostActivity()).unregisterReceiver(this.connectivityReceiver);
        }
        catch (Exception ex) {}
        try {
            if (this.prayerAdapter != null) {
                this.prayerAdapter.unregisterReceiver();
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        this.handler = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isPaused3 = true;
        // Clears pending messages 0, 5 and 1; message 7 queued by refreshPrayerTimes stays
        // pending.
        this.handler.removeMessages(0);
        this.handler.removeMessages(5);
        this.handler.removeMessages(1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isPaused3 = false;
        // Reloads the shared PrayerTimes and rebuilds the city pager on every resume.
        this.dataHolder = ((EzanVaktiApplication)this.getHostActivity().getApplication()).getPrayerTimes();
        final int cityIndex = this.dataHolder.cityIndex;
        // The page listener is detached while the adapter and current item are set, so those calls
        // do not reach CityPageChangeListener; it is attached again afterwards.
        this.pager.setOnPageChangeListener((ViewPager.OnPageChangeListener)null);
        this.pager.setAdapter(new PrayerPagerAdapter2(this));
        this.pager.setCurrentItem(this.dataHolder.cityIndex);
        this.pager.setOnPageChangeListener(new CityPageChangeListener(this));
        try {
            ((BelirtecTextView)rootView.findViewById(R.id.midMarker)).refresh();
            ((BelirtecTextView)rootView.findViewById(R.id.midMarker)).setScreen(this.scrollOffset < 50.0f);
        }
        catch (Exception ex) {}
        if (currentData == null) {
            currentData = this.dataHolder.today;
        }
        if (this.settingsButton != null) {
            if (this.prefs.getBoolean("namazdayim", false)) {
                this.settingsButton.setBackgroundResource(R.drawable.namazdayim_on);
            }
            else {
                this.settingsButton.setBackgroundResource(R.drawable.namazdayim_off_bg);
            }
        }
        // The feed adapter is made once per fragment and never in simple mode; it starts dimmed.
        if (this.prayerAdapter == null && !this.isSimpleMode) {
            this.prayerAdapter = new FeedAdapter(this.getHostActivity(), this.cardIds, this.regionId, this.prefs, this.hijriCalendar, false, false);
            this.prayerAdapter.dimmed = true;
            this.prayerAdapter.notifyDataSetChanged();
        }
        if (this.recyclerView != null) {
            // The adapter is attached from a posted runnable, after the current layout pass.
            this.recyclerView.post((Runnable)new SetAdapterRunnable(this));
        }
        try {
            if (!this.isPaused3) {
                this.cardsView = (TextView)rootView.findViewById(R.id.countdown_unit1);
                this.hijriDateView = (TextView)rootView.findViewById(R.id.countdown_unit2);
                ((TextView)rootView.findViewById(R.id.topShadow)).setOnClickListener((View.OnClickListener)new ShortVersionToastListener(this));
                // refreshAll posts message 0 at once; the block below rebuilds the header again
                // and replaces that message with one delayed by 50 ms.
                this.refreshAll();
                try {
                    this.backgroundOverlay = true;
                    currentData = this.dataHolder.today;
                    currentDayInfo = this.dataHolder.getNextPrayer();
                    this.updateDateHeader();
                    this.backgroundOverlay = false;
                    this.handler.removeMessages(0);
                    this.handler.sendEmptyMessageDelayed(0, 50L);
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    // On failure message 0 is still rescheduled, so the handler keeps receiving
                    // it.
                    this.handler.removeMessages(0);
                    this.handler.sendEmptyMessageDelayed(0, 50L);
                }
            }
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            final NotificationManagerCompat alarmCanceler = NotificationManagerCompat.from(this.getHostActivity());
            // Cancels notification ids 1 to 6 and 10 to 16 when the page starts; any failure is
            // ignored.
            for (int i = 1; i < 7; ++i) {
                alarmCanceler.cancel(i);
            }
            for (int j = 10; j < 17; ++j) {
                alarmCanceler.cancel(j);
            }
        }
        catch (Exception ex) {}
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public static void showCountdown(final PrayerTimesFragment2 prayerTimesFragment, final BelirtecTextView belirtecTextView, final long remainingMillis) {
        // Seconds are dropped: 3723000 ms is 3723 s, giving 1 h and 2 min, while 59999 ms gives 0
        // min with no hour part.
        final int totalSeconds = (int)(remainingMillis / 1000L);
        // Minutes are taken modulo 60 because whole hours are shown separately.
        final int minutes = totalSeconds / 60 % 60;
        final int hours = totalSeconds / 3600;
        String string;
        if (hours > 0) {
            final StringBuilder sb = new StringBuilder();
            StringUtils2.appendFormatted(" %2d", new Object[] { hours }, sb, " ");
            sb.append(prayerTimesFragment.getString(R.string.saatyok));
            StringUtils2.appendFormatted(" %2d", new Object[] { minutes }, sb, " ");
            sb.append(prayerTimesFragment.getString(R.string.dakika_kisa));
            string = sb.toString();
        }
        else {
            final StringBuilder sb2 = new StringBuilder();
            StringUtils2.appendFormatted(" %2d", new Object[] { minutes }, sb2, " ");
            sb2.append(prayerTimesFragment.getString(R.string.dakika_kisa));
            string = sb2.toString();
        }
        // The kerahat_starts_in label goes on the first line and the formatted time below it.
        belirtecTextView.setKerahat(prayerTimesFragment.getString(R.string.kerahat_starts_in) + "\n" + string);
    }
}
