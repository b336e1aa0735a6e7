/*
 * Builds and runs the home screen: a header widget chosen by pageType, a feed of cards chosen by
 * id, and a bottom sheet whose collapsed strip holds shortcut buttons and whose body holds the
 * full menu grid. onCreateView must run first because onActivityCreated reads rootView to find the
 * app bar, sheet, grid and feed list. onActivityCreated then sizes the toolbar and sheet, picks
 * the feed card ids and shortcuts, and calls perform to fill the strip. onResume reloads the
 * preference flags into the inherited fields and the grid adapter, and creates the feed adapter on
 * first resume. A receiver is registered in onStart and removed in onStop.
 */
package app.prayer.ui;

import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.ui.FancyClockWidget;
import com.draverio.ezanvakti.ui.GaugageWidget;
import com.draverio.ezanvakti.ui.VaktinCikmasinaWidget;
import com.draverio.ezanvakti.ui.view.SunView;
import com.draverio.ezanvakti.util.ui.BottomSheetBehaviorWithDisabledState;
import com.draverio.ezanvakti.util.ui.CustomGridView;

import app.landebex.AppHelper;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.landebex.ReminderConfig;
import app.home.ActionCallback;
import app.home.FeedAdapter;
import app.home.ItemListAdapter;
import app.toolbar.PrayerTimeHeader;
import broadcast.LocalBroadcast;
import time.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

/**
 * Home screen with a header widget, a card feed and a bottom sheet holding the menu grid.
 */
public final class HomeFragment extends PrayerBaseFragment implements ActionCallback {

    public View rootView;
    public int headerHeight = 0;
    /**
     * Selects the header widget in onActivityCreated: 5 gives the gauge, 6 the clock with
     * countdown and stories, 7 the sun view. Value 5 also allows the story card in the feed.
     */
    public int pageType = 5;
    public CustomGridView gridView;
    /**
     * Set only by the two-argument constructor; when true, menu clicks are ignored, the sheet and
     * feed are hidden, no feed adapter is created and the view is returned wrapped in a card.
     */
    public boolean embedded = false;

    public BottomSheetBehaviorWithDisabledState sheetBehavior;
    public View sheetView;
    public RecyclerView storyList;
    /**
     * Card ids in display order, handed to FeedAdapter in onResume, so they must be filled in
     * onActivityCreated before the first resume.
     */
    public ArrayList<Integer> cardIds = new ArrayList<>();
    public FeedAdapter prayerAlarm;
    public PrayerTimeHeader drawerHelper;

    /**
     * Replaced in onActivityCreated by the screen width in 64 dp slots minus one, leaving one slot
     * for the toggle button.
     */
    public int maxShortcuts = 5;
    public ArrayList<ReminderConfig> shortcutItems;
    public ArrayList<ReminderConfig> allItems;
    public LinearLayout widgetContainer;
    public com.draverio.ezanvakti.util.HicriHesap.HijriCalendar hijriCalendar;
    public boolean darkMode = false;
    public float scaleFactor = 0.0f;

    /**
     * Marks the fragment as embedded; the variant argument is not stored.
     */
    public HomeFragment(int pageType, int variant) {
        this.embedded = true;
        this.pageType = pageType;
    }

    public HomeFragment(int pageType) {
        this.pageType = pageType;
    }

    public final DescendingComparator2 stateHolder = new DescendingComparator2();

