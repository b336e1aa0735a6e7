/*
 * Builds and refreshes a prayer-times home screen from the PrayerTimes object held by the
 * application: a panel of the day's times, a three-page summary pager, a city pager with page
 * dots, a bottom-sheet menu grid with a row of shortcut buttons, and a feed list. onCreateView
 * inflates rootView, onActivityCreated binds views and reads preferences, and onResume reloads
 * prayerData, dayTimes and zone, installs the pager adapters and sends the first handler message.
 * Page 0 shows a countdown with a rotating needle (rotateIndicator), page 1 shows six animated
 * digits (animateClock), and page 2 shows a timeline ruler of the day (populateDayPage,
 * moveIndicator). Most static methods take the fragment as an argument, and the final instance
 * methods just below them forward to the same fields and logic. rotateIndicator and moveIndicator
 * share currentRotation and firstRotation, so each animation starts from whatever value the other
 * last stored.
 */
package app.prayer.ui;

import adnansm.timelytextview.TimelyView;

import android.animation.LayoutTransition;
import android.app.UiModeManager;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.stories.StoryLoader;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvakti.util.RadioChart;
import com.draverio.ezanvakti.util.VerticalTextView;
import com.draverio.ezanvakti.util.ui.BelirtecTextView;
import com.draverio.ezanvakti.util.ui.BottomSheetBehaviorWithDisabledState;
import com.draverio.ezanvakti.util.ui.CustomGridView;

import anim.EaseInterpolator;
import broadcast.LocalBroadcast;
import fonts.FontLoader;
import location.LocationHelper;
import app.landebex.CityLocator;
import app.landebex.DateUtils;
import app.landebex.LocationData;
import app.landebex.NextPrayer;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.landebex.AppHelper;
import app.landebex.ReminderConfig;
import app.landebex.UpdateTimes;
import app.home.ActionCallback;
import app.home.FeedAdapter;
import app.home.ItemListAdapter;
import app.io.StringUtils2;
import time.TimeUtil;

import java.io.File;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import android.content.res.Configuration;

/**
 * Fields such as prefs, displayMetrics, regionId, isNightMode, isInitialized, isFlagged,
 * selectedPrayer, savedPrayerIndex and customDayTargetMillis are used without being declared here,
 * so they come from PrayerBaseFragment. The ActionCallback side is perform(), which rebuilds the
 * shortcut row.
 */
public final class VakitFragment extends PrayerBaseFragment implements ActionCallback {
    /**
     * The six clock digits of summary page 1 come in pairs of tens and ones. animateClock tests
     * only secOnesView for null before it touches all six, so they must be bound together.
     */
    public TimelyView hourTensView;
    public TimelyView hourOnesView;
    public TimelyView minTensView;
    public TimelyView minOnesView;
    public TimelyView secTensView;
    public TimelyView secOnesView;
    public Toolbar toolbar;
    public RelativeLayout panelLayout;
    public TextView title;
    public TextView subtitle;
    public TextView dateView;
    public CustomGridView gridView;
    public View sheetView;
    public FeedAdapter notifier;
    public HijriCalendar hijriCalendar;
    public Typeface typeface;
    public LinearLayout extraLayout;
    public LinearLayout vakitLayout;
    /**
     * Raw list of ReminderConfig entries taken from the application's menuEntries. It backs the
     * grid adapter and sets how many rows the bottom sheet needs.
     */
    public ArrayList vakitList;
    public DateUtils timeFormatter;
    /**
     * Holds the first columnCount entries of a sorted copy of vakitList. perform() makes one
     * shortcut button for each entry.
     */
    public ArrayList menuItems;
    public boolean darkMode;
    /**
     * prayerData, locationData, zone and dayTimes are read by nearly every method.
     * onActivityCreated and onResume both take prayerData from the application and set zone from
     * its next prayer and dayTimes from its today value.
     */
    public PrayerTimes prayerData;
    public LocationData locationData;
    public NextPrayer zone;
    public UpdateTimes dayTimes;
    /**
     * Colour that applyTextColors gives to the highlighted row. onResume, showEmptyState and
     * showNormalState reset it to next_prayer_highlight.
     */
    public int highlightColor;
    public BottomSheetBehaviorWithDisabledState sheetBehavior;
    public RecyclerView recycler;
    public ViewPager pager;
    public ViewPager secondaryPager;
    public ImageView backgroundImage;
    public View rootView;
    public CityLocator reminderHelper;
    /**
     * Comparator used only in onActivityCreated to order the copy of vakitList before the shortcut
     * entries are picked.
     */
    public final DescendingComparator stateHolder = new DescendingComparator();
    public final CancelClickListener listener = new CancelClickListener(this);
    /**
     * Set to true in onActivityCreated when the "local" preference is 8, 9 or 14.
     */
    public boolean isSpecialLocale = false;
    public boolean is24Hour = true;
    public boolean paused = false;
    public boolean isCelsius = true;
    /**
     * Set to true only by the int constructor. When it is true, menuClick does nothing, the city
     * pager gets no page listener, no FeedAdapter or story loader is created, and onCreateView
     * wraps the root view in a card.
     */
    public boolean isPreview;
    public final ArrowAnimationListener animationListener;
    /**
     * Start value of the next needle rotation (degrees) or ruler marker translation (pixels),
     * whichever runs next. It begins at -90, which is the angle rotateIndicator gives to zero
     * minutes.
     */
    public float currentRotation;
    public int pagerTarget;
    /**
     * Default of 5 shortcut columns. onActivityCreated replaces it with smallestScreenWidthDp / 64
     * − 1, so a 360 dp screen gets 5 − 1 = 4.
     */
    public int columnCount;
    public final ViewClickListener menuClickListener;
    public final MenuGridItemClickListener gridItemListener;
    /**
     * Ids of the feed items given to the FeedAdapter. onActivityCreated refills the list in a
     * fixed order, adding some ids only for certain seasons or regions.
     */
    public ArrayList vakitIds;
    public final ActionReceiver actionReceiver;
    /**
     * Read in onResume, where a value of exactly 0 is passed to the midMarker view as
     * setScreen(true).
     */
    public float scrollProgress;
    public boolean iftarCounter;
    public boolean loading;
    /**
     * True until rotateIndicator has run once. moveIndicator reads it to choose a 600 ms or 100 ms
     * step but never clears it.
     */
    public boolean firstRotation;
    public CountdownHandler uiHandler;
    /**
     * Both page listeners are kept so onResume can remove the old one before adding a new one.
     * Without that, every resume would add one more listener to each pager.
     */
    private ViewPager.OnPageChangeListener cityPagerListener;
    private ViewPager.OnPageChangeListener summaryPageListener;

    /**
     * A no-argument constructor lets the framework re-create the fragment. It sets up every
     * listener and handler object that is bound to this instance.
     */
    public VakitFragment() {
        isPreview = false;
        animationListener = new ArrowAnimationListener(this);
        currentRotation = -90.0F;
        columnCount = 5;
        menuClickListener = new ViewClickListener(this);
        gridItemListener = new MenuGridItemClickListener(this);
        vakitIds = new ArrayList<>();
        actionReceiver = new ActionReceiver(this);
        scrollProgress = 0.0F;
        iftarCounter = false;
        loading = false;
        firstRotation = true;
        uiHandler = new CountdownHandler(this);
    }

    /**
     * Same setup as the no-argument constructor. The only difference is that isPreview ends up
     * true. The int argument is not read.
     */
    public VakitFragment(int d) {
        isPreview = false;
        animationListener = new ArrowAnimationListener(this);
        currentRotation = -90.0F;
        columnCount = 5;
        menuClickListener = new ViewClickListener(this);
        gridItemListener = new MenuGridItemClickListener(this);
        vakitIds = new ArrayList<>();
        actionReceiver = new ActionReceiver(this);
        scrollProgress = 0.0F;
        iftarCounter = false;
        loading = false;
        firstRotation = true;
        uiHandler = new CountdownHandler(this);
        isPreview = true;
    }

    /**
     * Re-colours the times panel through applyTextColors.
     */
    public static void highlightNext(VakitFragment fragment) {
        fragment.applyTextColors();
    }

    /**
     * Clearing vakitLayout can throw, for example when it is still null before onActivityCreated
     * has run. The exception is swallowed so the loader thread starts anyway.
     */
    public static void reloadFeed(VakitFragment fragment) {
        try {
            fragment.vakitLayout.removeAllViews();
        } catch (Exception err) {
        }
        // Runs on a separate thread started here, so anything it does to views is not on the
        // calling thread.
        new LoaderThread(fragment).start();
    }

    public static void animateClock(VakitFragment fragment, int hours, int minutes, int seconds) {
        // Runs only while page 1 is shown and its digit views are bound. The secOnesView check covers the
        // moment before the page has been built.
        if (fragment.pager.getCurrentItem() == 1 && fragment.secOnesView != null) {
            // Each number is split into its tens and ones digits by integer division and
            // subtraction. For example, 17 hours gives h1 = 1 and h2 = 17 − 10 = 7.
            int h1 = hours / 10;
            int h2 = hours - h1 * 10;
            int m1 = minutes / 10;
            int m2 = minutes - m1 * 10;
            int s1 = seconds / 10;
            int s2 = seconds - s1 * 10;
            // A digit is animated only when its shown value differs from the new one. Unchanged
            // digits therefore do not replay the 150 ms flip on every call.
            if (fragment.hourTensView.getText() != h1)
                fragment.hourTensView.animate(fragment.hourTensView.getText(), h1).setDuration(150L).start();
            if (fragment.hourOnesView.getText() != h2)
                fragment.hourOnesView.animate(fragment.hourOnesView.getText(), h2).setDuration(150L).start();
            if (fragment.minTensView.getText() != m1)
                fragment.minTensView.animate(fragment.minTensView.getText(), m1).setDuration(150L).start();
            if (fragment.minOnesView.getText() != m2)
                fragment.minOnesView.animate(fragment.minOnesView.getText(), m2).setDuration(150L).start();
            if (fragment.secTensView.getText() != s1)
                fragment.secTensView.animate(fragment.secTensView.getText(), s1).setDuration(150L).start();
            if (fragment.secOnesView.getText() != s2)
                fragment.secOnesView.animate(fragment.secOnesView.getText(), s2).setDuration(150L).start();
        }
    }

