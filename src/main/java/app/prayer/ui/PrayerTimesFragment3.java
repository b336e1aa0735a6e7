package app.prayer.ui;

import adnansm.timelytextview.TimelyView;

import android.animation.LayoutTransition;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.BelirtecTextView;
import com.draverio.ezanvakti.util.ui.BottomSheetBehaviorWithDisabledState;
import com.draverio.ezanvakti.util.ui.CustomGridView;

import broadcast.LocalBroadcast;
import app.landebex.CityLocator;
import app.landebex.DateUtils;
import app.landebex.LocationData;
import app.landebex.MenuEntry;
import app.landebex.NextPrayer;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.landebex.ReminderConfig;
import app.landebex.UpdateTimes;
import app.home.ActionCallback;
import app.home.FeedAdapter;
import app.home.ItemListAdapter;
import app.io.StringUtils2;
import location.LocationHelper;
import time.TimeUtil;

import java.io.File;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * The main app screen composing two grid views, a header including a date text
 * view and a Recycler view as content body.
 */
public final class PrayerTimesFragment3 extends PrayerBaseFragment implements ActionCallback {

    public boolean is24Hour = true;
    public boolean paused = false;

    public boolean celsius = true;
    public RecyclerView recyclerView;

    public View sheetView;
    public LinearLayout headerLayout;
    public RelativeLayout headerContainer;
    public TextView dateText;
    public LinearLayout cardContainer;
    public LinearLayout bannerLayout;
    public LinearLayout bottomLayout;
    public BelirtecTextView makruhText;
    public int visibleCount = 5;

    public Toolbar toolbar;
    public TextView bannerTitle;
    public TextView bannerSubtitle;
    public ArrayList<ReminderConfig> quickItems;
    public BottomSheetBehaviorWithDisabledState sheetBehavior;
    public UpdateTimes prayerConfig;


    public TimelyView hourTens;
    public TimelyView hourOnes;
    public TimelyView minuteTens;
    public TimelyView minuteOnes;
    public TimelyView secondTens;
    public TimelyView secondOnes;

    public PrayerTimes prayerData;

    public float scrollOffset = 0f;


    public PrayerTimesFragment3() {
    }


    public final DescendingComparator descendingComparator = new DescendingComparator();


    public NextPrayer appState;
    public ArrayList<Integer> cardTypes = new ArrayList<>();
    public FeedAdapter prayerAlarm;
    public ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View.OnLayoutChangeListener headerLayoutListener;


    public com.draverio.ezanvakti.util.HicriHesap.HijriCalendar hijriCalendar;
    public LocationData forecastRepository;
    public CityLocator locator;

    public boolean compactMode = false;

    public boolean iftarEnabled = false;
    public CustomGridView firstGrid;
    public CustomGridView secondGrid;


    public boolean pendingFlag = false;

    public PrayerTimesFragment3(int i) {
        compactMode = true;
    }

    public DateUtils dateFormatter;