    /**
     * Rebuilds the shortcut strip from shortcutItems, then adds the expand/collapse toggle as its
     * last button, so sheetView, sheetBehavior and shortcutItems must already be set.
     */
    @Override
    public final void perform() {
        LinearLayout lyt = (LinearLayout) sheetView.findViewById(R.id.bartable);
        // 8 dp rounded down to whole pixels, so at density 2.625 the vertical padding is 21 px.
        lyt.setPadding(0, (int) (displayMetrics.density * 8), 0, (int) (displayMetrics.density * 8));
        // Existing buttons are dropped first so repeated calls, such as after a menu click, do not
        // stack duplicates.
        lyt.removeAllViews();
        // Fades the strip out over 200 ms; the fade back in is started at the end of this method.
        lyt.animate().alpha(0.0f).setDuration(200L).start();

        // The bordered ripple is used in TV or car mode, the borderless one otherwise.
        TypedArray ta = getHostActivity().getTheme().obtainStyledAttributes(new int[]{
                darkMode ? R.attr.selectableItemBackground : R.attr.selectableItemBackgroundBorderless});

        int background = ta.getResourceId(0, 0);

        // The id is copied out before recycle, since the TypedArray must not be read after it is
        // released.
        ta.recycle();


        for (int i = 0; i < shortcutItems.size(); i++) {
            ReminderConfig ri = shortcutItems.get(i);
            ImageButton shortcutButton = new ImageButton(getHostActivity());
            shortcutButton.setColorFilter(getResources().getColor(R.color.white));
            shortcutButton.setBackgroundResource(background);
            shortcutButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            try {
                // A bad icon id is ignored so one item cannot stop the strip from being built.
                shortcutButton.setImageResource(ri.thirdIndex);
            } catch (Exception ignored) {
            }

            // Icon is tinted yellow for item 0 when isInitialized is set, for item 45 while the
            // current time is before customDayTargetMillis, or for item 30 when isFlagged is set
            // and selectedPrayer differs from savedPrayerIndex; the && parts bind before the ||.
            if (ri.firstIndex == 0 && isInitialized) {
                shortcutButton.setColorFilter(getResources().getColor(
                        R.color.premium_yellow));
            } else if (ri.firstIndex == 45 && Calendar.getInstance().getTimeInMillis() < customDayTargetMillis || ri.firstIndex == 30 && isFlagged && selectedPrayer != savedPrayerIndex) {
                shortcutButton.setColorFilter(getResources().getColor(
                        R.color.premium_yellow));
            }

            // The item travels in the tag so menuClick can read it back from the clicked view.
            shortcutButton.setTag(ri);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Equal small weights split the width left after the fixed-width toggle evenly across
            // the shortcuts.
            buttonParams.weight = (float) 0.1;
            buttonParams.gravity = Gravity.CENTER;
            int pt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics);
            shortcutButton.setPadding(pt, pt, pt, pt);
            shortcutButton.setLayoutParams(buttonParams);
            shortcutButton.setOnClickListener(menuClickListener);
            lyt.addView(shortcutButton);
        }

        // Toggle button shows the up icon while the sheet is collapsed and the down icon
        // otherwise.
        ImageButton toggleButton = new ImageButton(getHostActivity());
        toggleButton.setBackgroundResource(background);
        toggleButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
            Glide.with(toggleButton).load(R.drawable.upml).into(toggleButton);
        else
            Glide.with(toggleButton).load(R.drawable.downml).into(toggleButton);