    public static UpdateTimes getDayTimes(VakitFragment fragment) {
        return fragment.dayTimes;
    }

    /**
     * Works only while page 0 is current. The page is found with findViewById(0), so each page
     * view must carry its position as its view id.
     */
    public static void updateCountdown(VakitFragment fragment, int hours, int minutes, int seconds) {
        if (fragment.pager.getCurrentItem() == 0) {
            // Hours and minutes are each padded to two digits with %02d (5 becomes "05") and
            // joined by the concat helpers with ":" separators. Seconds go to info_text on their
            // own.
            String remaining = TimeUtil.concat(StringUtils2.concat(String.format("%02d", Integer.valueOf(hours)), ":"),
                    String.format("%02d", Integer.valueOf(minutes)), ":");
            ((TextView) fragment.pager.findViewById(0).findViewById(R.id.dateText)).setText(remaining);
            ((TextView) fragment.pager.findViewById(0).findViewById(R.id.info_text))
                    .setText(String.format("%02d", Integer.valueOf(seconds)));
            // The needle is re-aimed once a minute, on the tick whose seconds value is 0, not on
            // every tick.
            if (seconds == 0) {
                fragment.rotateIndicator();
            }
        }
    }

    public static float getPrevSlideOffset(VakitFragment fragment) {
        return fragment.scrollProgress;
    }

    /**
     * Only a message value of 0 moves the page-2 ruler marker; any other value is ignored.
     */
    public static void onMinuteChanged(VakitFragment fragment, int what) {
        if (what == 0) {
            fragment.moveIndicator();
        }
    }

    /**
     * Puts the kerahat label on whichever summary page is current and on dateView. Everything runs
     * in one try, so a missing view or a null adapter (requireNonNull throws) skips all the steps
     * after it, including the dateView text.
     */
    public static void showEmptyState(VakitFragment fragment) {
        try {
            if (fragment.pager.getCurrentItem() == 0) {
                ((TextView) fragment.pager.findViewById(0).findViewById(R.id.basmalaText)).setText(R.string.kerahat_vakti);
                fragment.highlightColor = fragment.getResources().getColor(R.color.next_prayer_highlight);
                PagerAdapter adapter = fragment.pager.getAdapter();
                // Makes a null adapter fail right here with an exception, which the surrounding
                // catch then swallows.
                Objects.requireNonNull(adapter);
                adapter.notifyDataSetChanged();
                ((ImageView) fragment.pager.findViewById(0).findViewById(R.id.image_icon))
                        .setColorFilter(new LightingColorFilter(0, Color.parseColor("#92575f")));
            } else if (fragment.pager.getCurrentItem() == 1) {
                // On page 1 only the dateText label and its colour change. highlightColor is left
                // as it was.
                TextView tView = (TextView) fragment.pager.findViewById(fragment.pager.getCurrentItem()).findViewById(R.id.dateText);
                tView.setText(R.string.kerahat_vakti);
                tView.setTextColor(fragment.getResources().getColor(R.color.kerahat_text));
            }
            // Runs for every current page, including pages other than 0 and 1, as long as nothing
            // above has thrown.
            fragment.dateView.setText(R.string.kerahat_vakti);
        } catch (Exception ignore) {

        }
    }

    public static Handler getHandler(VakitFragment fragment) {
        return fragment.uiHandler;
    }

    /**
     * Formats a remaining time as "kerahat starts in" followed by a line with hours and minutes,
     * or minutes only. Seconds are dropped by truncation.
     */
    public static void setKerahat(VakitFragment fragment, BelirtecTextView view, long millis) {
        // Worked example: 5,430,000 ms gives 5430 s, then minute = 90 % 60 = 30 and hour = 1. Any
        // value under 60,000 ms shows 0 minutes.
        int totalSeconds = (int) (millis / 1000L);
        int minute = totalSeconds / 60 % 60;
        int hour = totalSeconds / 3600;
        String roundedTV;
        // The hour part appears only when at least one full hour remains. Each number goes through
        // StringUtils2.appendFormat with the " %2d" pattern, followed by its unit string.
        if (hour > 0) {
            StringBuilder sb = new StringBuilder();
            StringUtils2.appendFormat(" %2d", new Object[]{hour}, sb, " ");
            sb.append(fragment.getString(R.string.saatyok));
            StringUtils2.appendFormat(" %2d", new Object[]{minute}, sb, " ");
            roundedTV = sb.append(fragment.getString(R.string.dakika_kisa)).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            StringUtils2.appendFormat(" %2d", new Object[]{minute}, sb, " ");
            roundedTV = sb.append(fragment.getString(R.string.dakika_kisa)).toString();
        }
        view.setKerahat(fragment.getString(R.string.kerahat_starts_in) + "\n" + roundedTV);
    }

    public static LinearLayout getVakitLayout(VakitFragment fragment) {
        return fragment.vakitLayout;
    }