    @Override
    public final void onActivityCreated(Bundle savedInstanceStateBundle) {
        super.onActivityCreated(savedInstanceStateBundle);
        onChangeListener = this;

        this.dateFormatter = new DateUtils();

        int adjustmentDays = prefs.getInt("hicriduzeltmeint", 0);
        celsius = prefs.getBoolean("iscelcius", true);

        hijriCalendar = new com.draverio.ezanvakti.util.HicriHesap.HijriCalendar(Calendar.getInstance(), adjustmentDays, getHostActivity());
        // month 9 of the Hijri calendar is Ramadan
        iftarEnabled = prefs.getBoolean("iftarsayaci", hijriCalendar.getMonth() == 9);

        prayerData = ((EzanVaktiApplication) getHostActivity().getApplication()).getPrayerTimes();
        appState = prayerData.getNextPrayer();
        prayerConfig = prayerData.today;


        locator = new CityLocator(getHostActivity(), prayerData, new MainLocationHandler(this));

        AppBarLayout appbarLayout = rootView.findViewById(R.id.app_bar_layout);
        // When this file exists the app bar gets color 0, which is fully transparent; otherwise it
        // gets the header2 drawable.
        File hdWallpaperFile = new File(getHostActivity().getFilesDir() + "/mm/mm.mobilex");
        if (hdWallpaperFile.exists()) {
            appbarLayout.setBackgroundColor(0);
        } else {
            appbarLayout.setBackgroundResource(R.drawable.header2);
        }
        UiModeManager uiModeManager = (UiModeManager) getHostActivity().getSystemService(Context.UI_MODE_SERVICE);
        // Television and car UI modes force darkMode, which makes perform() use borderless ripples
        // for the bottom row buttons.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR)
            darkMode = true;

        sheetView = rootView.findViewById(R.id.bottom_sheet);
        sheetBehavior = (BottomSheetBehaviorWithDisabledState) BottomSheetBehavior.from(sheetView);
        sheetBehavior.setHideable(false);
        {

            // The new Behavior must be installed before it is read back, so the sheet listener
            // receives this same instance and not null.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
            params.setBehavior(new AppBarLayout.Behavior());
            AppBarLayout.Behavior behaviour = (AppBarLayout.Behavior) (params).getBehavior();

            sheetBehavior.addBottomSheetCallback(new BottomSheetStateListener(this, behaviour));
        }

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        float scale = displayMetrics.density;
        // Above 1.1 font scale the header grows. Base 55dp, plus 10 below 360dp smallest width,
        // plus 10 from scale 1.2. For example, scale 1.3 on a 320dp screen gives 75dp, which is
        // 150 px at density 2.
        if (getHostActivity().getResources().getConfiguration().fontScale > 1.1F) {
            View container = (RelativeLayout) toolbar.findViewById(R.id.header_images);
            int baseHeight = 55;
            if (getHostActivity().getResources().getConfiguration().smallestScreenWidthDp < 360)
                baseHeight += 10;
            if (getHostActivity().getResources().getConfiguration().fontScale >= 1.2F)
                baseHeight += 10;

            int finalHeight = (int) (baseHeight * displayMetrics.density);

            container.getLayoutParams().height = finalHeight;

            toolbar.getLayoutParams().height = finalHeight;

            // The wallpaper cell's top margin equals the toolbar height, so it starts below the
            // toolbar.
            View headerImage = appbarLayout.findViewById(R.id.wallpaper_cell);
            ((CollapsingToolbarLayout.LayoutParams) headerImage.getLayoutParams()).topMargin = finalHeight;
        }
        firstGrid = sheetView.findViewById(R.id.scroll1);
        secondGrid = rootView.findViewById(R.id.scroll2);


        // One quick slot per 64dp, minus one that perform() reserves for the sheet toggle. For
        // example, 360dp gives 5 and then 4. Columns are one per 106dp, so 360dp gives 3.
        visibleCount = getResources().getConfiguration().smallestScreenWidthDp / 64;
        int cols = getResources().getConfiguration().smallestScreenWidthDp / 106;

        visibleCount--;

        firstGrid.setNumColumns(cols);
        firstGrid.setOnTouchListener(new ScrollTouchListener2(this));

        int bottomSheetHeight = getResources().getDimensionPixelSize(R.dimen.bottomsheetheight);

        // The peek height equals the height of the button row, so the collapsed sheet shows
        // exactly that row.
        sheetBehavior.setPeekHeight(bottomSheetHeight, true);

        View cellsWrapper = sheetView.findViewById(R.id.bottomlayout);
        cellsWrapper.getLayoutParams().height = bottomSheetHeight;

        menuEntries = ((EzanVaktiApplication) getHostActivity().getApplicationContext()).menuEntries;


        if (getHostActivity().getPackageName().equals("com.draverio.ezanvakti")) {
            getHostActivity();
        }


        prefs.getInt("local", 1);
        is24Hour = prefs.getBoolean("is24", true);

        cardContainer = rootView.findViewById(R.id.card_container);

        bannerLayout = rootView.findViewById(R.id.stickyLayout);
        if (bannerLayout != null)
            bannerLayout.setVisibility(View.GONE);

        bottomLayout = rootView.findViewById(R.id.bottom_cells);

        // CHANGING transitions are off by default and must be enabled. One transition object is
        // shared by both containers. A failure here only loses the animation.
        try {
            LayoutTransition lt = new LayoutTransition();
            lt.setDuration(100);
            lt.enableTransitionType(LayoutTransition.CHANGING);
            if (cardContainer != null)
                cardContainer.setLayoutTransition(lt);
            if (bannerLayout != null)
                bannerLayout.setLayoutTransition(lt);

        } catch (Exception e) {
        }

        // updateGridLayout() needs both secondGrid and headerContainer, so it must run after both
        // are assigned.
        headerLayout = (LinearLayout) ((CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar)).getChildAt(0);
        this.headerContainer = headerLayout.findViewById(R.id.header_container);
        updateGridLayout();



        dateText = (TextView) headerLayout.findViewById(R.id.date_text);
        makruhText = (BelirtecTextView) headerLayout.findViewById(R.id.imsak_text);

        appbarLayout.addOnOffsetChangedListener(new AppBarOffsetListener3(this));


        ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) sheetView.getLayoutParams();