        // Fixed width of one slot, e.g. 1080 px wide with maxShortcuts 4 gives 1080 / 5 = 216 px.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels / (maxShortcuts + 1), LinearLayout.LayoutParams.MATCH_PARENT);
        buttonParams.gravity = Gravity.CENTER;
        toggleButton.setLayoutParams(buttonParams);
        int pt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, displayMetrics);
        toggleButton.setPadding(pt, pt, pt, pt);
        toggleButton.setOnClickListener(new BottomSheetToggleListener2(this));
        lyt.addView(toggleButton);


        lyt.invalidate();
        lyt.animate().alpha(1.0f).setDuration(200L).start();
    }

    /**
     * Same receiver object is registered in onStart and removed in onStop.
     */
    public final NotificationToggleReceiver updateReceiver = new NotificationToggleReceiver(this);

    public final MenuClickListener3 menuClickListener = new MenuClickListener3(this);

    /**
     * Handles both shortcut buttons and, through the listener classes, menu selections; the tapped
     * view must carry a ReminderConfig tag.
     */
    public final void menuClick(android.view.View v) {

        if (embedded)
            return;

        ReminderConfig ri = (ReminderConfig) v.getTag();

        // Ids below 80 get a per-item counter in prefs raised by one on each tap.
        if (ri.firstIndex < 80) {
            prefs.edit().putInt(TimeUtil.concat("count", ri.firstIndex), this.prefs.getInt("count" + ri.firstIndex, 0) + 1).apply();
        }
        // Shared item handling lives in the base class and needs the grid adapter.
        super.onItemTagClicked(v, (ItemListAdapter) gridView.getAdapter());
        // Items 0 and 45 have their highlight tied to state the base handler can change, so the
        // strip is rebuilt to refresh their tint.
        if (ri.firstIndex == 45 || ri.firstIndex == 0)
            perform();
    }

    /**
     * Returns true only when it collapsed an open sheet, so the caller can treat the event as
     * consumed; any failure counts as not handled.
     */
    @Override
    public final boolean isSupportedFeature() {
        try {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public final MenuItemClickListener2 gridItemClickListener = new MenuItemClickListener2(this);


    /**
     * Expects onCreateView to have set rootView; builds every view and list the rest of the
     * fragment relies on.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers this fragment with the base class as its change listener.
        onChangeListener = this;

        ((EzanVaktiApplication) getHostActivity().getApplicationContext()).setPrayerTimes(new PrayerTimes(getHostActivity()));

        // Hijri date is shifted by a stored day correction, default 0.
        int addToHijri = (prefs.getInt("hicriduzeltmeint", 0));
        hijriCalendar = new com.draverio.ezanvakti.util.HicriHesap.HijriCalendar(Calendar.getInstance(), addToHijri, getHostActivity());


        prefs.getBoolean("iscelcius", true);


        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar);

        drawerHelper = new PrayerTimeHeader(getHostActivity(), (Toolbar) rootView.findViewById(R.id.my_toolbar), false);

        UiModeManager uiModeManager = (UiModeManager) getHostActivity().getSystemService(Context.UI_MODE_SERVICE);
        // TV and car modes switch the strip buttons to the bordered ripple.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
            darkMode = true;
        }

        this.sheetView = rootView.findViewById(R.id.bottom_sheet);
        this.sheetBehavior = (BottomSheetBehaviorWithDisabledState) BottomSheetBehavior.from(sheetView);
        // The sheet can only be collapsed or expanded, never hidden, so the shortcut strip stays
        // on screen.
        sheetBehavior.setHideable(false);

        this.widgetContainer = (LinearLayout) rootView.findViewById(R.id.stateinclude);


        if (pageType == 5) {
            View v = new GaugageWidget(getHostActivity());
            this.widgetContainer.addView(v);
        } else if (pageType == 6) {
            // Header containers are made to wrap the taller clock content; if the parents are not
            // the expected layout types they are left as they are.
            try {
                ((CollapsingToolbarLayout) this.widgetContainer.getParent()).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((AppBarLayout) this.widgetContainer.getParent().getParent()).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } catch (Exception ignored) {
            }
            this.widgetContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.widgetContainer.addView(new FancyClockWidget(getHostActivity()));

            this.widgetContainer.addView(new VaktinCikmasinaWidget(getHostActivity(), false));

            final LinearLayout storyLyt = new LinearLayout(getHostActivity());
            storyLyt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.widgetContainer.addView(storyLyt);

            new com.draverio.ezanvakti.stories.StoryLoader(getHostActivity(), storyLyt, AppHelper.toLanguageCode(regionId), null, getResources().getColor(R.color.white));
        } else if (pageType == 7) {
            this.widgetContainer.addView(new SunView(getHostActivity()));
        }


        // A fresh AppBarLayout behavior is installed so the drag callback below can be attached to
        // it.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        layoutParams.setBehavior(new AppBarLayout.Behavior());
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        Objects.requireNonNull(behavior).setDragCallback(new CollapsedStateFilter(this));

        // Tracks sheet state changes, such as the toggle icon direction shown in perform.
        sheetBehavior.addBottomSheetCallback(new SheetStateCallback2(this));


        //adjust toolbarheight
        View childAt = (RelativeLayout) drawerHelper.toolbar.getChildAt(0);

        int extra = 0;
        // Small screens and large fonts each add 10 dp to the 55 dp toolbar.
        if (getHostActivity().getResources().getConfiguration().smallestScreenWidthDp < 360)
            extra += 10;
        if (getHostActivity().getResources().getConfiguration().fontScale >= 1.2)
            extra += 10;

        // E.g. density 2.625 with both extras gives 2.625 * 75 = 196.875, truncated to 196 px; the
        // background is pushed down by the same amount.
        headerHeight = (int) (this.displayMetrics.density * (55 + extra));
        childAt.getLayoutParams().height = headerHeight;
        drawerHelper.toolbar.getLayoutParams().height = headerHeight;
        ((CollapsingToolbarLayout.LayoutParams) rootView.findViewById(R.id.background).getLayoutParams()).setMargins(0,
                headerHeight, 0, 0);


        gridView = (CustomGridView) sheetView
                .findViewById(R.id.grid);

        // Grid columns are smallest width / 106 dp, e.g. 360 / 106 = 3; shortcuts are 360 / 64 - 1
        // = 4.
        int elementWidth = 106;
        int minWidth = 64;

        //allItemsize list için hesaplama
        int cols = ((getResources().getConfiguration().smallestScreenWidthDp) / elementWidth);
        maxShortcuts = (((getResources().getConfiguration().smallestScreenWidthDp) / minWidth) - 1);

        gridView.setNumColumns(cols);

        gridView.setOnTouchListener(new ScrollTouchListener(this));

        int peekHeight = getResources().getDimensionPixelSize(R.dimen.behavior_peekHeight);
        // The strip is made exactly as tall as the peek so only the strip shows when collapsed.
        sheetBehavior.setPeekHeight(peekHeight, true);
        sheetView.findViewById(R.id.bartable).getLayoutParams().height = peekHeight;

        sheetBehavior.disableShapeAnimations();
        this.allItems = ((EzanVaktiApplication) getHostActivity().getApplicationContext()).menuEntries;

        if (getHostActivity().getPackageName().equals("com.draverio.ezanvakti"))
            getHostActivity();
        prefs.getInt("local", 1);
        prefs.getBoolean("is24", true);


        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener4(this));

        CoordinatorLayout.LayoutParams layoutParams2 = (CoordinatorLayout.LayoutParams) sheetView.getLayoutParams();
        // Rows are rounded up, e.g. 20 items in 3 columns gives 6, then 7 because 18 < 20.
        int colSize = allItems.size() / cols;
        if ((colSize * cols) < allItems.size())
            colSize += 1;
        // Sheet height is peek plus 85 dp per row, capped at the screen height minus 85 dp so the
        // sheet never covers the whole screen.
        int hAs = peekHeight + (colSize) * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, displayMetrics);
        layoutParams2.height = Math.min(hAs, this.displayMetrics.heightPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, displayMetrics));
        sheetView.setLayoutParams(layoutParams2);


        this.storyList = rootView.findViewById(R.id.feedlist);
        cardIds = new ArrayList<>();

        // Card 18 depends on the gauge page and a preference that defaults to on.
        if (pageType == 5 && prefs.getBoolean("isstory", true))
            cardIds.add(18);

        // Card 14 is shown for regions 1 and 15 from month 8 day 21 through month 9, and on month
        // 10 day 1 until one hour after the last time in today's prayer times.
        if ((hijriCalendar.getMonth() == 8 && hijriCalendar.getDay() > 20) || hijriCalendar.getMonth() == 9 || (hijriCalendar.getMonth() == 10 && hijriCalendar.getDay() == 1 && (TimeUtil.now() < ((EzanVaktiApplication) getHostActivity().getApplication()).getPrayerTimes().today.lastCity.getTime() + 3600000))) {
            if (regionId == 1 || regionId == 15)
                cardIds.add(14);
        }

        // Card 17 needs a stored file named recipes plus the current year with a .json ending.
        if (hijriCalendar.getMonth() == 9 && regionId == 1) {
            String fileName = getHostActivity().getFilesDir().getAbsolutePath() + "/" + "recipes" + Calendar.getInstance().get(Calendar.YEAR) + ".json";
            if ((new File(fileName)).exists()) {
                cardIds.add(17);
            }
        }


        long msNow = TimeUtil.now();
        Date dstDateEnd = PrayerTimes.dstEnd;
        // Adds card 14 from two days before the DST end date until two hours after it.
        if (((dstDateEnd.getTime() - 2 * 86400000) < msNow)
                && (msNow < (dstDateEnd.getTime() + 2 * 3600000))) {
            cardIds.add(14);
        }
        // Cards always shown, in this order, with 8 and 19 only in certain regions.
        cardIds.add(10);
        cardIds.add(3);
        cardIds.add(4);
        cardIds.add(5);
        cardIds.add(7);
        if (regionId == 1)
            cardIds.add(8);
        cardIds.add(12);
        cardIds.add(9);
        cardIds.add(21);

        if (regionId == 1 || regionId == 2)
            cardIds.add(19);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        storyList.setLayoutManager(layoutManager);

        ((CoordinatorLayout.LayoutParams) storyList.getLayoutParams()).bottomMargin = peekHeight;

        // Shortcuts are the first maxShortcuts entries of a sorted copy of allItems, so the grid
        // order is untouched; with fewer items, get throws, the catch ends the loop and only the
        // items already added remain.
        try {
            shortcutItems = new ArrayList<>();
            ArrayList<ReminderConfig> al = (ArrayList<ReminderConfig>) allItems.clone();
            Collections.sort(al, stateHolder);
            int i = 0;
            for (; i < maxShortcuts; i++) {
                ReminderConfig ri = al.get(i);
                shortcutItems.add(i, ri);
            }
        } catch (Exception ignored) {
        }

        // Adapter starts with the stored highlight flags so its first draw matches the strip tint.
        ItemListAdapter itemListAdapter = new ItemListAdapter(getHostActivity(), this.allItems);
        isInitialized = prefs.getBoolean("namazdayim", false);
        isFlagged = prefs.getBoolean("isvaktinde", false);
        customDayTargetMillis = prefs.getLong("ozelgunhedef", 0);
        itemListAdapter.highlightZero = isInitialized;
        itemListAdapter.highlightThirty = isFlagged;
        itemListAdapter.notifyUntil = customDayTargetMillis;
        gridView.setAdapter(itemListAdapter);
        this.gridView.setOnItemClickListener(gridItemClickListener);


        // Needs shortcutItems and sheetBehavior from above, so it must stay after them.
        perform();


        // Views are still built when embedded so other code can use them; they are only hidden.
        if (embedded) {
            sheetView.setVisibility(View.GONE);
            storyList.setVisibility(View.GONE);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.main_ver2, container, false);

        rootView.setBackgroundColor(getResources().getColor(R.color.list_background));

        // Embedded copies are returned inside a card wrapper instead of the bare layout.
        if (embedded)
            return wrapInCard(rootView);

        return rootView;
    }


    @Override
    public void onDestroy() {

        // The feed adapter exists only after a non-embedded resume, hence the null check; errors
        // while unregistering are logged and teardown goes on.
        try {
            if (this.prayerAlarm != null)
                this.prayerAlarm.unregisterReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Removes the header's receiver before the fragment is destroyed.
        LocalBroadcast.getInstance(drawerHelper.context).unregisterReceiver(drawerHelper.receiver);
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The header's loading flag is held true while paused and cleared in onResume.
        drawerHelper.loading = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerHelper.loading = false;
        // City index 0 triggers a location permission request.
        if (drawerHelper.cityStore.cityIndex == 0)
            drawerHelper.requestLocationPermission();
        drawerHelper.setupPager();

        // Created once; later resumes reuse the same adapter and its card list.
        if (this.prayerAlarm == null && !embedded) {
            this.prayerAlarm = new FeedAdapter(getHostActivity(), this.cardIds, regionId, this.prefs, hijriCalendar, false, false);
        }

        // Attaching the adapter is posted to the list's message queue and only done while none is
        // set.
        if (this.storyList != null && this.storyList.getAdapter() == null)
            this.storyList.post(new AdapterSetterRunnable(this));


        // Preference flags are reread on every resume so changes made on other screens show in the
        // grid and in the next strip rebuild.
        isInitialized = prefs.getBoolean("namazdayim", false);
        isFlagged = prefs.getBoolean("isvaktinde", false);
        selectedPrayer = prefs.getInt("okunansonvakit", 0);
        savedPrayerIndex = prefs.getInt("kilinansonvakit", 0);
        customDayTargetMillis = prefs.getLong("ozelgunhedef", 0);

        // Any failure, such as no adapter yet, is logged and skipped.
        try {
            ((ItemListAdapter) this.gridView.getAdapter()).notifyUntil = customDayTargetMillis;
            ((ItemListAdapter) this.gridView.getAdapter()).savedIndex = savedPrayerIndex;
            ((ItemListAdapter) this.gridView.getAdapter()).currentIndex = selectedPrayer;
            ((ItemListAdapter) this.gridView.getAdapter()).highlightThirty = isFlagged;
            ((ItemListAdapter) this.gridView.getAdapter()).highlightZero = isInitialized;
            ((ItemListAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // One filter serves both registrations below, so the receiver gets these actions from
        // in-process local broadcasts and from system broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.draverio.ezanvakti.kuran.radio.notification.stop");
        intentFilter.addAction("com.draverio.ezanvakti.unbind");
        intentFilter.addAction("com.draverio.namazdayim.Aktif");
        intentFilter.addAction("com.draverio.namazdayim.Pasif");
        LocalBroadcast.getInstance(getHostActivity()).registerReceiver(updateReceiver, intentFilter);
        // From Android 8.0 the system registration passes RECEIVER_NOT_EXPORTED, limiting it to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            getHostActivity().registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            getHostActivity().registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Both registrations from onStart are removed to match.
     */
    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcast.getInstance(getHostActivity()).unregisterReceiver(updateReceiver);
        getHostActivity().unregisterReceiver(updateReceiver);
    }
}