    /**
     * Rebuilds the page-2 day ruler from scratch. It inflates day_page_ruler into the page and
     * sizes each bar from dayTimes with minutesToPixels, so 1440 minutes span the whole screen
     * width. It does nothing unless page 2 is current.
     */
    public static void populateDayPage(VakitFragment fragment, View page, int dayIndex) {
        if (fragment.pager.getCurrentItem() == 2) {
            View pageView;
            // A null page means the caller wants the current page, found by the id-equals-position
            // rule that the other page methods also use.
            if (page == null) {
                ViewPager pager = fragment.pager;
                pageView = pager.findViewById(pager.getCurrentItem());
            } else {
                pageView = page;
            }
            if (pageView != null) {
                ViewGroup group = (LinearLayout) pageView;
                group.removeAllViews();
                // Calls removeAllViews above, so each call replaces the old ruler rather than
                // stacking another one.
                View content = ((LayoutInflater) fragment.getHostActivity().getSystemService("layout_inflater")).inflate(R.layout.day_page_ruler, null);
                RelativeLayout chart = (RelativeLayout) content.findViewById(R.id.halaka_root);
                LinearLayout.LayoutParams chartParams = (LinearLayout.LayoutParams) chart.getLayoutParams();
                // Only widths of exactly 320 dp and above 550 dp change the layout values; every
                // other width keeps the sizes from the layout file.
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp == 320) {
                    chartParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 113.0F, fragment.displayMetrics);
                } else if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    chartParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 233.0F, fragment.displayMetrics);
                }
                chart.setLayoutParams(chartParams);
                // The bar inside halaka_root gets its own top margin and height, again only at
                // exactly 320 dp or above 550 dp.
                VerticalTextView chartImsak = (VerticalTextView) chart.findViewById(R.id.dateText);
                RelativeLayout.LayoutParams chartImsakParams = (RelativeLayout.LayoutParams) chartImsak.getLayoutParams();
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp == 320) {
                    chartImsakParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0F, fragment.displayMetrics);
                    chartImsakParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0F, fragment.displayMetrics);
                } else if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    chartImsakParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, fragment.displayMetrics);
                    chartImsakParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160.0F, fragment.displayMetrics);
                }
                chartImsak.setLayoutParams(chartImsakParams);
                ((RadioChart) content.findViewById(R.id.radio_chart_view)).setGun(fragment.dayTimes, fragment.prayerData.kerahatMinutes, fragment.is24Hour);
                group.addView(content);
                Calendar calendar = Calendar.getInstance();
                // The calendar lands on the full hour of lastLocation, which is the left edge of
                // the timeline.
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, fragment.dayTimes.lastLocation.getHours());
                VerticalTextView imsakBar = (VerticalTextView) content.findViewById(R.id.dateText);
                ViewGroup.LayoutParams imsakParams = imsakBar.getLayoutParams();
                // Width covers lastLocation to lastCity. The left margin converts lastLocation's
                // minute plus the density, truncated to an int, into pixels, which offsets the bar
                // from the full-hour left edge. For example, on 1080 px at density 2.625 with
                // lastLocation at 05:40: (40 + 2) × 1080 / 1440 = 31.5, giving 31 px.
                imsakParams.width = (int) fragment.minutesToPixels(minutesBetween(fragment.dayTimes.lastLocation, fragment.dayTimes.lastCity));
                ((RelativeLayout.LayoutParams) imsakBar.getLayoutParams())
                        .setMargins((int) fragment.minutesToPixels(fragment.dayTimes.lastLocation.getMinutes() + (int) fragment.displayMetrics.density),
                        ((RelativeLayout.LayoutParams) imsakBar.getLayoutParams()).topMargin, 0, 0);
                VerticalTextView sunriseKerahat = (VerticalTextView) content.findViewById(R.id.txt_title);
                // Kerahat bars are kerahatMinutes wide. For example, 45 minutes on 1080 px is
                // 33.75, truncated to 33 px.
                sunriseKerahat.getLayoutParams().width = (int) fragment.minutesToPixels(fragment.prayerData.kerahatMinutes);
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    sunriseKerahat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                }
                VerticalTextView israkBar = (VerticalTextView) content.findViewById(R.id.info_text);
                // Fixed 20-minute width. This matches the 20 minutes added for israkEnd below and
                // for the "ISRAK" period in updateCurrentPrayerText.
                israkBar.getLayoutParams().width = (int) fragment.minutesToPixels(20);
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    israkBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                }
                // The ogle bar covers lastMethod to lastDistance. Its left margin is the gap from
                // lastCity to lastMethod, converted the same way.
                int ogleWidth = (int) fragment.minutesToPixels(minutesBetween(fragment.dayTimes.lastMethod, fragment.dayTimes.lastDistance));
                VerticalTextView ogleBar = (VerticalTextView) content.findViewById(R.id.khatm_members_count);
                ogleBar.getLayoutParams().width = ogleWidth;
                ((RelativeLayout.LayoutParams) ogleBar.getLayoutParams())
                        .setMargins((int) fragment.minutesToPixels(minutesBetween(fragment.dayTimes.lastCity, fragment.dayTimes.lastMethod)),
                        ((RelativeLayout.LayoutParams) ogleBar.getLayoutParams()).topMargin, 0, 0);
                // A negative left margin of the ogle bar width plus this bar's own width moves it
                // left by that many pixels from where the RelativeLayout would otherwise put it.
                VerticalTextView ogleKerahat = (VerticalTextView) content.findViewById(R.id.khatm_date);
                ogleKerahat.getLayoutParams().width = (int) fragment.minutesToPixels(fragment.prayerData.kerahatMinutes);
                ((RelativeLayout.LayoutParams) ogleKerahat.getLayoutParams())
                        .setMargins(-(ogleWidth + (int) fragment.minutesToPixels(fragment.prayerData.kerahatMinutes)),
                        ((RelativeLayout.LayoutParams) ogleKerahat.getLayoutParams()).topMargin, 0, 0);
                // Only wider screens get the 12 sp text. Next, basmalaText is sized to the
                // lastCity-to-lastMethod span minus kerahatMinutes + 30 minutes, each converted
                // and truncated on its own. For example, 400 and 75 minutes on 1080 px give 300 −
                // 56 = 244 px.
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    ogleKerahat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                }
                ((VerticalTextView) content.findViewById(R.id.basmalaText)).getLayoutParams().width =
                        (int) fragment.minutesToPixels(minutesBetween(fragment.dayTimes.lastCity, fragment.dayTimes.lastMethod))
                                - (int) fragment.minutesToPixels(fragment.prayerData.kerahatMinutes + 30);
                // The ikindi bar covers lastDistance to lastPrefs.
                int ikindiWidth = (int) fragment.minutesToPixels(minutesBetween(fragment.dayTimes.lastDistance, fragment.dayTimes.lastPrefs));
                ((VerticalTextView) content.findViewById(R.id.khatm_percent1)).getLayoutParams().width = ikindiWidth;
                // This kerahat bar is pulled left by exactly its own width through a negative
                // margin.
                VerticalTextView aksamKerahat = (VerticalTextView) content.findViewById(R.id.khatm_percent2);
                aksamKerahat.getLayoutParams().width = (int) fragment.minutesToPixels(fragment.prayerData.kerahatMinutes);
                ((RelativeLayout.LayoutParams) aksamKerahat.getLayoutParams())
                        .setMargins(-(int) fragment.minutesToPixels(fragment.prayerData.kerahatMinutes),
                        ((RelativeLayout.LayoutParams) aksamKerahat.getLayoutParams()).topMargin, 0, 0);
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    aksamKerahat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                }
                // The aksam bar covers lastPrefs to lastAlarm. The two text-size checks below
                // cannot both match, because 320 is not above 550.
                int aksamWidth = (int) fragment.minutesToPixels(minutesBetween(fragment.dayTimes.lastPrefs, fragment.dayTimes.lastAlarm));
                VerticalTextView aksamBar = (VerticalTextView) content.findViewById(R.id.bar_aksam);
                aksamBar.getLayoutParams().width = aksamWidth;
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    aksamBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                }
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp == 320) {
                    aksamBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                }
                // Adding a day and restoring lastLocation's minutes gives
                // the same clock time tomorrow, which is the end of the night span used for the
                // bar widths.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MINUTE, fragment.dayTimes.lastLocation.getMinutes());
                // The night span runs from lastPrefs to tomorrow at lastLocation's clock time. For
                // example, 19:30 to 05:10 is 580 minutes, which is 435 px on a 1080 px screen.
                int nightWidth = (int) fragment.minutesToPixels(minutesBetween(fragment.dayTimes.lastPrefs, calendar.getTime()));
                // On wide screens the night row is set to 70 dp high. The two ruler labels below
                // get 14 sp.
                TextView nightRow = (TextView) content.findViewById(R.id.night_row);
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    nightRow.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0F, fragment.displayMetrics);
                }
                TextView upperLabel = (TextView) content.findViewById(R.id.ruler_label_top);
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    upperLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                }
                TextView lowerLabel = (TextView) content.findViewById(R.id.ruler_label_bottom);
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    lowerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                }
                // The wide-screen block enlarges the two indicator images (they share one
                // LayoutParams object), the right_layout marker and the current_period text.
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    ImageView leftIndicator = (ImageView) content.findViewById(R.id.image_icon);
                    LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams) leftIndicator.getLayoutParams();
                    indicatorParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170.0F, fragment.displayMetrics);
                    indicatorParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, fragment.displayMetrics);
                    leftIndicator.setLayoutParams(indicatorParams);
                    ((ImageView) content.findViewById(R.id.themeSepia)).setLayoutParams(indicatorParams);
                    RelativeLayout.LayoutParams markerParams = (RelativeLayout.LayoutParams) content.findViewById(R.id.right_layout)
                            .getLayoutParams();
                    markerParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0F, fragment.displayMetrics);
                    content.findViewById(R.id.right_layout).setLayoutParams(markerParams);
                    ((TextView) content.findViewById(R.id.current_period)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                }
                // Three third-of-night cells and two half-night cells split nightWidth by integer
                // division. For example, 435 px gives thirds of 145 px and halves of 217 px.
                TextView firstThird = (TextView) content.findViewById(R.id.lblenddatemonth);
                ViewGroup.LayoutParams firstThirdParams = firstThird.getLayoutParams();
                int thirdWidth = nightWidth / 3;
                firstThirdParams.width = thirdWidth;
                if (fragment.getResources().getConfiguration().smallestScreenWidthDp > 550) {
                    ((RelativeLayout.LayoutParams) firstThird.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            25.0F, fragment.displayMetrics);
                }
                ((TextView) content.findViewById(R.id.night_third2)).getLayoutParams().width = thirdWidth;
                ((TextView) content.findViewById(R.id.night_third3)).getLayoutParams().width = thirdWidth;
                // A chained assignment sets night_half1's width and keeps the same value for
                // total_arc.
                int halfWidth = ((TextView) content.findViewById(R.id.night_half1)).getLayoutParams().width = nightWidth / 2;
                ((TextView) content.findViewById(R.id.total_arc)).getLayoutParams().width = halfWidth;
                ((TextView) content.findViewById(R.id.ruler_offset)).getLayoutParams().width = (int) fragment.minutesToPixels(fragment.dayTimes.lastLocation.getMinutes());
                TextView kerahatEnd = (TextView) content.findViewById(R.id.time_imsak);
                // The end of the sunrise kerahat is lastCity plus kerahatMinutes. The israk end
                // below adds 20 more minutes.
                TimeUtil.setTime(fragment.timeFormatter,
                        new Date(fragment.prayerData.kerahatMinutes * 60000L + fragment.dayTimes.lastCity.getTime()),
                        fragment.is24Hour, kerahatEnd);
                TextView israkEnd = (TextView) content.findViewById(R.id.time_gunes);
                TimeUtil.setTime(fragment.timeFormatter,
                        new Date((fragment.prayerData.kerahatMinutes + 20) * 60000L + fragment.dayTimes.lastCity.getTime()),
                        fragment.is24Hour, israkEnd);
                TextView aksamTime = (TextView) content.findViewById(R.id.time_ogle);
                TimeUtil.setTime(fragment.timeFormatter, fragment.dayTimes.lastPrefs, fragment.is24Hour, aksamTime);
                // From here the calendar holds tomorrow's actual lastLocation, so the night-part
                // times use tomorrow's real value. The bar widths above used today's clock time
                // instead.
                calendar.setTime(fragment.prayerData.tomorrow.lastLocation);
                int nightMinutes = minutesBetween(fragment.dayTimes.lastPrefs, calendar.getTime());
                TextView firstThirdTime = (TextView) content.findViewById(R.id.time_ikindi);
                // nightMinutes / 3 is truncated before it is turned into milliseconds. For
                // example, 580 minutes gives 193, so the time shown is lastPrefs + 3 h 13 min. The
                // half and two-thirds use 290 and 386 minutes.
                TimeUtil.setTime(fragment.timeFormatter,
                        new Date(nightMinutes / 3 * 60000L + fragment.dayTimes.lastPrefs.getTime()),
                        fragment.is24Hour, firstThirdTime);
                TextView firstThirdTitle = (TextView) content.findViewById(R.id.label_ikindi);
                // The suffix is added to a freshly inflated label, so rebuilding the page does not
                // pile up repeated " 1/3" suffixes.
                firstThirdTitle.setText(firstThirdTitle.getText().toString() + " 1/3");
                TextView midnightTime = (TextView) content.findViewById(R.id.time_aksam);
                TimeUtil.setTime(fragment.timeFormatter,
                        new Date(nightMinutes / 2 * 60000L + fragment.dayTimes.lastPrefs.getTime()),
                        fragment.is24Hour, midnightTime);
                TextView secondThirdTime = (TextView) content.findViewById(R.id.time_yatsi);
                TimeUtil.setTime(fragment.timeFormatter,
                        new Date(nightMinutes * 2L / 3L * 60000L + fragment.dayTimes.lastPrefs.getTime()),
                        fragment.is24Hour, secondThirdTime);
                TextView secondThirdTitle = (TextView) content.findViewById(R.id.label_yatsi);
                secondThirdTitle.setText(secondThirdTitle.getText().toString() + " 2/3");
                TextView lastSixthTime = (TextView) content.findViewById(R.id.time_last_sixth);
                TimeUtil.setTime(fragment.timeFormatter,
                        new Date(fragment.prayerData.tomorrow.lastLocation.getTime() - nightMinutes / 6 * 60000L),
                        fragment.is24Hour, lastSixthTime);
                // Any failure while building the date strings is printed and ends the method. The
                // ruler built above stays in place.
                try {
                    Locale locale = fragment.getResources().getConfiguration().locale;
                    DateFormatSymbols symbols = new DateFormatSymbols(locale);
                    // For Kurdish, the month names come from the kurdishMonths array instead of
                    // the locale's own symbols.
                    if (fragment.getResources().getConfiguration().locale.getLanguage().equals("ku")) {
                        symbols.setMonths(fragment.getResources().getStringArray(R.array.kurdishMonths));
                    }
                    ((TextView) content.findViewById(R.id.topShadow))
                            .setText(new SimpleDateFormat("dd MMMM yyy", symbols).format(new Date()));
                    // getMonth() is used as 1-based, so 1 is subtracted to index the 0-based
                    // hijriMonths array.
                    TextView hijriDate = (TextView) content.findViewById(R.id.bottomShadow);
                    hijriDate.setText(String.format("%d", Integer.valueOf(fragment.hijriCalendar.getDay())) + " "
                            + fragment.getResources().getStringArray(R.array.hijriMonths)[fragment.hijriCalendar.getMonth() - 1] + " "
                            + String.format("%d", Integer.valueOf(fragment.hijriCalendar.getYear())));
                    // A negative dayIndex means no holiday name; 0 or more picks an entry from the
                    // holidays array.
                    if (dayIndex > -1) {
                        hijriDate.setText(hijriDate.getText().toString() + " "
                                + fragment.getResources().getStringArray(R.array.holidays)[dayIndex]);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    return;
                }
            }
        }
    }

    public static LocationData getLocationData(VakitFragment fragment) {
        return fragment.locationData;
    }

    /**
     * Mirror of showEmptyState that puts back the "time remaining" label. On page 0 it tints the
     * needle with the night or day colour depending on isNightMode. As there, any failure skips
     * all later steps.
     */
    public static void showNormalState(VakitFragment fragment) {
        try {
            if (fragment.pager.getCurrentItem() == 0) {
                ViewPager pager = fragment.pager;
                ((TextView) pager.findViewById(pager.getCurrentItem()).findViewById(R.id.basmalaText)).setText(R.string.time_remaining);
                // highlightColor is reset here too before the adapter is told to redraw.
                fragment.highlightColor = fragment.getResources().getColor(R.color.next_prayer_highlight);
                PagerAdapter adapter = fragment.pager.getAdapter();
                Objects.requireNonNull(adapter);
                adapter.notifyDataSetChanged();
                ViewPager currentPager = fragment.pager;
                ((ImageView) currentPager.findViewById(currentPager.getCurrentItem()).findViewById(R.id.image_icon))
                        .setColorFilter(new LightingColorFilter(0,
                        fragment.getResources().getColor(fragment.isNightMode ? R.color.vakit_needle_night : R.color.vakit_needle)));
            } else if (fragment.pager.getCurrentItem() == 1) {
                ViewPager pager = fragment.pager;
                TextView tView = (TextView) pager.findViewById(pager.getCurrentItem()).findViewById(R.id.dateText);
                tView.setText(R.string.time_remaining);
                tView.setTextColor(fragment.getResources().getColor(R.color.clock_text_normal));
            }
            fragment.dateView.setText(R.string.time_remaining);
        } catch (Exception ignore) {
        }
    }

    public static boolean getIs24Hour(VakitFragment fragment) {
        return fragment.is24Hour;
    }

    public static void refreshTimes(VakitFragment fragment) {
        fragment.updateTimeViews();
    }

    public static boolean isIftarCounter(VakitFragment fragment) {
        return fragment.iftarCounter;
    }

    public static boolean isLocationUpdating(VakitFragment fragment) {
        return fragment.loading;
    }

    public static boolean isPaused(VakitFragment fragment) {
        return fragment.paused;
    }

    public static ViewPager getPager(VakitFragment fragment) {
        return fragment.pager;
    }

    public static NextPrayer getZone(VakitFragment fragment) {
        return fragment.zone;
    }

    public static DateUtils getTimeFormatter(VakitFragment fragment) {
        return fragment.timeFormatter;
    }

    public static TextView getTitle(VakitFragment fragment) {
        return fragment.title;
    }

    public static ViewPager getSecondaryPager(VakitFragment fragment) {
        return fragment.secondaryPager;
    }

    public static TextView getSubtitle(VakitFragment fragment) {
        return fragment.subtitle;
    }

    public static Typeface getTypeface(VakitFragment fragment) {
        return fragment.typeface;
    }

    public static LinearLayout getExtraLayout(VakitFragment fragment) {
        return fragment.extraLayout;
    }

    public static PrayerTimes getPrayerData(VakitFragment fragment) {
        return fragment.prayerData;
    }

    public static void setDayTimes(VakitFragment fragment, UpdateTimes times) {
        fragment.dayTimes = times;
    }

    /**
     * The difference is truncated toward zero and turns negative when `to` comes before `from`.
     * For example, 05:40 to 07:05 gives 85, and a 90-second gap gives 1.
     */
    public static int minutesBetween(Date from, Date to) {
        return (int) ((to.getTime() - from.getTime()) / 60000L);
    }

    public static void setLocationUpdating(VakitFragment fragment, boolean updating) {
        fragment.loading = updating;
    }

    public static void setZone(VakitFragment fragment, NextPrayer nextPrayer) {
        fragment.zone = nextPrayer;
    }

    public static void setPrayerData(VakitFragment fragment, PrayerTimes times) {
        fragment.prayerData = times;
    }

    /**
     * Maps 1 to 6 onto the six prayer-name strings in order, from imsak to yatsi.
     */
    public static String getName(VakitFragment o, int m) {
        int resId;
        switch (m) {
            case 1:
                resId = R.string.imsak;
                break;
            case 2:
                resId = R.string.gunes;
                break;
            case 3:
                resId = R.string.ogle;
                break;
            case 4:
                resId = R.string.ikindi;
                break;
            case 5:
                resId = R.string.aksam;
                break;
            case 6:
                resId = R.string.yatsi;
                break;
            // Any other index, including 0, gives an empty string rather than an exception.
            default:
                return "";
        }
        return o.getString(resId);
    }

    // Instance forms of the accessors above, as the helpers call them.
    public final PrayerTimes getPrayerData() { return prayerData; }
    public final void setPrayerData(PrayerTimes times) { prayerData = times; }
    public final UpdateTimes getDayTimes() { return dayTimes; }
    public final void setDayTimes(UpdateTimes times) { dayTimes = times; }
    public final NextPrayer getZone() { return zone; }
    public final void setZone(NextPrayer next) { zone = next; }
    public final ViewPager getPager() { return pager; }
    public final ViewPager getSecondaryPager() { return secondaryPager; }
    public final LinearLayout getVakitLayout() { return vakitLayout; }
    public final LinearLayout getExtraLayout() { return extraLayout; }
    public final Typeface getTypeface() { return typeface; }
    public final TextView getTitleText() { return title; }
    public final TextView getSubtitleText() { return subtitle; }
    public final DateUtils getTimeFormatterOf() { return timeFormatter; }
    public final boolean is24HourFormat() { return is24Hour; }
    public final boolean isIftarCounterEnabled() { return iftarCounter; }
    public final float getScrollProgress() { return scrollProgress; }
    public final Handler getUiHandler() { return uiHandler; }
    public final LocationData getTimeCache() { return locationData; }
    public final boolean isPaused() { return paused; }
    public final boolean isLoading() { return loading; }
    public final void setLoading(boolean value) { loading = value; }
    public final void refreshTimes() { updateTimeViews(); }
    public final void refreshTextColors() { applyTextColors(); }
    public final void reloadVakitList() { reloadFeed(this); }
    public static void reloadVakitList(VakitFragment fragment) { reloadFeed(fragment); }
    /**
     * The instance forms below keep the same behaviour. For example, showOfflineState runs
     * showNormalState, and onPagerPage passes its value to onMinuteChanged.
     */
    public final void showEmptyState() { showEmptyState(this); }
    public final void showOfflineState() { showNormalState(this); }
    public final void animateClock(int hours, int minutes, int seconds) { animateClock(this, hours, minutes, seconds); }
    public final void updateCountdown(int hours, int minutes, int seconds) { updateCountdown(this, hours, minutes, seconds); }
    public final void onPagerPage(int second) { onMinuteChanged(this, second); }
    public final String getPrayerName(int index) { return getName(this, index); }
    public final void setRemainingTime(BelirtecTextView view, long millis) { setKerahat(this, view, millis); }

    /**
     * Writes the times from dayTimes into the times panel and then re-colours it. zone and
     * highlightColor therefore need to be set before this is called.
     */
    public final void updateTimeViews() {
        TextView imsaki = (TextView) panelLayout.findViewById(R.id.time_imsak);
        TimeUtil.setTime(timeFormatter, dayTimes.lastLocation, is24Hour, imsaki);

        imsaki = (TextView) panelLayout.findViewById(R.id.time_seher);
        // With displayId 0 the seher row shows lastCity minus one hour; for example, 06:45 gives
        // 05:45. With any other value the whole row is hidden.
        if (prayerData.city.adConfig.displayId == 0) {
            Date surukDt = new Date((dayTimes.lastCity.getTime() - (1000 * 60 * 60)));
            TimeUtil.setTime(timeFormatter, surukDt, is24Hour, imsaki);
        } else {
            ((ViewGroup) imsaki.getParent()).setVisibility(View.GONE);
        }

        imsaki = (TextView) panelLayout.findViewById(R.id.time_gunes);

        TimeUtil.setTime(timeFormatter, dayTimes.lastCity, is24Hour, imsaki);

        imsaki = (TextView) panelLayout.findViewById(R.id.time_ogle);

        TimeUtil.setTime(timeFormatter, dayTimes.lastMethod, is24Hour, imsaki);

        imsaki = (TextView) panelLayout.findViewById(R.id.time_ikindi);

        TimeUtil.setTime(timeFormatter, dayTimes.lastDistance, is24Hour, imsaki);

        imsaki = (TextView) panelLayout.findViewById(R.id.time_aksam);

        TimeUtil.setTime(timeFormatter, dayTimes.lastPrefs, is24Hour, imsaki);

        imsaki = (TextView) panelLayout.findViewById(R.id.time_yatsi);

        // The yatsi row is formatted with DateUtils.formatTime directly, not with TimeUtil.setTime
        // like the other rows.
        imsaki.setText(DateUtils.formatTime(dayTimes.lastAlarm, is24Hour));

        // Re-colouring runs after every refresh, so the highlight follows the newly written times.
        applyTextColors();
    }

    /**
     * Resets every label and time in the panel to melody_text and then highlights one pair.
     * zone.nextPrayerIndex is read outside the try, so a null zone throws to the caller.
     */
    public final void applyTextColors() {
        int pIndex = zone.nextPrayerIndex;
        try {
            View panel = (RelativeLayout) ((ViewGroup) rootView.findViewById(R.id.collapsing_content)).findViewById(R.id.times_panel);

            // The base colour comes from the host activity's resources.
            int namazColor = getHostActivity().getResources().getColor(R.color.melody_text);

            // If the panel is not found, nothing is re-coloured and the method simply returns.
            if (panel != null) {
                ((TextView) panel.findViewById(R.id.time_imsak)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.label_imsak)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.time_gunes)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.label_gunes)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.label_ogle)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.time_ogle)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.time_ikindi)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.label_ikindi)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.label_aksam)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.time_aksam)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.label_imsak)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.label_yatsi)).setTextColor(namazColor);
                ((TextView) panel.findViewById(R.id.time_yatsi)).setTextColor(namazColor);
                // The highlighted pair is the one just before nextPrayerIndex in the order imsak
                // to yatsi, with 1 wrapping round to yatsi. For example, 4 highlights ogle.
                // Indexes outside 1 to 6 leave every row in the base colour.
                if (pIndex == 1) {
                    ((TextView) panel.findViewById(R.id.label_yatsi)).setTextColor(highlightColor);
                    ((TextView) panel.findViewById(R.id.time_yatsi)).setTextColor(highlightColor);
                } else if (pIndex == 2) {
                    ((TextView) panel.findViewById(R.id.label_imsak)).setTextColor(highlightColor);
                    ((TextView) panel.findViewById(R.id.time_imsak)).setTextColor(highlightColor);
                } else if (pIndex == 3) {
                    ((TextView) panel.findViewById(R.id.label_gunes)).setTextColor(highlightColor);
                    ((TextView) panel.findViewById(R.id.time_gunes)).setTextColor(highlightColor);
                } else if (pIndex == 4) {
                    ((TextView) panel.findViewById(R.id.label_ogle)).setTextColor(highlightColor);
                    ((TextView) panel.findViewById(R.id.time_ogle)).setTextColor(highlightColor);
                } else if (pIndex == 5) {
                    ((TextView) panel.findViewById(R.id.label_ikindi)).setTextColor(highlightColor);
                    ((TextView) panel.findViewById(R.id.time_ikindi)).setTextColor(highlightColor);
                } else if (pIndex == 6) {
                    ((TextView) panel.findViewById(R.id.label_aksam)).setTextColor(highlightColor);
                    ((TextView) panel.findViewById(R.id.time_aksam)).setTextColor(highlightColor);
                }

                // Page 2's current-period label is refreshed along with the panel colours.
                if (pager != null && pager.getCurrentItem() == 2)
                    updateCurrentPrayerText();

                HorizontalScrollView scrollView = (HorizontalScrollView) panel.findViewById(R.id.times_scroll);
                // When the highlighted row is ogle or later (index 1 or above 3), the scroll view
                // is sent to its end 100 ms later instead of at once.
                if (pIndex == 1 || pIndex > 3) {
                    scrollView.postDelayed(new ScrollToEndRunnable(scrollView),
                            100L);
                    return;
                }
            }
            return;
        } catch (Exception err) {
            err.printStackTrace();
            return;
        }
    }

    /**
     * Aims the page-0 needle at the time elapsed since the full hour of lastLocation. It quietly
     * returns if another page is current or the needle view is missing.
     */
    public final void rotateIndicator() {
        if (pager.getCurrentItem() > 0) {
            return;
        }
        ViewGroup pgr = (ViewGroup) pager.findViewById(0);
        if (pgr == null)
            return;
        ImageView v = (ImageView) pgr.findViewById(R.id.themeSepia);
        if (v == null)
            return;
        // 1440 minutes (24 hours) map to a rotation of 180 degrees
        float rotAngle = minutesSinceVakit() * 180.0F / 1440.0f;

        // The shift makes 0 minutes point to −90°, 720 minutes to 0° and 1440 to 90°. The pivot is
        // the image's horizontal centre at its bottom edge.
        rotAngle = rotAngle - 90;
        Animation rotateAnimation;
        // The first call sweeps in from the stored −90 with an overshoot. Later calls step from
        // the last angle in 100 ms.
        if (firstRotation) {
            v.setVisibility(View.VISIBLE);
            rotateAnimation = new RotateAnimation(currentRotation, rotAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 1.0f);
            long duration = 1400;
            // Closer targets get shorter sweeps: below −50° (under 320 minutes) takes 800 ms,
            // below 10° (under 800 minutes) takes 1000 ms, and anything else takes 1400 ms.
            if (rotAngle < -50)
                duration = 800;
            else if (rotAngle < 10)
                duration = 1000;
            rotateAnimation.setDuration(duration);
            rotateAnimation.setInterpolator(new OvershootInterpolator());
            rotateAnimation.setFillAfter(true);
            v.startAnimation(rotateAnimation);
            firstRotation = false;
        } else {
            // setFillAfter keeps the needle at its end angle, because the view's own rotation
            // property is never changed.
            rotateAnimation = new RotateAnimation(currentRotation, rotAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 1.0f);

            rotateAnimation.setDuration(100);
            rotateAnimation.setInterpolator(new EaseInterpolator());
            rotateAnimation.setFillAfter(true);
            v.startAnimation(rotateAnimation);
        }
        // The next rotation starts from here. moveIndicator also reads and overwrites this value.
        currentRotation = rotAngle;
    }

    /**
     * Applies the scroll-flag bitmask 27 to the collapsing content. Any failure, such as a missing
     * view or other LayoutParams, is ignored.
     */
    public final void enableToolbarScroll() {
        try {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) rootView.findViewById(R.id.collapsing_content)
                    .getLayoutParams();
            // The LayoutParams are set back on the view after the flags change.
            layoutParams.setScrollFlags(27);
            rootView.findViewById(R.id.collapsing_content).setLayoutParams(layoutParams);
        } catch (Exception err) {
        }
    }

    /**
     * Clears the shortcut row in the sheet and refills it: one button per menuItems entry, then
     * one arrow button. Each entry is stored as the button's tag for menuClick.
     */
    @Override
    public final void perform() {
        LinearLayout ray = (LinearLayout) sheetView.findViewById(R.id.right_layout);
        // 8 dp rounded down to whole pixels. For example, 2.625 gives 21 px.
        int padding = (int) (displayMetrics.density * 8);
        ray.setPadding(0, padding, 0, padding);
        ray.removeAllViews();
        // The row's alpha is animated to 0 here and back to 1 at the end of this method, within a
        // single call.
        ray.animate().alpha(0f).setDuration(200).start();
        // Dark mode uses the bounded selectable background; otherwise the borderless one is used.
        int[] defaultStyle = {darkMode ? R.attr.selectableItemBackground : R.attr.selectableItemBackgroundBorderless};

        TypedArray styledAttrs = getHostActivity().getTheme()
                .obtainStyledAttributes(defaultStyle);
        // If the attribute does not resolve, the default 0 is used as the background resource. The
        // TypedArray is recycled right after it is read.
        int attributeResourceId = styledAttrs.getResourceId(0, 0);
        styledAttrs.recycle();
        for (int i = 0; i < menuItems.size(); i++) {
            ReminderConfig item = (ReminderConfig) menuItems.get(i);
            ImageButton relativeLayout = new ImageButton(getHostActivity());
            relativeLayout.setBackgroundResource(attributeResourceId);
            relativeLayout.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // If setting the icon throws, the exception is ignored and the button is still added,
            // with no icon.
            try {
                relativeLayout.setImageResource(item.thirdIndex);
            } catch (Exception err) {

            }

            // Entry 0 is tinted active while isInitialized is set. Entry 45 is tinted while now is
            // before customDayTargetMillis, and entry 30 while isFlagged is set and selectedPrayer
            // differs from savedPrayerIndex. All other entries get the neutral filter.
            if (item.firstIndex == 0 && isInitialized)
                relativeLayout.setColorFilter(getResources().getColor(R.color.menu_item_active));
            else if ((item.firstIndex == 45 && Calendar.getInstance().getTimeInMillis() < customDayTargetMillis)
                    || (item.firstIndex == 30 && isFlagged && selectedPrayer != savedPrayerIndex)
            )
                relativeLayout.setColorFilter(getResources().getColor(R.color.menu_item_active));
            else
                relativeLayout.setColorFilter(new LightingColorFilter(0x000000, getResources().getColor(R.color.melody_text)));
            relativeLayout.setTag(item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // All shortcut buttons share the same weight, so they split the leftover width
            // equally. The arrow button has a fixed width instead.
            params.weight = 0.1f;
            params.gravity = 17;
            int innerP = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics));

            relativeLayout.setPadding(innerP, innerP, innerP, innerP);

            relativeLayout.setLayoutParams(params);
            relativeLayout.setOnClickListener(menuClickListener);
            ray.addView(relativeLayout);
        }
        // Last button opens or closes the bottom sheet
        ImageButton relativeLayout = new ImageButton(getHostActivity());
        relativeLayout.setBackgroundResource(attributeResourceId);
        relativeLayout.setColorFilter(new LightingColorFilter(0x000000, getResources().getColor(R.color.melody_text)));

        relativeLayout.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon shows which way the sheet will move: an up arrow while collapsed, a down arrow
        // in any other state.
        relativeLayout.setImageResource(sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? R.drawable.sheet_arrow_up : R.drawable.sheet_arrow_down);

        // The arrow takes one column's share of the screen. For example, 1080 px with columnCount
        // 4 gives 1080 / 5 = 216 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayMetrics.widthPixels / (columnCount + 1), LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = 17;
        relativeLayout.setLayoutParams(params);

        int innerP = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, displayMetrics));

        relativeLayout.setPadding(innerP, innerP, innerP, innerP);
        relativeLayout.setOnClickListener(new ClickListener(this));
        ray.addView(relativeLayout);

        ray.invalidate();
        ray.animate().alpha(1f).setDuration(200).start();
    }

    /**
     * Slides the page-2 marker along the ruler to the current minute. It returns early while
     * paused, when another page is current, or when views are missing.
     */
    public final void moveIndicator() {
        if (paused)
            return;
        if (pager.getCurrentItem() != 2)
            return;
        View pgr = pager.findViewById(pager.getCurrentItem());
        if (pgr == null) {
            return;
        }
        // This value is a pixel x position, not an angle, despite the variable name. The same
        // minutesToPixels scale is used for the ruler bars.
        float rotAngle = minutesToPixels(minutesSinceVakit());
        LinearLayout ll = (LinearLayout) pgr.findViewById(R.id.right_layout);
        if (ll == null)
            return;

        TextView textView = (TextView) pgr.findViewById(R.id.current_period);
        textView.setText("");

        LightingColorFilter newFilter = new LightingColorFilter(0, Color.parseColor("#A03636"));
        Animation translateAnimation;

        ImageView image = (ImageView) ll.findViewById(R.id.image_icon);
        ImageView image2 = (ImageView) ll.findViewById(R.id.themeSepia);
        // In the right half, the right-hand image is shown and the marker is shifted left by its
        // layout width minus 3 dp. For example, 900 minutes on 1080 px is 675 px, so with a 315 px
        // marker it moves to 675 − 315 + 7 = 367.
        if (rotAngle > (displayMetrics.widthPixels / 2.0f)) {
            image.setVisibility(View.GONE);
            image2.setVisibility(View.VISIBLE);
            image2.setColorFilter(newFilter);
            rotAngle = rotAngle - ll.getLayoutParams().width + (int) (displayMetrics.density * 3.0F);
        } else {
            image.setVisibility(View.VISIBLE);
            image2.setVisibility(View.GONE);
            image.setColorFilter(newFilter);

            // In the left half the shift is 1.5 dp, truncated. For example, 700 minutes gives 525
            // − 3 = 522 px at density 2.625.
            rotAngle = rotAngle - ((int) (displayMetrics.density * 1.5F));
        }

        // The slide starts at currentRotation, the last stored position, and moves only along x.
        translateAnimation = new TranslateAnimation(currentRotation, rotAngle, 0, 0);
        // The first move is slow so the jump from the start position can be seen. After that each
        // minute's step is short. firstRotation is not cleared here.
        translateAnimation.setDuration(firstRotation ? 600 : 100);
        translateAnimation.setInterpolator(new EaseInterpolator());
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(animationListener);
        ll.startAnimation(translateAnimation);

        // Stored so the next minute's slide starts where this one ended.
        currentRotation = rotAngle;
    }

    /**
     * Returns the minutes since the full hour of today's lastLocation. Before that hour, it counts
     * from the same hour on the previous day.
     */
    public final int minutesSinceVakit() {
        Date date = new Date();
        Calendar nowCalendar = Calendar.getInstance();
        // The anchor is today at lastLocation's hour with minutes, seconds and milliseconds
        // cleared. For example, 05:10 gives 05:00.
        nowCalendar.set(Calendar.MILLISECOND, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.HOUR_OF_DAY, dayTimes.lastLocation.getHours());
        // Before the anchor, an earlier hour wraps through midnight. For example, an anchor of
        // 05:00 at 02:15 gives (2 + 24 − 5) × 60 + 15 = 1275.
        if (date.getTime() < nowCalendar.getTime().getTime()) {
            if (date.getHours() < nowCalendar.getTime().getHours()) {
                int lefVakithours = (24 - nowCalendar.getTime().getHours());
                lefVakithours = (date.getHours() + lefVakithours) * 60;
                return lefVakithours + date.getMinutes();
            }
            // This other branch returns lastLocation's minute minus the current minute.
            return (dayTimes.lastLocation.getMinutes() - date.getMinutes());
        }
        // From the anchor onward the difference is truncated to whole minutes. For example, 07:30
        // with a 05:00 anchor gives 150.
        return (int) ((date.getTime() - nowCalendar.getTimeInMillis()) / (1000 * 60));
    }

    /**
     * Handles a tap on a shortcut button or grid item through the ReminderConfig stored in the
     * view's tag. A view without such a tag fails on the cast or the field read.
     */
    public final void menuClick(View view) {
        if (isPreview)
            return;
        ReminderConfig model = (ReminderConfig) view.getTag();

        int actionPos = model.firstIndex;

        // Ids that pass this test get their usage counter in prefs raised by one. The counter is
        // written under the key from TimeUtil.join and read under "count" plus the id.
        if (actionPos < 80 && actionPos < 9000)
            prefs.edit().putInt(TimeUtil.join("count", actionPos), prefs.getInt("count" + actionPos, 0) + 1).apply();

        // The real action for the tapped entry is handled by the base class together with the grid
        // adapter.
        super.onItemTagClicked(view, (ItemListAdapter) gridView.getAdapter());

        int i = model.firstIndex;

        // Entries 0 and 45 are the ones whose active tint perform() computes, so the row is
        // rebuilt after they are tapped.
        if (i == 0 || i == 45)
            perform();

    }

    /**
     * Linear scale where a whole day fills the screen width. For example, 60 minutes on 1080 px
     * gives 45.0. Callers truncate the result to int.
     */
    public final float minutesToPixels(int minutes) {
        return ((float) displayMetrics.widthPixels * minutes) / (float) (1440.0f);
    }

    /**
     * Rebuilds one dot per city in page_dots and tints the one at pageIndex. Any exception, for
     * example from a null prayerData, leaves the dots as far as they got.
     */
    public final void buildPageIndicator(int pageIndex) {
        try {
            LinearLayout genel = (LinearLayout) rootView.findViewById(R.id.page_dots);
            genel.removeAllViews();
            // An empty city list leaves the container empty.
            for (int i = 0; i < prayerData.cities.size(); i++) {
                if (i == 0) {
                    ImageView image = new ImageView(getHostActivity());
                    // The product is cut to an int. For example, 2.625 gives a 15 px dot. The
                    // first dot uses a different image and has no left margin. The others are
                    // spaced 3 dp apart, and the one at pageIndex is tinted.
                    image.setLayoutParams(new ViewGroup
                            .LayoutParams((int) (getResources().getDisplayMetrics().density * 6), (int) (getResources().getDisplayMetrics().density * 6)));
                    image.setImageResource(R.drawable.page_dot_first);
                    if (pageIndex == 0)
                        image.setColorFilter(getResources().getColor(R.color.Orange));
                    genel.addView(image);
                } else {
                    // Only the later dots get the themeSepia id and a LinearLayout margin. The
                    // first dot uses plain ViewGroup.LayoutParams.
                    ImageView image = new ImageView(getHostActivity());
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams((int) (getResources().getDisplayMetrics().density * 6), (int) (getResources().getDisplayMetrics().density * 6));
                    lParams.leftMargin = (int) (getResources().getDisplayMetrics().density * 3);
                    image.setLayoutParams(lParams);
                    image.setImageResource(R.drawable.page_dot);
                    image.setId(R.id.themeSepia);
                    genel.addView(image);
                    if (pageIndex == i)
                        image.setColorFilter(getResources().getColor(R.color.Orange));
                }
            }
        } catch (Exception err) {

        }

    }

    /**
     * One-time setup after the activity exists. It needs rootView from onCreateView, and it ends
     * with perform(), which depends on everything set before it.
     */
    @Override
    public final void onActivityCreated(Bundle saved) {
        super.onActivityCreated(null);
        onChangeListener = this;
        timeFormatter = new DateUtils();
        // The stored hijri correction is passed to HijriCalendar together with today's date.
        int month = prefs.getInt("hicriduzeltmeint", 0);
        isCelsius = prefs.getBoolean("iscelcius", true);
        HijriCalendar calendar = hijriCalendar = new HijriCalendar(Calendar.getInstance(), month, getHostActivity());
        // iftarCounter defaults to on when the hijri month is 9; a saved "iftarsayaci" value
        // overrides that default.
        iftarCounter = prefs.getBoolean("iftarsayaci", calendar.getMonth() == 9);
        // Sets prayerData and zone in one expression, just as onResume does later.
        zone = (prayerData = ((EzanVaktiApplication) getHostActivity().getApplication()).getPrayerTimes()).getNextPrayer();
        dayTimes = prayerData.today;
        // The CityLocator reports through the same listener type that requestLocation uses.
        reminderHelper = new CityLocator(getHostActivity(), prayerData, new VakitLocationResultListener(this));
        AppBarLayout appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
        UiModeManager uiModeManager = (UiModeManager) getHostActivity().getSystemService("uimode");
        // Only television and car modes switch darkMode on here.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
            darkMode = true;
        }
        (sheetBehavior = (BottomSheetBehaviorWithDisabledState) BottomSheetBehavior.from(sheetView = rootView.findViewById(R.id.bottomSheetContainer))).setHideable(false);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        // A fresh AppBarLayout.Behavior is installed so the sheet callback can be handed that
        // behaviour object.
        layoutParams.setBehavior(new AppBarLayout.Behavior());
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        sheetBehavior.addBottomSheetCallback(new SheetStateCallback(this, behavior));
        gridView = (CustomGridView) sheetView.findViewById(R.id.greet_cards_grid);
        // Grid columns are smallestScreenWidthDp / 106, while shortcut columns are /64 − 1. A 360
        // dp screen therefore gets 3 grid columns and 4 shortcuts.
        int columns = (getResources().getConfiguration().smallestScreenWidthDp / 106);
        columnCount = getResources().getConfiguration().smallestScreenWidthDp / 64;
        columnCount -= 1;
        gridView.setNumColumns(columns);
        try {
            // A null font falls back to Typeface.DEFAULT. If loading throws, typeface stays as it
            // was.
            typeface = FontLoader.load(R.font.digits_font, getHostActivity());
            if (typeface == null)
                typeface = Typeface.DEFAULT;
        } catch (Exception err) {

        }
        gridView.setOnTouchListener(new MenuGridTouchListener(this));
        // The shortcut row is exactly as tall as the sheet's peek, so the collapsed sheet shows
        // just that row.
        int menuSize = getResources().getDimensionPixelSize(R.dimen.behavior_peekHeight);
        sheetBehavior.setPeekHeight(menuSize, true);
        sheetView.findViewById(R.id.right_layout).getLayoutParams().height = menuSize;
        vakitList = ((EzanVaktiApplication) getHostActivity().getApplication()).menuEntries;
        if (getHostActivity().getPackageName().equals("com.draverio.ezanvakti")) {
            getHostActivity();
        }
        // Default 1 when no "local" preference is stored.
        int local = prefs.getInt("local", 1);
        if (local == 8 || local == 9 || local == 14)
            isSpecialLocale = true;
        is24Hour = prefs.getBoolean("is24", true);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        // With large font scales, the toolbar content grows from 55 dp: +10 on screens under 360
        // dp and +10 more above a 1.2 scale. For example, 1.3 on a 340 dp screen gives 75 dp. The
        // counts layout is pushed down to match.
        if (getHostActivity().getResources().getConfiguration().fontScale > 1.1f) {
            RelativeLayout widget = (RelativeLayout) toolbar.findViewById(R.id.toolbar_content);
            int addMargin = 0;
            if (getHostActivity().getResources().getConfiguration().smallestScreenWidthDp < 360) {
                addMargin = 10;
            }
            if (getHostActivity().getResources().getConfiguration().fontScale > 1.2f) {
                addMargin += 10;
            }
            // The density product is truncated to whole pixels.
            widget.getLayoutParams().height = (int) (displayMetrics.density * (55 + addMargin));
            ((RelativeLayout.LayoutParams) appbar.findViewById(R.id.counts_layout).getLayoutParams()).topMargin = widget.getLayoutParams().height;
        }

        vakitLayout = (LinearLayout) rootView.findViewById(R.id.vakit_layout);
        extraLayout = (LinearLayout) rootView.findViewById(R.id.extra_layout);
        if (extraLayout != null)
            extraLayout.setVisibility(View.GONE);

        // The two layouts share one LayoutTransition with 100 ms CHANGING animations. Failures are
        // ignored.
        try {

            LayoutTransition layoutTransition = new LayoutTransition();

            layoutTransition.setDuration(100);
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            if (vakitLayout != null)
                vakitLayout.setLayoutTransition(layoutTransition);
            if (extraLayout != null)
                extraLayout.setLayoutTransition(layoutTransition);
        } catch (Exception err) {

        }

        panelLayout = (RelativeLayout) rootView.findViewById(R.id.times_panel);

        appbar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        ViewGroup.MarginLayoutParams bsLayoutParams = (CoordinatorLayout.LayoutParams) sheetView.getLayoutParams();
        // If the application has not built its menu list yet, it is asked to load it first.
        if (vakitList == null) {
            ((EzanVaktiApplication) getHostActivity().getApplication()).loadMenuItems();
            vakitList = ((EzanVaktiApplication) getHostActivity().getApplication()).menuEntries;
        }
        // If columns is 0 (under 106 dp), the division throws and is caught, leaving rowCount at
        // 0. The check below then raises it to 1.
        int rowCount = 0;
        try {
            rowCount = vakitList.size() / columns;
        } catch (Exception err) {

        }
        // This makes a ceiling division. For example, 14 items in 3 columns give 4 full rows plus
        // 1.
        if (columns * rowCount < vakitList.size())
            rowCount++;
        // Each grid row is given 85 dp.
        int pWeight = rowCount * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, displayMetrics);

        // The sheet height is the rows plus the peek, capped at the screen height minus 83 dp. For
        // example, 5 rows at density 2.625 give 5 × 223 px plus the peek.
        int menuH = Math.min(pWeight + menuSize, displayMetrics.heightPixels - (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83, displayMetrics)));
        bsLayoutParams.height = menuH;
        sheetView.setLayoutParams(bsLayoutParams);

        // dateView, title and subtitle all come from extraLayout, the view hidden above.
        dateView = (TextView) extraLayout.findViewById(R.id.txt_title);
        title = (TextView) extraLayout.findViewById(R.id.info_text);
        subtitle = (TextView) extraLayout.findViewById(R.id.basmalaText);
        recycler = (RecyclerView) rootView.findViewById(R.id.feed_recycler);
        vakitIds = new ArrayList<>();
        // The seasonal block applies from hijri month 8 after day 20, through all of month 9, and
        // on day 1 of month 10 until an hour after lastCity.
        if ((hijriCalendar.getMonth() == 8 && hijriCalendar.getDay() > 20) || hijriCalendar.getMonth() == 9 || (hijriCalendar.getMonth() == 10 && hijriCalendar.getDay() == 1 && TimeUtil.now() < (dayTimes.lastCity.getTime() + (1000 * 60 * 60)))) {
            if (regionId == 1 || regionId == 15) {
                vakitIds.add(14);
                if (hijriCalendar.getMonth() == 9) {
                    if (regionId == 1) {
                        // The file name contains the current Gregorian year. Id 17 is added only
                        // if that file exists.
                        File file = new File((getHostActivity().getFilesDir().getAbsolutePath() + "/recipes" + Calendar.getInstance().get(Calendar.YEAR) + ".json"));
                        if (file.exists())

                            vakitIds.add(17);
                    }
                }
            }
        }

        // Id 14 is also added from two days before PrayerTimes.dstEnd until two hours after it.
        long time = TimeUtil.now();
        if (PrayerTimes.dstEnd.getTime() - (1000 * 60 * 60 * 24 * 2) < time && time < PrayerTimes.dstEnd.getTime() + (1000 * 60 * 60 * 2))
            vakitIds.add(14);

        // The remaining ids are added in this fixed order. 8 is added only for region 1, and 19
        // only for regions 1 and 2.
        vakitIds.add(10);
        vakitIds.add(3);

        vakitIds.add(4);
        vakitIds.add(5);

        vakitIds.add(7);
        if (regionId == 1)
            vakitIds.add(8);
        vakitIds.add(12);
        vakitIds.add(9);
        vakitIds.add(21);
        if (regionId == 1 || regionId == 2)
            vakitIds.add(19);
        LinearLayoutManager llm = new LinearLayoutManager(getHostActivity());
        recycler.setLayoutManager(llm);
        CoordinatorLayout.LayoutParams rcParams = (CoordinatorLayout.LayoutParams) recycler.getLayoutParams();
        // The feed is kept one peek height above the bottom, the same height the collapsed sheet
        // takes up.
        rcParams.bottomMargin = menuSize;

        pager = (ViewPager) rootView.findViewById(R.id.summary_pager);
        secondaryPager = (ViewPager) rootView.findViewById(R.id.city_list_pager);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pager.getLayoutParams();
        // The summary pager is 220 dp tall, 200 dp on exactly 320 dp screens and 320 dp from 560
        // dp up.
        int defH = 220;
        if (getResources().getConfiguration().smallestScreenWidthDp == 320)
            defH = 200;
        else if (getResources().getConfiguration().smallestScreenWidthDp >= 560)
            defH = 320;

        params.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defH, displayMetrics));
        pager.setLayoutParams(params);
        pager.setOnTouchListener(new PagerTouchListener(this));

        try {
            // menuItems is replaced even if the filling below fails part way.
            menuItems = new ArrayList<>();
            // A copy is sorted so that vakitList, which the grid adapter shows, keeps its own
            // order.
            ArrayList temp = (ArrayList) vakitList.clone();
            Collections.sort(temp, stateHolder);
            // If there are fewer than columnCount entries, get() throws and is caught. menuItems
            // then keeps only the entries added before that.
            for (int i = 0; i < columnCount; i++) {
                ReminderConfig oi = (ReminderConfig) temp.get(i);
                menuItems.add(i, oi);
            }

        } catch (Exception err) {

        }
        // The grid adapter's highlight flags and target time come from the same preferences that
        // onResume reads again later.
        ItemListAdapter ih = new ItemListAdapter(getHostActivity(), vakitList);
        // isInitialized and isFlagged are stored on the fragment as well, because perform() reads
        // them for its tints.
        isInitialized = prefs.getBoolean("namazdayim", false);
        boolean flagged = isFlagged = prefs.getBoolean("isvaktinde", false);
        ih.highlightZero = isInitialized;
        ih.highlightThirty = flagged;
        ih.notifyUntil = customDayTargetMillis = prefs.getLong("ozelgunhedef", 0L);
        gridView.setAdapter(ih);
        gridView.setOnItemClickListener(gridItemListener);

        // perform() needs menuItems, sheetBehavior and the state flags set above, so it must stay
        // last.
        perform();
    }

    /**
     * The root is inflated without being attached to the container. It keeps that reference for
     * all later lookups.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        (rootView = inflater.inflate(R.layout.fragment_vakit, group, false)).setBackgroundColor(getResources().getColor(R.color.sound_dialog_background));
        // In preview mode the caller gets the card wrapper, while rootView still points at the
        // inner layout.
        if (isPreview) {
            return wrapInCard(rootView);
        }
        return rootView;
    }

    /**
     * Unregisters the feed's receiver if a feed was created; failures are only printed.
     */
    @Override
    public final void onDestroy() {
        try {
            FeedAdapter feed = notifier;
            if (feed != null) {
                feed.unregisterReceiver();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        // After this, getHandler and getUiHandler return null.
        uiHandler = null;
        super.onDestroy();
    }

    /**
     * moveIndicator checks paused and stops moving the marker until onResume clears it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Reloads the day data and rebuilds both pagers, adapters, background and highlight state on
     * every resume. It then sends handler message 0 and may ask for a location.
     */
    @Override
    public final void onResume() {
        // The preview flag is read before super.onResume() runs.
        boolean preview = isPreview;
        super.onResume();
        zone = (prayerData = ((EzanVaktiApplication) getHostActivity().getApplication()).getPrayerTimes()).getNextPrayer();
        dayTimes = prayerData.today;
        try {
            // A new city adapter is set on every resume, and the current page is then restored
            // from prayerData.cityIndex.
            secondaryPager.setAdapter(new CityListPagerAdapter(this));
            if (!preview) {
                // The old listener is removed first, so only one page listener stays on the city
                // pager.
                if (cityPagerListener != null) {
                    secondaryPager.removeOnPageChangeListener(cityPagerListener);
                }
                cityPagerListener = new CityPagerListener(this);
                secondaryPager.addOnPageChangeListener(cityPagerListener);
            }
            // If anything in this try throws, the later steps in it are skipped. The page dots are
            // built once more near the end of onResume.
            secondaryPager.setCurrentItem(prayerData.cityIndex);
            buildPageIndicator(prayerData.cityIndex);
        } catch (Exception err) {
        }
        // The midMarker view is refreshed on whichever summary page is current; any failure is
        // ignored.
        try {
            ((BelirtecTextView) pager.findViewById(pager.getCurrentItem()).findViewById(R.id.midMarker)).refresh();
            ((BelirtecTextView) pager.findViewById(pager.getCurrentItem()).findViewById(R.id.midMarker)).setScreen(scrollProgress == 0.0F);
        } catch (Exception err) {
        }
        // Only one FeedAdapter is created for the fragment's life, and none at all in preview
        // mode.
        if (notifier == null && !preview) {
            notifier = new FeedAdapter(getHostActivity(), vakitIds, regionId, prefs, hijriCalendar, false, false);
        }
        // The adapter is set later through post, and only if the recycler still has none.
        if (recycler != null && recycler.getAdapter() == null) {
            recycler.post(new RecyclerSetupRunnable(this));
        }
        paused = false;
        isInitialized = prefs.getBoolean("namazdayim", false);
        isFlagged = prefs.getBoolean("isvaktinde", false);
        // These saved values feed the tint rules in perform() and the grid adapter flags below.
        selectedPrayer = prefs.getInt("okunansonvakit", 0);
        savedPrayerIndex = prefs.getInt("kilinansonvakit", 0);
        customDayTargetMillis = prefs.getLong("ozelgunhedef", 0L);
        String dir = getHostActivity().getFilesDir() + "/mm/";
        // A new adapter restarts the summary pages. The page listener is swapped the same way as
        // the city pager's, and the start page comes from "ortaindex", with 1 as the default.
        pager.setAdapter(new MainPagerAdapter(this));
        if (summaryPageListener != null) {
            pager.removeOnPageChangeListener(summaryPageListener);
        }
        summaryPageListener = new SummaryPageListener(this);
        pager.addOnPageChangeListener(summaryPageListener);
        // Reads "ortaindex" with a default of 1.
        pager.setCurrentItem(prefs.getInt("ortaindex", 1));
        backgroundImage = (ImageView) rootView.findViewById(R.id.background_image);
        // The background image is loaded only if this file exists in the app's files directory.
        File file = new File(StringUtils2.concat(dir, "mmm.mobilex"));
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bitmap is decoded at full size without density scaling.
            options.inSampleSize = 1;
            options.inScaled = false;
            options.inPurgeable = true;
            try {
                BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                // In night mode the drawable gets the grayscale filter before it is shown.
                if (isNightMode) {
                    applyGrayscaleFilter(drawable);
                }
                backgroundImage.setImageDrawable(drawable);
                try {
                    // Average colour of a strip of the image's top rows tints the header background
                    int third = drawable.getBitmap().getWidth() / 3;
                    int x = drawable.getBitmap().getWidth() - third;
                    int red = 0;
                    int count = 0;
                    int green = 0;
                    int blue = 0;
                    // For widths under 3 pixels the loop never runs. count stays 0, the division
                    // below throws and is caught, and the header keeps its colour. A bitmap
                    // shorter than 3 rows makes getPixel throw.
                    for (; x < drawable.getBitmap().getWidth() / 2 + third; x++) {
                        int pixel = drawable.getBitmap().getPixel(x, 2);
                        count++;
                        red += Color.red(pixel);
                        green += Color.green(pixel);
                        blue += Color.blue(pixel);
                    }
                    // Each channel is the integer average of the samples, and alpha is fully
                    // opaque.
                    int argb = Color.argb(255, red / count, green / count, blue / count);
                    View header = rootView.findViewById(R.id.header_view);
                    if (header != null) {
                        header.setBackgroundColor(argb);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
            }
        }
        // Set before updateTimeViews, which ends in applyTextColors and uses this colour.
        highlightColor = getResources().getColor(R.color.next_prayer_highlight);
        updateTimeViews();
        // The delayed runnable is posted 250 ms later on a new Handler, separate from uiHandler.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 250L);
        // Any pending message 0 is removed first, so repeated resumes do not queue more than one.
        uiHandler.removeMessages(0);
        uiHandler.sendEmptyMessageDelayed(0, 250L);
        // A location is requested only while the city pager shows item 0.
        if (secondaryPager.getCurrentItem() == 0) {
            requestLocation();
        }
        // The grid adapter is given the freshly read flags and redraws; failures are printed.
        try {
            ((ItemListAdapter) gridView.getAdapter()).highlightZero = isInitialized;
            ((ItemListAdapter) gridView.getAdapter()).highlightThirty = isFlagged;
            ((ItemListAdapter) gridView.getAdapter()).currentIndex = selectedPrayer;
            ((ItemListAdapter) gridView.getAdapter()).notifyDataSetChanged();
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Runs again outside the earlier try, so the dots are built even when the city pager setup
        // threw before reaching its own call.
        buildPageIndicator(prayerData.cityIndex);
    }

    /**
     * Registers actionReceiver for four actions with both LocalBroadcast and the host activity,
     * and may start the story loader.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // onStop removes both registrations.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.ezanvakti.kuran.radio.notification.stop");
        filter.addAction("com.draverio.ezanvakti.unbind");
        filter.addAction("com.draverio.namazdayim.Aktif");
        filter.addAction("com.draverio.namazdayim.Pasif");
        try {
            LocalBroadcast broadcast = LocalBroadcast.getInstance(getHostActivity());
            ActionReceiver receiver = actionReceiver;
            broadcast.register(receiver, filter);
            // From API 26 the overload with a flags argument is used; older versions register
            // without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getHostActivity().registerReceiver(receiver, filter, 4);
            } else {
                getHostActivity().registerReceiver(receiver, filter);
            }
        } catch (Exception err) {
        }
        // Stories load unless the "isstory" preference is false or the fragment is a preview. The
        // language code is derived from regionId.
        if (prefs.getBoolean("isstory", true) && !isPreview) {
            new StoryLoader(getHostActivity(), (LinearLayout) rootView.findViewById(R.id.story_strip), AppHelper.toLanguageCode(regionId),
                    null, getResources().getColor(R.color.melody_text));
        }
    }

    /**
     * Undoes both registrations from onStart.
     */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            LocalBroadcast broadcast = LocalBroadcast.getInstance(getHostActivity());
            ActionReceiver receiver = actionReceiver;
            broadcast.unregister(receiver);
            // unregisterReceiver throws for a receiver that was never registered. The catch
            // absorbs that, for example when registration failed in onStart.
            getHostActivity().unregisterReceiver(receiver);
        } catch (Exception err) {
        }
    }

    /**
     * Only a SecurityException is caught, and the user sees a long toast. Other exceptions go to
     * the caller.
     */
    public final void requestLocation() {
        try {
            new LocationHelper(getHostActivity()).request(new VakitLocationResultListener(this));
        } catch (SecurityException err) {
            Toast.makeText(getHostActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when it actually collapsed an open sheet. A sheet that is already
     * collapsed, or a failure, gives false.
     */
    @Override
    public final boolean isSupportedFeature() {
        try {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        } catch (Exception err) {
        }
        return false;
    }

    /**
     * Names the current part of the day on page 2 by comparing the time now with dayTimes in
     * order. The first matching span wins.
     */
    public final void updateCurrentPrayerText() {
        if (pager.getCurrentItem() != 2)
            return;
        Date now = new Date();
        String title;
        try {
            // Before lastLocation the yatsi name is used, and before lastCity the imsak name.
            // kerahatMinutes after lastCity is the kerahat period.
            if (now.getTime() < dayTimes.lastLocation.getTime()) {
                title = getString(R.string.yatsi);
            } else if (now.getTime() < dayTimes.lastCity.getTime()) {
                title = getString(R.string.imsak);
            } else if (now.getTime() < dayTimes.lastCity.getTime() + prayerData.kerahatMinutes * 60000L) {
                title = getString(R.string.kerahat_vakti);
            } else if (now.getTime() < dayTimes.lastCity.getTime() + (prayerData.kerahatMinutes + 20) * 60000L) {
                // For example, with lastCity at 06:45 and 45 kerahat minutes: 07:00 is kerahat,
                // 07:40 is "ISRAK" (up to 07:50), and 08:00 is "DUHA" until kerahatMinutes before
                // lastMethod.
                title = "ISRAK";
            } else if (now.getTime() < dayTimes.lastMethod.getTime() - prayerData.kerahatMinutes * 60000L) {
                title = "DUHA";
            } else if (now.getTime() < dayTimes.lastMethod.getTime()) {
                title = getString(R.string.kerahat_vakti);
            } else if (now.getTime() < dayTimes.lastDistance.getTime()) {
                title = getString(R.string.ogle);
            } else if (now.getTime() < dayTimes.lastPrefs.getTime() - prayerData.kerahatMinutes * 60000L) {
                title = getString(R.string.ikindi);
            } else if (now.getTime() < dayTimes.lastPrefs.getTime()) {
                title = getString(R.string.kerahat_vakti);
            } else if (now.getTime() < dayTimes.lastAlarm.getTime()) {
                title = getString(R.string.aksam);
            } else {
                title = getString(R.string.yatsi);
            }
            // The label sits on the current page, found by its position-as-id. A missing view is
            // swallowed by the catch.
            TextView a2View = (TextView) pager.findViewById(pager.getCurrentItem()).findViewById(R.id.current_period);
            a2View.setText("" + title);
        } catch (Exception ignore) {
        }
    }
}