        // Rows are the ceiling of entries divided by cols. For example, 10 entries in 3 columns
        // gives 3 rows, plus 1, so 4 rows.
        int rows = this.menuEntries.size() / cols;

        int finalRows = rows;
        if (cols * rows < this.menuEntries.size())
            finalRows++;

        // The sheet height is peek height plus 85dp per row, capped at screen height minus 83dp,
        // so a long menu never covers the whole screen.
        int calculatedHeight = bottomSheetHeight + finalRows * ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, displayMetrics));
        params.height = Math.min(calculatedHeight, displayMetrics.heightPixels - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83, displayMetrics)));
        sheetView.setLayoutParams(params);

        bannerTitle = (TextView) bannerLayout.findViewById(R.id.emek);
        bannerSubtitle = (TextView) bannerLayout.findViewById(R.id.Omekti);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.cardList);

        // ids of the card types shown in the feed, in display order
        cardTypes = new ArrayList<>();
        // Card 18, when enabled, is always first in the feed.
        boolean kuranStoryEnabled = prefs.getBoolean("isstory", true);
        if (kuranStoryEnabled)
            cardTypes.add(18);

        // The fasting window is Hijri month 8 after day 20, all of month 9, and day 1 of month 10
        // until one hour after prayerConfig.lastCity.
        boolean isOrucAyi = (hijriCalendar.getMonth() == 8 && hijriCalendar.getDay() > 20) || hijriCalendar.getMonth() == 9 || (hijriCalendar.getMonth() == 10 && hijriCalendar.getDay() == 1 && TimeUtil.now() < (prayerConfig.lastCity.getTime() + 60 * 60 * 1000));
        if ((regionId == 1 || regionId == 15) && isOrucAyi) {
            cardTypes.add(14);
            // Card 17 needs month 9, region 1, and a recipes file whose name ends in the current
            // Gregorian year.
            if (hijriCalendar.getMonth() == 9 && regionId == 1 && new File(getHostActivity().getFilesDir().getAbsolutePath() + "/recipes" + Calendar.getInstance().get(Calendar.YEAR) + ".json").exists()) {
                cardTypes.add(17);
            }
        }

        long now = TimeUtil.now();
        Date dstDate = PrayerTimes.dstEnd;

        // The window runs from 48 hours before PrayerTimes.dstEnd to 2 hours after it. If the
        // fasting check already added 14, the list holds 14 twice.
        if (dstDate.getTime() - 48 * 60 * 60 * 1000 < now && now < dstDate.getTime() + 2 * 60 * 60 * 1000) {
            cardTypes.add(14);
        }
        cardTypes.add(10);
        cardTypes.add(3);
        cardTypes.add(4);
        cardTypes.add(5);
        cardTypes.add(7);

        if (regionId == 1)
            cardTypes.add(8);

        cardTypes.add(12);
        cardTypes.add(9);
        cardTypes.add(21);
        if (regionId == 1 || regionId == 2)
            cardTypes.add(19);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        CoordinatorLayout.LayoutParams recyclerParams = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
        // The bottom margin equals the peek height, so the last card ends above the collapsed
        // sheet.
        recyclerParams.bottomMargin = bottomSheetHeight;


        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        try {

            quickItems = new ArrayList<>();
            // Sorting a clone leaves the order of menuEntries unchanged for the grid adapter. With
            // fewer entries than visibleCount, get() throws and is caught. quickItems then keeps
            // the entries already added.
            ArrayList<ReminderConfig> menuClone = (ArrayList<ReminderConfig>) menuEntries.clone();
            Collections.sort(menuClone, descendingComparator);
            for (int i = 0; i < visibleCount; i++) {
                ReminderConfig currentEntry = menuClone.get(i);
                quickItems.add(i, currentEntry);
            }

        } catch (Exception ex) {
        }
        ItemListAdapter itemListAdapter = new ItemListAdapter(getHostActivity(), menuEntries);


        // These flags must reach the adapter before setAdapter, so the first draw already shows
        // the highlights.
        isInitialized = prefs.getBoolean("namazdayim", false);
        isFlagged = prefs.getBoolean("isvaktinde", false);
        customDayTargetMillis = prefs.getLong("ozelgunhedef", 0);
        itemListAdapter.highlightZero = isInitialized;
        itemListAdapter.highlightThirty = isFlagged;
        itemListAdapter.notifyUntil = customDayTargetMillis;


        firstGrid.setAdapter(itemListAdapter);

        firstGrid.setOnItemClickListener(itemClickListener);


        // perform() reads quickItems and sheetBehavior, so it must run last.
        perform();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridLayout();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                   Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_pager_list, viewGroup, false);
        rootView.setBackgroundColor(getResources().getColor(R.color.welcome_status_bar));

        // compactMode is set only by the int constructor. In that mode the view is returned
        // wrapped in a card.
        if (!compactMode)
            return rootView;
        else
            return wrapInCard(rootView);
    }

    @Override
    public final boolean isSupportedFeature() {
        try {
            // Returns true only when the sheet was not collapsed and a collapse was requested. If
            // it is already collapsed, or anything throws, it returns false.
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.ezanvakti.kuran.radio.notification.stop");
        filter.addAction("com.draverio.ezanvakti.unbind");
        filter.addAction("com.draverio.namazdayim.Aktif");
        filter.addAction("com.draverio.namazdayim.Pasif");

        // The same receiver is registered with the local hub and with the context. onStop must
        // unregister from both to keep the pairs matched.
        LocalBroadcast.getInstance(getHostActivity()).registerReceiver(broadcastReceiver, filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getHostActivity().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getHostActivity().registerReceiver(broadcastReceiver, filter);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LocalBroadcast.getInstance(getHostActivity()).unregisterReceiver(broadcastReceiver);
        getHostActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    public boolean darkMode = false;

    @Override
    public final void onResume() {
        super.onResume();

        // Prayer data is fetched again on each resume, so changes made while paused are picked up.
        prayerData = ((EzanVaktiApplication) getHostActivity().getApplication()).getPrayerTimes();
        appState = prayerData.getNextPrayer();
        prayerConfig = prayerData.today;

        try {

            viewPager.setAdapter(new CityPagerAdapter(this));
            if (pageChangeListener != null)
                viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = new CityPageChangeListener2(this);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(prayerData.cityIndex);
            updatePageDots(prayerData.cityIndex);
        } catch (Exception ex) {
        }
        try {
            BelirtecTextView vakitText = (BelirtecTextView) rootView.findViewById(R.id.imsak_text);
            vakitText.setScreen(scrollOffset == 0);
        } catch (Exception ex) {
        }

        // The feed adapter is built once and never in compact mode. It uses cardTypes as built in
        // onActivityCreated.
        if (prayerAlarm == null && !compactMode)
            prayerAlarm = new FeedAdapter(getHostActivity(), cardTypes, regionId, prefs, hijriCalendar, false, false);

        if (recyclerView != null) {
            // Posting defers adapter assignment until the RecyclerView has been processed by its
            // message queue.
            recyclerView.post(new AdapterAssignRunnable(this));
        }

        paused = false;
        isInitialized = prefs.getBoolean("namazdayim", false);
        isFlagged = prefs.getBoolean("isvaktinde", false);
        selectedPrayer = prefs.getInt("okunansonvakit", 0);
        savedPrayerIndex = prefs.getInt("kilinansonvakit", 0);
        long nDays = prefs.getLong("ozelgunhedef", 0);
        customDayTargetMillis = nDays;

        hourOnes = (TimelyView) rootView.findViewById(R.id.hour_ones);
        hourTens = (TimelyView) rootView.findViewById(R.id.hour_tens);
        minuteOnes = (TimelyView) rootView.findViewById(R.id.minute_ones);
        minuteTens = (TimelyView) rootView.findViewById(R.id.minute_tens);
        secondOnes = (TimelyView) rootView.findViewById(R.id.second_ones);
        secondTens = (TimelyView) rootView.findViewById(R.id.second_tens);

        View headerDateView = rootView.findViewById(R.id.content_text);
        headerDateView.setOnClickListener(clickListener);

        updateDateText();

        // Clearing pending what=0 messages first keeps repeated resumes from starting a second
        // tick chain. The first tick comes 250 ms later.
        handler.removeMessages(0);

        handler.sendEmptyMessageDelayed(0, 250L);

        // Page 0 is the current-location page, as updatePageDots() marks it, so only that page
        // asks for a fix.
        if (viewPager.getCurrentItem() == 0)
            requestLocation();
        try {
            ItemListAdapter itemListAdapter = (ItemListAdapter) firstGrid.getAdapter();
            itemListAdapter.notifyUntil = customDayTargetMillis;
            itemListAdapter.savedIndex = savedPrayerIndex;
            itemListAdapter.currentIndex = selectedPrayer;
            itemListAdapter.highlightThirty = isFlagged;
            itemListAdapter.highlightZero = isInitialized;
            itemListAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public final void onDestroy() {
        try {
            if (prayerAlarm != null)
                prayerAlarm.unregisterReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The handler is dropped before super.onDestroy().
        handler = null;
        super.onDestroy();
    }


    public ArrayList<ReminderConfig> menuEntries;

    public final MenuClickListener2 menuClickListener = new MenuClickListener2(this);
    public int pageIndex = 0;

    /**
     * Short portrait screens (under 640dp high) and landscape use 3 columns with 5dp spacing.
     * Other layouts use 2 columns with 10dp spacing.
     */
    public final void updateGridLayout() {
        boolean isPhone = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && getHostActivity().getResources().getConfiguration().screenHeightDp < 640;
        if (isPhone || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams gridParams;
            if (getHostActivity().getResources().getConfiguration().screenWidthDp > 600) {
                gridParams = (RelativeLayout.LayoutParams) secondGrid.getLayoutParams();
                // 600 dp rounded down to whole pixels. At density 2.625 this gives 1575 px.
                gridParams.width = (int) (displayMetrics.density * 600);
            } else {
                gridParams = (RelativeLayout.LayoutParams) secondGrid.getLayoutParams();
                gridParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            secondGrid.setLayoutParams(gridParams);
            int spacing = (int) (displayMetrics.density * 5);
            secondGrid.setHorizontalSpacing(spacing);
            secondGrid.setVerticalSpacing(spacing);
            secondGrid.setNumColumns(3);

            gridParams = (RelativeLayout.LayoutParams) secondGrid.getLayoutParams();
            spacing = (int) (displayMetrics.density * 5);
            gridParams.rightMargin = spacing;
            gridParams.topMargin = spacing;
            gridParams.leftMargin = spacing;
            secondGrid.setLayoutParams(gridParams);
        } else {
            RelativeLayout.LayoutParams gridParams;
            // Tall portrait screens wider than 500dp cap the grid at 480dp. Narrower ones fill the
            // parent.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    && getHostActivity().getResources().getConfiguration().screenWidthDp > 500) {
                gridParams = (RelativeLayout.LayoutParams) secondGrid.getLayoutParams();
                gridParams.width = (int) (displayMetrics.density * 480);
            } else {
                gridParams = (RelativeLayout.LayoutParams) secondGrid.getLayoutParams();
                gridParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            secondGrid.setLayoutParams(gridParams);
            secondGrid.setHorizontalSpacing((int) (displayMetrics.density * 10));
            secondGrid.setVerticalSpacing((int) (displayMetrics.density * 10));
            secondGrid.setNumColumns(2);
        }
        if (headerLayoutListener != null)
            headerContainer.removeOnLayoutChangeListener(headerLayoutListener);
        headerLayoutListener = new ViewLayoutChangeListener(this);
        headerContainer.addOnLayoutChangeListener(headerLayoutListener);
        headerContainer.requestLayout();
    }


    public final AlarmToggleReceiver broadcastReceiver = new AlarmToggleReceiver(this);

    public final MenuItemClickListener itemClickListener = new MenuItemClickListener(this);


    public static void resetViews(PrayerTimesFragment3 screen) {
        try {
            screen.cardContainer.removeAllViews();
        } catch (Exception ex) {
        }

        PrayerFetchThread prayerFetchThread = new PrayerFetchThread(screen);
        prayerFetchThread.start();
    }

    /**
     * Each value splits into tens and ones. For example, 14 gives 1 and 4. Only digits whose shown
     * value differs are animated, over 150 ms.
     */
    public static void animateTime(PrayerTimesFragment3 screen, int hours, int minutes, int seconds) {
        // secondOnes is null until onResume looks up the digit views.
        if (screen.secondOnes != null) {
            int hourTensDigit = hours / 10;
            int hourOnesDigit = hours - hourTensDigit * 10;

            int minuteTensDigit = minutes / 10;
            int minuteOnesDigit = minutes - minuteTensDigit * 10;

            int secondTensDigit = seconds / 10;
            int secondOnesDigit = seconds - secondTensDigit * 10;
            if (screen.hourTens.getText() != hourTensDigit)
                screen.hourTens.animate(screen.hourTens.getText(), hourTensDigit).setDuration(150).start();

            if (screen.hourOnes.getText() != hourOnesDigit)
                screen.hourOnes.animate(screen.hourOnes.getText(), hourOnesDigit).setDuration(150).start();

            if (screen.minuteTens.getText() != minuteTensDigit)
                screen.minuteTens.animate(screen.minuteTens.getText(), minuteTensDigit).setDuration(150).start();

            if (screen.minuteOnes.getText() != minuteOnesDigit)
                screen.minuteOnes.animate(screen.minuteOnes.getText(), minuteOnesDigit).setDuration(150).start();

            if (screen.secondTens.getText() != secondTensDigit)
                screen.secondTens.animate(screen.secondTens.getText(), secondTensDigit).setDuration(150).start();

            if (screen.secondOnes.getText() != secondOnesDigit)
                screen.secondOnes.animate(screen.secondOnes.getText(), secondOnesDigit).setDuration(150).start();
        }
    }


    /**
     * Finds the forecast entry whose id equals the hour of date (0–23). Without a match the
     * thermometer icon stays and the text is unchanged.
     */
    public static void showHourWeather(PrayerTimesFragment3 screen, Date date, ImageView iconView, TextView temperatureView) {
        if (screen.forecastRepository != null) {

            iconView.setImageResource(R.drawable.thermo);
            try {
                for (MenuEntry entry : (ArrayList<MenuEntry>) screen.forecastRepository.entries) {
                    if (entry.id == date.getHours()) {
                        // Multiply 0 and add white turns every pixel's color white.
                        iconView.setColorFilter(new LightingColorFilter(0x000000, 0xFFFFFFFF));
                        // entry.order is floored. For example, 21.7 shows as "21°".
                        temperatureView.setText(String.format("%.0f°", Math.floor(entry.order)));
                        int[] iconIds = LocationData.ICON_IDS;
                        int iconRes = iconIds[LocationData.parseIndex(entry.name)];
                        // An icon id of 0 keeps the thermometer image.
                        if (iconRes != 0)
                            Glide.with(iconView).load(iconRes).into(iconView);
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void setErrorStatus(PrayerTimesFragment3 screen) {
        try {
            TextView contentText = (TextView) screen.headerLayout.findViewById(R.id.content_text);
            contentText.setText(R.string.timesForecastText);
            contentText.setTextColor(screen.getResources().getColor(R.color.welcome_green));
        } catch (Exception ex) {

        }
    }

    public static void setNormalStatus(PrayerTimesFragment3 screen) {
        try {
            TextView contentText = (TextView) screen.headerLayout.findViewById(R.id.content_text);

            contentText.setText(R.string.okunacaklar);
            contentText.setTextColor(screen.getResources().getColor(R.color.welcome_dark));
        } catch (Exception ex) {

        }
    }

    /**
     * Seconds are dropped and minutes wrap at 60, while hours do not. For example, 5,430,000 ms is
     * 5430 s, which is 1 hour and 30 minutes. Under one hour only minutes are shown, so 59,999 ms
     * shows 0 minutes.
     */
    public static void updateCountdown(PrayerTimesFragment3 screen, BelirtecTextView countdownView, long millis) {
        int totalSeconds = (int) (millis / 1000);
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        String timeStr;
        if (hours > 0) {
            StringBuilder builder = new StringBuilder();
            StringUtils2.appendFormatted(" %2d", new Object[]{hours}, builder, " ");
            builder.append(screen.getString(R.string.hours));
            StringUtils2.appendFormatted(" %2d", new Object[]{minutes}, builder, " ");
            timeStr = builder.append(screen.getString(R.string.minute)).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            StringUtils2.appendFormatted(" %2d", new Object[]{minutes}, builder, " ");
            timeStr = builder.append(screen.getString(R.string.minute)).toString();
        }


        String combinedText = screen.getString(R.string.makruhTime) + "\n" + timeStr;
        countdownView.setKerahat(combinedText);
    }


    /**
     * Rebuilds the bottom row from scratch. The row fades out, gets one button per quick item plus
     * the sheet toggle, and fades back in.
     */
    @Override
    public final void perform() {
        LinearLayout layoutBottom = sheetView.findViewById(R.id.bottomlayout);
        layoutBottom.setPadding(0, (int) (displayMetrics.density * 8), 0, (int) (displayMetrics.density * 8));
        layoutBottom.removeAllViews();

        layoutBottom.animate().alpha(0).setDuration(200).start();

        // The theme attribute is resolved to a resource id once. The TypedArray is recycled before
        // the loop.
        int attributeId = darkMode ? R.attr.selectableItemBackgroundBorderless : R.attr.selectableItemBackground;
        TypedArray resolvedAttributes = getHostActivity().getTheme().obtainStyledAttributes(new int[]{attributeId});
        int rippleResource = resolvedAttributes.getResourceId(0, 0);
        resolvedAttributes.recycle();

        for (int i = 0; i < quickItems.size(); i++) {
            ReminderConfig entry = quickItems.get(i);
            ImageButton button = new ImageButton(getHostActivity());

            button.setColorFilter(getResources().getColor(R.color.unicode_grey));
            button.setBackgroundResource(rippleResource);
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            try {
                button.setImageResource(entry.thirdIndex);
            } catch (Exception ex) {
            }
            // Entry 0 is tinted while isInitialized is set. Entry 45 is tinted while now is before
            // customDayTargetMillis. Entry 30 is tinted while isFlagged is set and selectedPrayer
            // differs from savedPrayerIndex.
            if (entry.firstIndex == 0 && isInitialized)
                button.setColorFilter(getResources().getColor(R.color.birinden_farklý));
            else if ((entry.firstIndex == 45 && Calendar.getInstance().getTimeInMillis() < customDayTargetMillis) || entry.firstIndex == 30 && isFlagged && selectedPrayer != savedPrayerIndex)
                button.setColorFilter(getResources().getColor(R.color.birinden_farklý));
            button.setTag(entry);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            buttonParams.weight = 1 / 10f;
            buttonParams.gravity = Gravity.CENTER;
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics);
            button.setPadding(padding, padding, padding, padding);

            button.setLayoutParams(buttonParams);
            button.setOnClickListener(menuClickListener);
            layoutBottom.addView(button);
        }
        ImageButton button = new ImageButton(getHostActivity());
        button.setBackgroundResource(rippleResource);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The arrow reflects the sheet state at build time: up when collapsed, down otherwise.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
            Glide.with(button).load(R.drawable.ic_arrow_upward_black_24dp).into(button);
        else
            Glide.with(button).load(R.drawable.ic_arrow_downward_black_24dp).into(button);


        // The toggle takes one slot of visibleCount + 1. For example, 1080 px / (4 + 1) gives 216
        // px.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels / (visibleCount + 1), ViewGroup.LayoutParams.MATCH_PARENT);
        buttonParams.gravity = Gravity.CENTER;
        button.setLayoutParams(buttonParams);
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, displayMetrics);
        button.setPadding(v, v, v, v);
        button.setOnClickListener(new BottomSheetToggleListener(this));
        layoutBottom.addView(button);
        layoutBottom.invalidate();
        layoutBottom.animate().alpha(1).setDuration(200).start();
    }

    public final void menuClick(View v) {
        // In compact mode clicks do nothing.
        if (!compactMode) {
            ReminderConfig button = (ReminderConfig) v.getTag();

            // Only entries below 80 are counted. The read key and the write key must name the same
            // preference.
            if (button.firstIndex < 80) {
                int count = prefs.getInt("count" + button.firstIndex, 0);
                prefs.edit().putInt(TimeUtil.concat("count", button.firstIndex), count + 1).apply();

            }

            super.onItemTagClicked(v, (ItemListAdapter) firstGrid.getAdapter());
            // Entries 0 and 45 are the ones whose tint depends on state, so the row is rebuilt
            // after them.
            if (button.firstIndex == 0 || button.firstIndex == 45) {
                perform();
            }
        }

    }

    public final void updatePageDots(int currentPage) {
        try {
            LinearLayout container = (LinearLayout) rootView.findViewById(R.id.dots_container);
            container.removeAllViews();
            // Index 0 gets the location icon and every other city a dot with a 3dp left margin,
            // all 6dp square. The current page is tinted.
            for (int i = 0; i < prayerData.cities.size(); i++) {
                if (i == 0) {
                    ImageView currentLocationIcon = new ImageView(getHostActivity());
                    currentLocationIcon.setLayoutParams(new ViewGroup.LayoutParams((int) (getResources().getDisplayMetrics().density * 6), (int) (getResources().getDisplayMetrics().density * 6)));
                    currentLocationIcon.setImageResource(R.drawable.mylocation);
                    if (currentPage == 0)
                        currentLocationIcon.setColorFilter(getResources().getColor(R.color.birinciVakitRenk));
                    container.addView(currentLocationIcon);
                } else {
                    ImageView dot = new ImageView(getHostActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (getResources().getDisplayMetrics().density * 6), (int) (getResources().getDisplayMetrics().density * 6));
                    params.leftMargin = (int) (getResources().getDisplayMetrics().density * 3);
                    dot.setLayoutParams(params);
                    dot.setImageResource(R.drawable.dots);
                    dot.setId(R.id.item_touch_helper_previous_elevation);
                    container.addView(dot);
                    if (currentPage == i)
                        dot.setColorFilter(getResources().getColor(R.color.birinciVakitRenk));
                }
            }
        } catch (Exception ex) {
        }

    }

    public final void requestLocation() {
        try {
            LocationHelper locationHelper = new LocationHelper(getHostActivity());
            locationHelper.requestLocation(new MainLocationHandler(this));
        } catch (SecurityException ex) {
            // Without location permission the request throws SecurityException, which is shown as
            // a toast instead of propagating.
            Toast.makeText(getHostActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
        }
    }

    public final LongVersionToastClickListener clickListener = new LongVersionToastClickListener(this);
    public TimerHandler handler = new TimerHandler(this);
    public View rootView;

    public final void updateDateText() {
        Calendar cal = Calendar.getInstance();

        try {

            DateFormatSymbols symbols = new DateFormatSymbols(getResources().getConfiguration().locale);
            // For Kurdish the Gregorian month names come from R.array.kurdish_hicri.
            if (getResources().getConfiguration().locale.getLanguage().equals("ku")) {
                symbols.setMonths(getResources().getStringArray(R.array.kurdish_hicri));
            }
            dateText.setText(DateUtils.formatDay(cal.getTime()) + " " + new SimpleDateFormat("MMMM", symbols).format(cal.getTime()) + " " + new SimpleDateFormat("yyyy").format(cal.getTime()) + " - "
                    + String.format("%d", hijriCalendar.getDay()) + " " + getResources().getStringArray(R.array.hicri_ay_adlari)[hijriCalendar.getMonth() - 1] + " " + String.format("%d", hijriCalendar.getYear()));
            int holidayCode = hijriCalendar.holidayCode();

            // A holiday code of -1 means no holiday. Other codes index R.array.holidays, shown on
            // a second line.
            if (holidayCode > -1) {
                dateText.setText(dateText.getText().toString() + "\n" + getResources().getStringArray(R.array.holidays)[holidayCode]);
            }
            ((PrayerTimesAdapter) secondGrid.getAdapter()).notifyDataSetChanged();

        } catch (Exception ex) {
            // Any failure, including an unset grid adapter, is logged. Text already set stays.
            ex.printStackTrace();
        }
    }
}
