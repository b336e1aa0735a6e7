package app.prayer.ui;

import com.draverio.ezanvakti.R;
import adnansm.timelytextview.TimelyView;

import android.Manifest;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import anim.EaseInterpolator;
import broadcast.LocalBroadcast;
import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.TemaDegisimActivity;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvakti.util.PieChart;
import com.draverio.ezanvakti.util.RadioChart;
import com.draverio.ezanvakti.util.VerticalTextView;
import androidx.core.app.NotificationManagerCompat;
import compat.PermissionRequester;
import seldavo.EsmaUtils;
import fonts.FontLoader;
import app.landebex.AlarmConfig;
import app.landebex.CityLocator;
import app.landebex.DateUtils;
import app.landebex.LocationData;
import app.landebex.NextPrayer;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import app.landebex.UpdateTimes;
import location.LocationHelper;
import app.util5.AppUtils;
import app.sdkutil.PermissionUtils;
import app.io.StringUtils2;
import time.TimeUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class PrayerTimesFragment extends PrayerBaseFragment {
    /**
     * mainPager pages are looked up by these values as view ids, so the pages must carry ids 0 to
     * 3.
     */
    public static final int[] PAGE_INDEXES = {0, 1, 2, 3};
    public UpdateTimes prayerDay;
    public int spareCounter;
    public LinearLayout timesContainer;
    public PrayerPagerAdapter secondAdapter;
    public int dotCount;
    public PieChart pieChart;
    public RadioChart radioChart;
    public View rootView;
    public PrayerTimes prayerData;
    public UpdateTimes todayTimes;
    public int screenSizeClass;
    public ViewPager topPager;
    public SharedPreferences prefs2;
    public int screenWidthPx;
    public ViewPager secondPager;
    public int hijriOffset;
    public int spareIndex;
    public ViewPager mainPager;
    public HijriCalendar hijriDate;
    public float density;
    public Date lastRefresh;
    public NextPrayer calendarInfo;
    public int localId;
    public TextView clockTextView;
    public TimelyView hourTensView;
    public TimelyView hourOnesView;
    public CityLocator locator;
    public TimelyView minTensView;
    public boolean is24Hour;
    public TimelyView minOnesView;
    public PermissionReceiver permissionReceiver;
    public TimelyView secTensView;
    public TimelyView secOnesView;
    public final NamazdayimReceiver broadcastReceiver;
    public boolean firstPass;
    public boolean isPaused2;
    public int tabCount;
    public int tabSpacing;
    public boolean tickState;
    public boolean isTablet;
    public int dialogState;
    public boolean iftarCounter;
    public boolean isCompact;
    public boolean isGrayTheme;
    public boolean isBigIcons;
    public boolean firstRotation;
    public final DateUtils dateFormatter;
    public float currentAngle;
    public boolean hasMenuKey;
    public int resumeCount;
    public int readIndex;
    public int doneIndex;
    public boolean isRamadan;
    public boolean isUpdating;
    public boolean isAfterSunset;
    public boolean isCelsius;
    public TextView timeBar;
    public TextView hicriTextView;
    public TextView countdownView;
    public LocationData timeInfo;
    public View titleView, timeView;
    public int tabPosition, cellWidth, phaseIndex;
    public boolean alertActive, scrollingLocked, refreshPending;
    public final View.OnClickListener iconClickListener = this::refreshTopPager;
    public int localHatimPage;
    public boolean isWrapped;
    public UpdateHandler updateHandler;
    public CountdownHandler2 uiHandler;
    public final BookLinkClickListener touchListener;
    public final MenuClickListener itemClickListener;
    public SlideAnimHandler animHandler;
    public final ClockHandler clockHandler;
    public RamadanCountdownHandler refreshHandler;

    public PrayerTimesFragment() {
        this.broadcastReceiver = new NamazdayimReceiver(this);
        this.firstPass = true;
        this.isPaused2 = false;
        this.tabCount = 2;
        this.tabSpacing = 4;
        this.tickState = false;
        this.isTablet = false;
        this.dialogState = 0;
        this.iftarCounter = false;
        this.isCompact = false;
        this.isGrayTheme = false;
        this.isBigIcons = false;
        this.firstRotation = true;
        this.dateFormatter = new DateUtils();
        // -90 degrees is the compass angle for minute 0 of the dawn-based day.
        this.currentAngle = -90.0F;
        this.hasMenuKey = true;
        this.resumeCount = 0;
        this.readIndex = 0;
        this.doneIndex = 0;
        this.isRamadan = false;
        this.isUpdating = false;
        this.isAfterSunset = false;
        this.isCelsius = true;
        this.timeBar = null;
        this.hicriTextView = null;
        this.countdownView = null;
        this.localHatimPage = -1;
        this.isWrapped = false;
        this.updateHandler = new UpdateHandler(this);
        this.uiHandler = new CountdownHandler2(this);
        this.touchListener = new BookLinkClickListener(this);
        this.itemClickListener = new MenuClickListener(this);
        this.animHandler = new SlideAnimHandler(this);
        this.clockHandler = new ClockHandler(this);
        this.refreshHandler = new RamadanCountdownHandler(this);
    }

    /**
     * Same defaults as the no-argument constructor. Only isWrapped differs, and it makes
     * onCreateView return wrapView(rootView).
     */
    public PrayerTimesFragment(int mode) {
        this.broadcastReceiver = new NamazdayimReceiver(this);
        this.firstPass = true;
        this.isPaused2 = false;
        this.tabCount = 2;
        this.tabSpacing = 4;
        this.tickState = false;
        this.isTablet = false;
        this.dialogState = 0;
        this.iftarCounter = false;
        this.isCompact = false;
        this.isGrayTheme = false;
        this.isBigIcons = false;
        this.firstRotation = true;
        this.dateFormatter = new DateUtils();
        this.currentAngle = -90.0F;
        this.hasMenuKey = true;
        this.resumeCount = 0;
        this.readIndex = 0;
        this.doneIndex = 0;
        this.isRamadan = false;
        this.isUpdating = false;
        this.isAfterSunset = false;
        this.isCelsius = true;
        this.timeBar = null;
        this.hicriTextView = null;
        this.countdownView = null;
        this.localHatimPage = -1;
        this.isWrapped = false;
        this.updateHandler = new UpdateHandler(this);
        this.uiHandler = new CountdownHandler2(this);
        this.touchListener = new BookLinkClickListener(this);
        this.itemClickListener = new MenuClickListener(this);
        this.animHandler = new SlideAnimHandler(this);
        this.clockHandler = new ClockHandler(this);
        this.refreshHandler = new RamadanCountdownHandler(this);
        this.isWrapped = true;
    }

    /**
     * Fills the top card with the Ramadan grid, the Kurban grid, or otherwise the daily name card.
     * With container null it uses the topPager child with view id 0, and returns if that child is
     * absent.
     */
    public static void buildSpecialCard(PrayerTimesFragment f, LinearLayout container) {
        LinearLayout target;
        if (container == null) {
            target = (LinearLayout) f.topPager.findViewById(0);
            if (target == null) {
                return;
            }
        } else {
            target = container;
        }

        // Clears earlier content so a rebuild does not stack a second card.
        if (target.getChildCount() > 0)
            target.removeAllViews();

        // The Ramadan card applies in hijri month 8 after day 25, all of month 9, and day 1 of
        // month 10. The Kurban card applies in month 12 before day 14. Both require localId 1 or
        // 15, and Ramadan is checked first.
        boolean isRamazan = ((f.hijriDate.getMonth() == 8 && f.hijriDate.getDay() > 25) || f.hijriDate.getMonth() == 9 || (f.hijriDate.getMonth() == 10 && f.hijriDate.getDay() == 1)) && (f.localId == 1 || f.localId == 15);
        boolean isKurban = f.hijriDate.getMonth() == 12 && f.hijriDate.getDay() < 14 && (f.localId == 1 || f.localId == 15);
        if (isRamazan) {
            HijriCalendar hc = f.hijriDate;
            target.setOrientation(LinearLayout.VERTICAL);
            ArrayList<ItemTag> list = new ArrayList<>();

            // In each entry, startOffset selects an overlay (4 for the time, 7 for the page) and
            // goes along in the view tag. endOffset is the icon resource.
            ItemTag list_item = new ItemTag();
            list_item.label = "Oruç, Namaz";
            list_item.type = 0;
            list_item.iconRes = R.drawable.ramazan_oruc;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Zekatmatik";
            list_item.type = 1;
            list_item.iconRes = R.drawable.ramazan_zekat;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "İmsakiye";
            list_item.type = 3;
            list_item.iconRes = R.drawable.ramazan_imsakiye;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Bayram Namazi";
            list_item.type = 4;
            list_item.iconRes = R.drawable.ramazan_bayram;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Ramazan Davulu";
            list_item.type = 5;
            list_item.iconRes = R.drawable.ramazan_davul;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = f.getString(R.string.greeting_cards);
            list_item.type = 6;
            list_item.iconRes = R.drawable.ramazan_tebrik;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Hatimim";
            list_item.type = 7;
            list_item.iconRes = R.drawable.ramazan_bayram;
            list.add(list_item);

            // Cell width is a quarter of the screen, and h is a dp height times density. At class
            // 360 with density 3.0 this gives 70 * 3 = 210 px.
            int pageSize = 0;
            int h = 0;
            int fontSize = 0;
            if (f.screenSizeClass == 320) {
                pageSize = (f.screenWidthPx / 4);
                h = (int) (65.0F * f.density);
                fontSize = 10;
            } else if (f.screenSizeClass == 360) {
                pageSize = (f.screenWidthPx / 4);
                h = (int) (70.0F * f.density);
                fontSize = 13;
            } else if (f.screenSizeClass > 360 && f.screenSizeClass < 610) {
                pageSize = (f.screenWidthPx / 4);
                h = (int) (95.0F * f.density);
                fontSize = 13;
            } else if (f.screenSizeClass > 609) {
                pageSize = (f.screenWidthPx / 4);
                h = (int) (95.0F * f.density);
                fontSize = 16;
            }

            ScrollView scrollView = new ScrollView(f.getHostActivity());
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            LinearLayout pageLayout = new LinearLayout(f.getHostActivity());
            pageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            pageLayout.setOrientation(LinearLayout.VERTICAL);
            pageLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            TextView textView = new TextView(f.getHostActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) (15 * f.density), 0, (int) (-10 * f.density));
            textView.setLayoutParams(lp);
            textView.setTextColor(Color.parseColor("#abd727"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setText("Ramazan Özel");
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            try {
                Typeface typeface = FontLoader.load(R.font.title_font, f.getHostActivity());
                if (typeface != null)
                    textView.setTypeface(typeface);
            } catch (Exception ignored) {

            }
            pageLayout.addView(textView);

            // the header's layout params are shared, so this margin also applies to the title
            LinearLayout linearLayout = new LinearLayout(f.getHostActivity());
            lp.setMargins(0, (int) (-10 * f.density), 0, 0);
            linearLayout.setLayoutParams(lp);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            linearLayout.setPadding((int) (8 * f.density), 0, (int) (8 * f.density), 0);

            TextView textView1 = new TextView(f.getHostActivity());
            textView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            textView1.setTextColor(Color.WHITE);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView1.setGravity(Gravity.LEFT);
            textView1.setText(hc.getDay() + " " + f.getResources().getStringArray(R.array.hijriMonths)[hc.getMonth() - 1]);

            TextView textView2 = new TextView(f.getHostActivity());
            textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            textView2.setTextColor(Color.WHITE);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView2.setId(R.id.pendingScrollCount);
            textView2.setGravity(Gravity.RIGHT);
            f.hicriTextView = textView2;

            linearLayout.addView(textView1);
            linearLayout.addView(textView2);
            pageLayout.addView(linearLayout);

            ImageView imageView = new ImageView(f.getHostActivity());

            lp = new LinearLayout.LayoutParams((int) (200 * f.density), LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) (-5 * f.density), 0, 0);

            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.special_card_image);
            pageLayout.addView(imageView);

            // Two rows of four give 8 slots for 7 entries. Slot 7 raises
            // IndexOutOfBoundsException, and the break ends that row early.
            for (int rowIndex = 0; rowIndex < 2; ++rowIndex) {
                LinearLayout rowLayout = new LinearLayout(f.getHostActivity());
                LinearLayout.LayoutParams linearlayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
                rowLayout.setLayoutParams(linearlayout_params);
                rowLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                for (int colIndex = 0; colIndex < 4; ++colIndex) {
                    ItemTag entry;

                    try {
                        entry = list.get(rowIndex * 4 + colIndex);
                    } catch (Exception ex) {
                        break;
                    }

                    LinearLayout colLayout = new LinearLayout(f.getHostActivity());
                    linearlayout_params = new LinearLayout.LayoutParams(pageSize, h);
                    colLayout.setLayoutParams(linearlayout_params);
                    colLayout.setOrientation(LinearLayout.VERTICAL);
                    colLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

                    ImageView iconImage = new ImageView(f.getHostActivity());
                    // The icon is 65% of the cell height wide and 60% high. For h = 210 that is
                    // 136 x 126 px.
                    int iconWidth = 65 * h / 100;
                    int iconHeight = 60 * h / 100;
                    iconImage.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
                    iconImage.setImageResource(entry.iconRes);

                    colLayout.addView(iconImage);

                    // The time overlay appears only when the dstBegin alarm is positive and falls
                    // in the current calendar year. Otherwise the plain icon shows.
                    if (entry.type == 4 && f.prayerData.getAlarmMillis(PrayerTimes.dstBegin) > 0 && new Date(f.prayerData.getAlarmMillis(PrayerTimes.dstBegin)).getYear() == new Date().getYear()) {
                        LinearLayout overlayLayout = new LinearLayout(f.getHostActivity());
                        lp = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                        // A negative top margin equal to the icon height pulls the overlay up onto
                        // the icon.
                        lp.setMargins(0, -iconHeight, 0, 0);
                        overlayLayout.setLayoutParams(lp);
                        overlayLayout.setOrientation(LinearLayout.VERTICAL);
                        overlayLayout.setGravity(Gravity.CENTER);

                        TextView overlayCite = new TextView(f.getHostActivity());
                        overlayCite.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        overlayCite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                        overlayCite.setText(f.prayerData.cityIndex > 0 ? f.prayerData.city.name : f.prayerData.getLocationName());
                        overlayCite.setTextColor(Color.parseColor("#a9c949"));
                        overlayCite.setGravity(Gravity.CENTER);

                        overlayLayout.addView(overlayCite);

                        Date overlayDate = new Date(f.prayerData.getAlarmMillis(PrayerTimes.dstBegin));
                        TextView overlayTime = new TextView(f.getHostActivity());
                        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // -h/20 pulls the time line up against the city line. For h = 210 that is
                        // -10 px.
                        lp.setMargins(0, -h / 20, 0, 0);
                        overlayTime.setLayoutParams(lp);
                        overlayTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        overlayTime.setText(String.format("%02d", overlayDate.getHours()) + ":" + String.format("%02d", overlayDate.getMinutes()));
                        overlayTime.setTextColor(Color.parseColor("#a9c949"));
                        overlayTime.setGravity(Gravity.CENTER);

                        overlayLayout.addView(overlayTime);
                        colLayout.addView(overlayLayout);
                    } else if (entry.type == 7) {
                        LinearLayout overlayLayout = new LinearLayout(f.getHostActivity());
                        lp = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                        lp.setMargins(0, -iconHeight, 0, 0);
                        overlayLayout.setLayoutParams(lp);
                        overlayLayout.setOrientation(LinearLayout.VERTICAL);
                        overlayLayout.setGravity(Gravity.CENTER);

                        TextView overlayTop = new TextView(f.getHostActivity());
                        overlayTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        overlayTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        overlayTop.setTextColor(Color.parseColor("#a9c949"));
                        overlayTop.setGravity(Gravity.CENTER);

                        overlayLayout.addView(overlayTop);

                        TextView overlayBottom = new TextView(f.getHostActivity());
                        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, -h / 15, 0, 0);
                        overlayBottom.setLayoutParams(lp);
                        overlayBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        overlayBottom.setTextColor(Color.parseColor("#a9c949"));
                        overlayBottom.setGravity(Gravity.CENTER);

                        overlayLayout.addView(overlayBottom);

                        // localHatimPage is -1 when nothing is stored. In that case "Başlat" shows
                        // with no page number.
                        if (f.localHatimPage < 0) {
                            overlayTop.setVisibility(View.GONE);
                            overlayBottom.setText("Başlat");
                        } else {
                            try {
                                overlayTop.setText(f.localHatimPage + ".");
                                overlayBottom.setText(f.getString(R.string.khatm_part_page));
                            } catch (Exception ignored) {
                            }
                        }

                        colLayout.addView(overlayLayout);
                    }
                    TextView labelText = new TextView(f.getHostActivity());
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A negative margin of a third of the font size in pixels. For size 13 that is
                    // -4 px.
                    lp.setMargins(0, -(fontSize / 3), 0, 0);
                    labelText.setLayoutParams(lp);
                    labelText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    labelText.setTextColor(Color.WHITE);
                    labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                    labelText.setText(entry.label);

                    colLayout.addView(labelText);
                    // All Ramadan cells share itemClickListener. The entry in the tag tells them
                    // apart.
                    colLayout.setOnClickListener(f.itemClickListener);
                    colLayout.setTag(entry);

                    rowLayout.addView(colLayout);
                }

                pageLayout.addView(rowLayout);
            }

            scrollView.addView(pageLayout);
            target.addView(scrollView);

        } else if (isKurban) {
            HijriCalendar hc = f.hijriDate;
            target.setOrientation(LinearLayout.VERTICAL);
            ArrayList<ItemTag> list = new ArrayList<>();

            ItemTag list_item = new ItemTag();
            list_item.label = "Kurbanın Anlamı";
            list_item.type = 0;
            list_item.iconRes = R.drawable.kurban_anlam;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Kurban İbadeti";
            list_item.type = 1;
            list_item.iconRes = R.drawable.kurban_ibadet;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Teşrik Tekbirleri";
            list_item.type = 3;
            list_item.iconRes = R.drawable.kurban_tekbir;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Bayram Namazı";
            list_item.type = 4;
            list_item.iconRes = R.drawable.ramazan_bayram;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Ayetler";
            list_item.type = 5;
            list_item.iconRes = R.drawable.kurban_hadis;
            list.add(list_item);

            list_item = new ItemTag();
            list_item.label = "Hadisler";
            list_item.type = 6;
            list_item.iconRes = R.drawable.kurban_ayet;
            list.add(list_item);

            int pageSize = 0;
            int h = 0;
            int fontSize = 0;
            if (f.screenSizeClass == 320) {
                // The Kurban grid uses a third of the screen per cell, for three columns.
                pageSize = (f.screenWidthPx / 3);
                h = (int) (65.0F * f.density);
                fontSize = 10;
            } else if (f.screenSizeClass == 360) {
                pageSize = (f.screenWidthPx / 3);
                h = (int) (70.0F * f.density);
                fontSize = 13;
            } else if (f.screenSizeClass > 360 && f.screenSizeClass < 610) {
                pageSize = (f.screenWidthPx / 3);
                h = (int) (95.0F * f.density);
                fontSize = 13;
            } else if (f.screenSizeClass > 609) {
                pageSize = (f.screenWidthPx / 3);
                h = (int) (95.0F * f.density);
                fontSize = 16;
            }

            ScrollView scrollView = new ScrollView(f.getHostActivity());
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            LinearLayout pageLayout = new LinearLayout(f.getHostActivity());
            pageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            pageLayout.setOrientation(LinearLayout.VERTICAL);
            pageLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            TextView textView = new TextView(f.getHostActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) (15 * f.density), 0, (int) (-15 * f.density));
            textView.setLayoutParams(lp);
            textView.setTextColor(Color.parseColor("#abd727"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setText("Kurban Özel");
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            Typeface typeface = FontLoader.load(R.font.title_font, f.getHostActivity());
            if (typeface != null)
                textView.setTypeface(typeface);

            pageLayout.addView(textView);

            LinearLayout linearLayout = new LinearLayout(f.getHostActivity());
            // lp is still the title's params, so this call also sets the title's margins.
            lp.setMargins(0, (int) (-1 * f.density), 0, 0);
            linearLayout.setLayoutParams(lp);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            linearLayout.setPadding((int) (8 * f.density), 0, (int) (8 * f.density), 0);

            TextView textView1 = new TextView(f.getHostActivity());
            textView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            textView1.setTextColor(Color.WHITE);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView1.setGravity(Gravity.LEFT);
            textView1.setText(hc.getDay() + " " + f.getResources().getStringArray(R.array.hijriMonths)[hc.getMonth() - 1]);

            TextView textView2 = new TextView(f.getHostActivity());
            textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            textView2.setTextColor(Color.WHITE);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView2.setId(R.id.pendingScrollCount);
            textView2.setGravity(Gravity.RIGHT);
            f.hicriTextView = textView2;

            linearLayout.addView(textView1);
            linearLayout.addView(textView2);
            pageLayout.addView(linearLayout);

            ImageView imageView = new ImageView(f.getHostActivity());

            lp = new LinearLayout.LayoutParams((int) (200 * f.density), LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) (-5 * f.density), 0, 0);

            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.special_card_image);
            pageLayout.addView(imageView);

            // Two rows of three hold exactly the six entries, so no row ends early.
            for (int rowIndex = 0; rowIndex < 2; ++rowIndex) {
                LinearLayout rowLayout = new LinearLayout(f.getHostActivity());
                LinearLayout.LayoutParams linearlayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
                rowLayout.setLayoutParams(linearlayout_params);
                rowLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                for (int colIndex = 0; colIndex < 3; ++colIndex) {
                    ItemTag entry;

                    try {
                        entry = list.get(rowIndex * 3 + colIndex);
                    } catch (Exception ex) {
                        break;
                    }

                    LinearLayout colLayout = new LinearLayout(f.getHostActivity());
                    linearlayout_params = new LinearLayout.LayoutParams(pageSize, h);
                    colLayout.setLayoutParams(linearlayout_params);
                    colLayout.setOrientation(LinearLayout.VERTICAL);
                    colLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

                    ImageView iconImage = new ImageView(f.getHostActivity());
                    int iconWidth = 65 * h / 100;
                    int iconHeight = 60 * h / 100;
                    iconImage.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
                    // Loaded through Glide, unlike the Ramadan icons, which are set directly.
                    Glide.with(iconImage).load(entry.iconRes).into(iconImage);
                    colLayout.addView(iconImage);

                    // Same overlay rule as the Ramadan card, but read from dstEnd.
                    if (entry.type == 4 && f.prayerData.getAlarmMillis(PrayerTimes.dstEnd) > 0 && new Date(f.prayerData.getAlarmMillis(PrayerTimes.dstEnd)).getYear() == new Date().getYear()) {
                        LinearLayout overlayLayout = new LinearLayout(f.getHostActivity());
                        lp = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                        lp.setMargins(0, -iconHeight, 0, 0);
                        overlayLayout.setLayoutParams(lp);
                        overlayLayout.setOrientation(LinearLayout.VERTICAL);
                        overlayLayout.setGravity(Gravity.CENTER);

                        TextView overlayCite = new TextView(f.getHostActivity());
                        overlayCite.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        overlayCite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                        overlayCite.setText(f.prayerData.cityIndex > 0 ? f.prayerData.city.name : f.prayerData.getLocationName());
                        overlayCite.setTextColor(Color.parseColor("#a9c949"));
                        overlayCite.setGravity(Gravity.CENTER);

                        overlayLayout.addView(overlayCite);

                        Date overlayDate = new Date(f.prayerData.getAlarmMillis(PrayerTimes.dstEnd));
                        TextView overlayTime = new TextView(f.getHostActivity());
                        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, -h / 20, 0, 0);
                        overlayTime.setLayoutParams(lp);
                        overlayTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        overlayTime.setText(String.format("%02d", overlayDate.getHours()) + ":" + String.format("%02d", overlayDate.getMinutes()));
                        overlayTime.setTextColor(Color.parseColor("#a9c949"));
                        overlayTime.setGravity(Gravity.CENTER);

                        overlayLayout.addView(overlayTime);
                        colLayout.addView(overlayLayout);
                    }

                    TextView labelText = new TextView(f.getHostActivity());
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, -(fontSize / 3), 0, 0);
                    labelText.setLayoutParams(lp);
                    labelText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    labelText.setTextColor(Color.WHITE);
                    labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                    labelText.setText(entry.label);

                    colLayout.addView(labelText);
                    // Kurban cells use touchListener rather than itemClickListener.
                    colLayout.setOnClickListener(f.touchListener);
                    colLayout.setTag(entry);

                    rowLayout.addView(colLayout);
                }

                pageLayout.addView(rowLayout);
            }

            scrollView.addView(pageLayout);
            target.addView(scrollView);

        } else {
            try {
                target.setOrientation(LinearLayout.HORIZONTAL);
                // The defaults "01.01.2012" and 0 make a first run always count as a new day.
                String lastEsmaDate = f.prefs2.getString("sonesmatarihi", "01.01.2012");
                int lastEsmaId = f.prefs2.getInt("sonesmaid", 0);

                // The stored date is pushed to 23:59:59, so isAfterSunset turns true at the first
                // moment of any later day.
                Date date = DateUtils.parseDotDate(lastEsmaDate);
                date.setHours(23);
                date.setMinutes(59);
                date.setSeconds(59);
                Date now = new Date();
                f.isAfterSunset = date.getTime() <= now.getTime();

                String[] names = f.getResources().getStringArray(R.array.esmalar);
                String[] meanings = f.getResources().getStringArray(R.array.esmalaranlamlari);

                // On a new day the stored id is the one to show. Within the same day the previous
                // id is repeated.
                int index = f.isAfterSunset ? lastEsmaId : (lastEsmaId - 1);

                // -1 wraps back to the last entry, 98.
                if (index < 0) {
                    index = 98;
                }

                int imgRes = EsmaUtils.iconResIds[index];
                ImageView imageView = new ImageView(f.getHostActivity());
                LinearLayout.LayoutParams imageParams;
                if (f.screenSizeClass == 320) {
                    imageParams = new LinearLayout.LayoutParams((int) (170 * f.density), (int) (107 * f.density));
                } else if (f.screenSizeClass == 360) {
                    imageParams = new LinearLayout.LayoutParams((int) (170 * f.density), (int) (107 * f.density));
                } else {
                    imageParams = new LinearLayout.LayoutParams((int) (250 * f.density), (int) (140 * f.density));
                }
                imageParams.setMargins(0, (int) (10 * f.density), 0, 0);
                imageView.setLayoutParams(imageParams);
                imageView.setImageResource(imgRes);
                imageView.setPadding((int) (10 * f.density), 0, 0, 0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                TextView txtBuyuk = new TextView(f.getHostActivity());

                txtBuyuk.setTextColor(f.getResources().getColor(R.color.Orange));

                if (f.screenSizeClass == 320) {
                    txtBuyuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                } else {
                    txtBuyuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                }
                ScrollView scrollView = new ScrollView(f.getHostActivity());
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f));

                LinearLayout namazID = new LinearLayout(f.getHostActivity());
                LinearLayout.LayoutParams linearlayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                namazID.setLayoutParams(linearlayout_params);
                namazID.setOrientation(LinearLayout.VERTICAL);
                namazID.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                namazID.addView(imageView);
                namazID.addView(txtBuyuk);
                txtBuyuk.setText(names[index]);
                txtBuyuk.setGravity(Gravity.CENTER);

                int mpdpi = (int) (f.density * 10);
                txtBuyuk.setPadding(mpdpi, 0, mpdpi, mpdpi);

                TextView txtInfo = new TextView(f.getHostActivity());
                txtInfo.setTextColor(Color.WHITE);
                txtInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                txtInfo.setText(meanings[index]);
                mpdpi = (int) (f.density * 10);
                txtInfo.setPadding(mpdpi, 0, mpdpi, mpdpi);
                txtInfo.setGravity(Gravity.CENTER);
                namazID.addView(txtInfo);
                target.addView(scrollView);

                ImageView arrowImage = new ImageView(f.getHostActivity());

                int ils = (int) (15 * f.density);
                arrowImage.setLayoutParams(new LinearLayout.LayoutParams(ils, ils));
                Glide.with(arrowImage).load(R.drawable.quran_section_closed).into(arrowImage);

                // The listener gets lastEsmaId as it was read, before the increment further down.
                namazID.setOnClickListener(new EsmaClickListener(f, lastEsmaId));
                target.addView(arrowImage);
                target.setGravity(Gravity.CENTER);
                scrollView.addView(namazID);

                // The stored date and id move forward only on a new day, so rebuilding the card
                // within a day shows the same name. Ids above 98 wrap to 0 (98 becomes 0), which
                // keeps them in 0..98.
                if (f.isAfterSunset) {
                    SharedPreferences.Editor edit = f.prefs2.edit();
                    edit.putString("sonesmatarihi", DateUtils.formatDotDate(new Date()));
                    edit.putInt("sonesmaid", (++lastEsmaId > 98) ? 0 : lastEsmaId);
                    edit.apply();
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Dots are built only while the panel is empty. Later calls only recolour them, looking each
     * one up by its id, which equals its index. A page count that grows later leaves no dot for
     * the new index, and the resulting exception is swallowed.
     */
    public static void updateDots(PrayerTimesFragment f) {
        try {
            if (f.topPager != null) {
                int curItem = f.topPager.getCurrentItem();
                PagerAdapter adapter = f.topPager.getAdapter();
                Objects.requireNonNull(adapter);
                int count = adapter.getCount();
                LinearLayout llDotPanel = (LinearLayout) f.rootView.findViewById(R.id.dot_panel);
                int dpi;
                // Dot size in dp by screen class: 5, 6 or 7.
                if (f.screenSizeClass == 320) {
                    dpi = 5;
                } else if (f.screenSizeClass == 360) {
                    dpi = 6;
                } else {
                    dpi = 7;
                }

                if (llDotPanel.getChildCount() == 0) {
                    for (int dotIndex = 0; dotIndex < count; ++dotIndex) {
                        ImageView imgRed = new ImageView(f.getHostActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (dpi * f.density), (int) (dpi * f.density));

                        if (dotIndex > 0) lp.setMargins(dpi, 0, 0, 0);

                        imgRed.setLayoutParams(lp);
                        imgRed.setImageResource(R.drawable.page_dot_red);
                        imgRed.setId(dotIndex);
                        llDotPanel.addView(imgRed);
                    }
                }

                for (int dotIndex = 0; dotIndex < count; ++dotIndex) {
                    ImageView imgDot = (ImageView) llDotPanel.findViewById(dotIndex);
                    if (curItem == dotIndex) {
                        imgDot.setImageResource(R.drawable.page_dot);
                    } else {
                        imgDot.setImageResource(R.drawable.page_dot_red);
                    }
                }

            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows a full-window dialog with the time stored under dstEnd when kurban is set, or dstBegin
     * otherwise. Each is used only when positive and in the current year; otherwise "-- : --"
     * shows.
     */
    public static void showBayramDialog(PrayerTimesFragment f, boolean kurban) {
        Dialog d = new Dialog(f.getHostActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.setContentView(R.layout.dialog_bayram);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());

        lp.width = f.displayMetrics.widthPixels;
        lp.height = f.displayMetrics.heightPixels;

        String cityname;
        // cityIndex 0 uses the location name, and errorInfo is visible only in that case.
        if (f.prayerData.cityIndex == 0) {
            cityname = f.prayerData.getLocationName();
        } else {
            cityname = f.prayerData.city.name;
        }

        d.getWindow().setAttributes(lp);

        TextView close = (TextView) d.findViewById(R.id.basmalaText);
        close.setOnClickListener(new DismissClickListener(d));

        TextView tvLocation = (TextView) d.findViewById(R.id.dateText);
        tvLocation.setText(cityname.toUpperCase());
        TextView time = (TextView) d.findViewById(R.id.info_text);

        Date alarmDate = null;
        if (kurban) {

            if (f.prayerData.getAlarmMillis(PrayerTimes.dstEnd) > 0 && new Date(f.prayerData.getAlarmMillis(PrayerTimes.dstEnd)).getYear() == new Date().getYear()) {
                alarmDate = new Date(f.prayerData.getAlarmMillis(PrayerTimes.dstEnd));
            }

        } else if (f.prayerData.getAlarmMillis(PrayerTimes.dstBegin) > 0 && new Date(f.prayerData.getAlarmMillis(PrayerTimes.dstBegin)).getYear() == new Date().getYear()) {
            alarmDate = new Date(f.prayerData.getAlarmMillis(PrayerTimes.dstBegin));
        }

        // formattedTime stays "-- : --" when there is no time, and that is what the share listener
        // receives.
        String formattedTime = "-- : --";

        if (alarmDate != null) {
            time.setText(String.format("%02d", alarmDate.getHours()) + ":" + String.format("%02d", alarmDate.getMinutes()));
        } else {
            time.setText("-- : --");
        }

        try {
            if (alarmDate != null)
                formattedTime = String.format("%02d", alarmDate.getHours()) + ":" + String.format("%02d", alarmDate.getMinutes());
        } catch (Exception ignored) {
        }

        ImageButton shareBtn = (ImageButton) d.findViewById(R.id.playerPlayButton);
        shareBtn.setOnClickListener(new ShareTimeListener(f, cityname, formattedTime));

        TextView errorInfo = (TextView) d.findViewById(R.id.khatm_date);
        errorInfo.setVisibility(f.prayerData.cityIndex == 0 ? View.VISIBLE : View.GONE);

        try {
            // The dialog is not shown while paused, and a failing show is swallowed.
            if (!f.isPaused2) d.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Whole minutes from start to end, truncated toward zero. 90,500 ms gives 1, and an end before
     * the start gives a negative count.
     */
    public static int minutesBetween(Date start, Date end) {

        return (int) ((end.getTime() - start.getTime()) / 60000L);

    }

    /**
     * Counts the cells that fit when each cell widens with the font scale. 1080 px with 200 px
     * cells at scale 1.15 gives 1080 / 230 = 4. Fewer than one fitting cell returns 5. The scaled
     * cell width, cut to int, must be at least 1, or the division throws ArithmeticException.
     */
    public static int calcColumns(PrayerTimesFragment f, int availableWidthPixel, int standardCellWidthPixel) {
        int lContentWidthDp = availableWidthPixel / (int) (standardCellWidthPixel * f.getResources().getConfiguration().fontScale);

        if (lContentWidthDp == 0) {
            return 5;
        }

        return lContentWidthDp;
    }

    /**
     * Splits hour, minute and second into tens and ones digits, so 17 gives 1 and 7. A digit whose
     * shown value already matches gets no animator. Only changed digits move, each over 200 ms.
     */
    public static void animateClock(PrayerTimesFragment f, int time, int dakika, int saniyec) {
        // While the digit views do not exist yet, this retries through uiHandler message 0 after
        // 100 ms. When isRamadan is set it goes on without waiting.
        if (f.hourOnesView == null && !f.isRamadan) {
            f.uiHandler.sendEmptyMessageDelayed(0, 100);

            return;
        }

        ObjectAnimator hourTensAnim = null;
        ObjectAnimator hourOnesAnim = null;
        ObjectAnimator minOnesAnim = null;
        ObjectAnimator secOnesAnim = null;
        ObjectAnimator minTensAnim = null;
        ObjectAnimator secTensAnim = null;
        TimelyView digitView;

        // Values under 10 force the tens digit to 0, so 9 shows as 0 and 9.
        if (time < 10) {
            if (f.hourTensView.getText() != 0) {
                digitView = f.hourTensView;
                hourTensAnim = digitView.animate(digitView.getText(), 0);
            }

            if (f.hourOnesView.getText() != time) {
                digitView = f.hourOnesView;
                hourOnesAnim = digitView.animate(digitView.getText(), time);
            }
        } else {

            int hourTens = time / 10;

            if (f.hourTensView.getText() != hourTens) {
                digitView = f.hourTensView;
                hourTensAnim = digitView.animate(digitView.getText(), hourTens);
            }

            int hourOnes = time - (hourTens * 10);

            if (f.hourOnesView.getText() != hourOnes) {
                digitView = f.hourOnesView;
                hourOnesAnim = digitView.animate(digitView.getText(), hourOnes);
            }
        }

        if (dakika < 10) {
            if (f.minTensView.getText() != 0) {
                digitView = f.minTensView;
                minTensAnim = digitView.animate(digitView.getText(), 0);
            }

            if (f.minOnesView.getText() != dakika) {
                digitView = f.minOnesView;
                minOnesAnim = digitView.animate(digitView.getText(), dakika);
            }

        } else {

            if (f.minTensView.getText() != dakika / 10) {
                digitView = f.minTensView;
                minTensAnim = digitView.animate(digitView.getText(), dakika / 10);
            }

            int mh = dakika - ((dakika / 10) * 10);
            if (f.minOnesView.getText() != mh) {
                digitView = f.minOnesView;
                minOnesAnim = digitView.animate(digitView.getText(), mh);
            }

        }

        if (saniyec < 10) {
            if (f.secTensView.getText() != 0) {
                digitView = f.secTensView;
                secTensAnim = digitView.animate(digitView.getText(), 0);
            }

            if (f.secOnesView.getText() != saniyec) {
                digitView = f.secOnesView;
                secOnesAnim = digitView.animate(digitView.getText(), saniyec);
            }

        } else {

            if (f.secTensView.getText() != saniyec / 10) {
                digitView = f.secTensView;
                secTensAnim = digitView.animate(digitView.getText(), saniyec / 10);
            }

            int sh = saniyec - ((saniyec / 10) * 10);
            if (f.secOnesView.getText() != sh) {
                digitView = f.secOnesView;
                secOnesAnim = digitView.animate(digitView.getText(), sh);
            }
        }

        if (hourTensAnim != null) {
            hourTensAnim.setDuration(200);
            hourTensAnim.start();
        }

        if (hourOnesAnim != null) {
            hourOnesAnim.setDuration(200);
            hourOnesAnim.start();
        }

        if (minTensAnim != null) {
            minTensAnim.setDuration(200);
            minTensAnim.start();
        }

        if (minOnesAnim != null) {
            minOnesAnim.setDuration(200);
            minOnesAnim.start();
        }

        if (secTensAnim != null) {
            secTensAnim.setDuration(200);
            secTensAnim.start();
        }

        if (secOnesAnim != null) {
            secOnesAnim.setDuration(200);
            secOnesAnim.start();
        }
    }

    public static void updateClockText(PrayerTimesFragment f, int saat, int dakika, int saniyec) {
        // Looked up again on every call because the pager can recreate its page views.
        f.clockTextView = (TextView) f.mainPager.findViewById(PAGE_INDEXES[0]).findViewById(R.id.dateText);
        TextView secondsView = (TextView) f.mainPager.findViewById(PAGE_INDEXES[0]).findViewById(R.id.info_text);

        String clockText = TimeUtil.concat(StringUtils2.concat(String.format("%02d", saat), ":"), String.format("%02d", dakika), ":");
        f.clockTextView.setText(clockText);
        secondsView.setText(String.format("%02d", saniyec));

        // Second 0 marks a new minute, the only time the compass is turned from here.
        if (saniyec == 0) {
            f.rotateCompass();
        }
    }

    public static void updateTabTitles(PrayerTimesFragment f) {
        try {
            if (f.mainPager.getCurrentItem() == 0) {
                TextView textView = (TextView) f.mainPager.findViewById(PAGE_INDEXES[0]).findViewById(R.id.basmalaText);
                textView.setText(R.string.kerahat_vakti);
                ImageView iv = (ImageView) f.mainPager.findViewById(PAGE_INDEXES[0]).findViewById(R.id.image_icon);
                iv.setImageResource(R.drawable.status_kerahat);
                return;
            }

            if (f.mainPager.getCurrentItem() == 1) {
                TextView textView = (TextView) f.mainPager.findViewById(PAGE_INDEXES[1]).findViewById(R.id.dateText);
                textView.setText(R.string.kerahat_vakti);
                textView.setTextColor(f.getResources().getColor(R.color.kerahat_text));
            }

        } catch (Exception ignored) {

        }
    }

    public static void updateCurrentPrayer(PrayerTimesFragment f, int second) {

        if (f.mainPager.getCurrentItem() == 2) {
            Date now = new Date();
            try {
                String yazi;
                // The checks must stay in ascending time order, because the first one that now is
                // earlier than wins. Two windows are fixed relative to lastCity: its kerahat span,
                // then 20 minutes more for "ISRAK", as the bar and its end time. "DUHA" runs until
                // kerahatMinutes before lastMethod. With kerahatMinutes 45, each kerahat window is
                // 2,700,000 ms.
                if (now.getTime() < f.todayTimes.lastLocation.getTime()) {
                    yazi = f.getString(R.string.yatsi).toUpperCase();
                } else if (now.getTime() < f.todayTimes.lastCity.getTime()) {
                    yazi = f.getString(R.string.imsak).toUpperCase();
                } else if (now.getTime() < f.todayTimes.lastCity.getTime() + (f.prayerData.kerahatMinutes * 60000L)) {
                    yazi = f.getString(R.string.kerahat_vakti).toUpperCase();
                } else if (now.getTime() < f.todayTimes.lastCity.getTime() + (f.prayerData.kerahatMinutes + 20) * 60000L) {
                    yazi = "ISRAK";
                } else if (now.getTime() < f.todayTimes.lastMethod.getTime() - (f.prayerData.kerahatMinutes * 60000L)) {
                    yazi = "DUHA";
                } else if (now.getTime() < f.todayTimes.lastMethod.getTime()) {
                    yazi = f.getString(R.string.kerahat_vakti).toUpperCase();
                } else if (now.getTime() < f.todayTimes.lastDistance.getTime()) {
                    yazi = f.getString(R.string.ogle).toUpperCase();
                } else if (now.getTime() < f.todayTimes.lastPrefs.getTime() - (f.prayerData.kerahatMinutes * 60000L)) {
                    yazi = f.getString(R.string.ikindi).toUpperCase();
                } else if (now.getTime() < f.todayTimes.lastPrefs.getTime()) {
                    yazi = f.getString(R.string.kerahat_vakti).toUpperCase();
                } else if (now.getTime() < f.todayTimes.lastAlarm.getTime()) {
                    yazi = f.getString(R.string.aksam).toUpperCase();
                } else {
                    // After lastAlarm the label falls back to the same text as before
                    // lastLocation.
                    yazi = f.getString(R.string.yatsi).toUpperCase();
                }

                TextView textView = (TextView) f.mainPager.findViewById(PAGE_INDEXES[2]).findViewById(R.id.current_period);

                textView.setText(yazi + " ");
            } catch (Exception ignored) {
            }
        }

        // This runs every second, but the hand moves only when the minute changes.
        if (second == 0) {
            f.animateHand();
        }
    }

    public static void updateCountdown(PrayerTimesFragment f, String txt, long farktime) {
        // farktime is in milliseconds. 3,725,000 ms is 3725 s, or 1 h 2 min 5 s, shown as " 01:02"
        // (hours and minutes). Under an hour the pair is minutes and seconds instead.
        int toplamsaniye = (int) (farktime / 1000L);
        int dakika = toplamsaniye / 60 % 60;
        int saat = toplamsaniye / 3600;
        int saniye = toplamsaniye % 60;

        // At zero or below nothing is written, so the view keeps its previous text and visibility.
        if (farktime > 0L) {
            f.countdownView.setVisibility(View.VISIBLE);
            f.countdownView.setAlpha(.5f);
            StringBuilder builder = StringUtils2.builder(txt);
            String last;
            if (saat > 0) {
                builder.append(String.format(" %02d:", saat));
                last = String.format("%02d", dakika);
            } else {
                builder.append(String.format(" %02d:", dakika));
                last = String.format("%02d", saniye);
            }

            f.countdownView.setText(builder.append(last).toString());
        }
    }

    /**
     * Rebuilds the day ruler on page PAGE_INDEXES[2], or on pParent when given. Every block width
     * is minutesToPixels of its span, so the row covers 24 hours from the top of the dawn hour.
     * Each width is cut to int on its own, so the sum can fall a few pixels short of the screen.
     */
    public static void fillTimeRuler(PrayerTimesFragment f, View pParent) {
        if (pParent == null) {
            pParent = f.mainPager.findViewById(PAGE_INDEXES[2]);
        }
        if (pParent == null) {
            return;
        }

        LinearLayout root = (LinearLayout) pParent;
        // Removes the previous ruler so repeated calls do not stack copies.
        root.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) f.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.time_ruler, null);
        f.radioChart = (RadioChart) rootView.findViewById(R.id.radio_chart_view);
        f.radioChart.setGun(f.todayTimes, f.prayerData.kerahatMinutes, f.is24Hour);
        root.addView(rootView);

        // The calendar is set to the full dawn hour here. Further down it is moved to the next day
        // to measure the night.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, f.todayTimes.lastLocation.getHours());

        VerticalTextView v;
        v = (VerticalTextView) rootView.findViewById(R.id.dateText);
        // The first block is shifted right by lastLocation's minutes because the ruler starts on
        // the full hour. For 05:37 the margin is 37 minutes' worth of pixels.
        v.getLayoutParams().width = (int) f.minutesToPixels(minutesBetween(f.todayTimes.lastLocation, f.todayTimes.lastCity));

        ((RelativeLayout.LayoutParams) v.getLayoutParams()).setMargins((int) f.minutesToPixels(f.todayTimes.lastLocation.getMinutes()), ((RelativeLayout.LayoutParams) v.getLayoutParams()).topMargin, 0, 0);
        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        v = (VerticalTextView) rootView.findViewById(R.id.txt_title);
        // This block and the two sized below it share one kerahatMinutes span; updateCurrentPrayer
        // uses the same windows.
        v.getLayoutParams().width = (int) f.minutesToPixels(f.prayerData.kerahatMinutes);
        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        v = (VerticalTextView) rootView.findViewById(R.id.info_text);
        // A fixed 20-minute block. The remainder block further down subtracts these 20 minutes and
        // one kerahat span from its own width.
        v.getLayoutParams().width = (int) f.minutesToPixels(20);
        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        int ogleVakti = (int) f.minutesToPixels(minutesBetween(f.todayTimes.lastMethod, f.todayTimes.lastDistance));

        v = (VerticalTextView) rootView.findViewById(R.id.khatm_members_count);
        v.getLayoutParams().width = ogleVakti;

        ((RelativeLayout.LayoutParams) v.getLayoutParams()).setMargins((int) f.minutesToPixels(minutesBetween(f.todayTimes.lastCity, f.todayTimes.lastMethod)), ((RelativeLayout.LayoutParams) v.getLayoutParams()).topMargin, 0, 0);
        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        v = (VerticalTextView) rootView.findViewById(R.id.khatm_date);
        // The left margin is minus (ogleVakti plus one kerahat span), moving this block back
        // across the noon block and its own width. The matching window in updateCurrentPrayer runs
        // from lastMethod minus kerahatMinutes to lastMethod.
        v.getLayoutParams().width = (int) f.minutesToPixels(f.prayerData.kerahatMinutes);

        ((RelativeLayout.LayoutParams) v.getLayoutParams()).setMargins(-(ogleVakti + (int) f.minutesToPixels(f.prayerData.kerahatMinutes)), ((RelativeLayout.LayoutParams) v.getLayoutParams()).topMargin, 0, 0);
        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        v = (VerticalTextView) rootView.findViewById(R.id.basmalaText);

        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Fills what is left between lastCity and lastMethod after the kerahat and 20-minute
        // blocks. For 360 minutes with kerahatMinutes 45, 295 minutes remain.
        params.width = (int) f.minutesToPixels(minutesBetween(f.todayTimes.lastCity, f.todayTimes.lastMethod)) - (int) f.minutesToPixels(f.prayerData.kerahatMinutes + 20);

        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        int ikindiVakti = (int) f.minutesToPixels(minutesBetween(f.todayTimes.lastDistance, f.todayTimes.lastPrefs));
        v = (VerticalTextView) rootView.findViewById(R.id.khatm_percent1);
        v.getLayoutParams().width = ikindiVakti;
        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        v = (VerticalTextView) rootView.findViewById(R.id.khatm_percent2);
        // Pulled back by its own width so it overlaps the end of the afternoon block. That covers
        // the kerahatMinutes before lastPrefs, the same window updateCurrentPrayer uses.
        v.getLayoutParams().width = (int) f.minutesToPixels(f.prayerData.kerahatMinutes);

        ((RelativeLayout.LayoutParams) v.getLayoutParams()).setMargins(-(int) f.minutesToPixels(f.prayerData.kerahatMinutes), ((RelativeLayout.LayoutParams) v.getLayoutParams()).topMargin, 0, 0);
        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        int yatsiVakti = (int) f.minutesToPixels(minutesBetween(f.todayTimes.lastPrefs, f.todayTimes.lastAlarm));
        v = (VerticalTextView) rootView.findViewById(R.id.bar_aksam);
        v.getLayoutParams().width = yatsiVakti;
        if (f.isGrayTheme) {
            v.setTextColor(Color.BLACK);
        }

        // Moves to tomorrow at lastLocation's clock time (hour set above, minutes set here). The
        // night span then runs from lastPrefs to tomorrow's dawn.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MINUTE, f.todayTimes.lastLocation.getMinutes());

        int imsakVakti = (int) f.minutesToPixels(minutesBetween(f.todayTimes.lastPrefs, cal.getTime()));
        // The night span is split into thirds and halves for the labels below. 540 minutes gives
        // widths of 180 and 270 minutes.
        int asrVaktiBir = imsakVakti / 3;

        TextView t;
        t = (TextView) rootView.findViewById(R.id.lblenddatemonth);
        t.getLayoutParams().width = asrVaktiBir;
        if (f.isGrayTheme) {
            t.setTextColor(Color.BLACK);
        }

        t = (TextView) rootView.findViewById(R.id.night_third2);
        t.getLayoutParams().width = asrVaktiBir;
        if (f.isGrayTheme) {
            t.setTextColor(Color.BLACK);
        }

        t = (TextView) rootView.findViewById(R.id.night_third3);
        t.getLayoutParams().width = asrVaktiBir;
        if (f.isGrayTheme) {
            t.setTextColor(Color.BLACK);
        }

        t = (TextView) rootView.findViewById(R.id.night_half1);
        int halfWidth = t.getLayoutParams().width = imsakVakti / 2;
        if (f.isGrayTheme) {
            t.setTextColor(Color.BLACK);
        }

        t = (TextView) rootView.findViewById(R.id.total_arc);
        t.getLayoutParams().width = halfWidth;
        if (f.isGrayTheme) {
            t.setTextColor(Color.BLACK);
        }

        // After the gray-theme recolouring, the last label is sized to lastLocation's minutes.
        // This is the same offset used as the first block's left margin.
        if (f.isGrayTheme) {
            ((TextView) rootView.findViewById(R.id.ruler_label_top)).setTextColor(Color.BLACK);
            ((TextView) rootView.findViewById(R.id.ruler_label_bottom)).setTextColor(Color.BLACK);
            ((TextView) rootView.findViewById(R.id.total_tesbih)).setTextColor(Color.BLACK);
            ((TextView) rootView.findViewById(R.id.night_row)).setTextColor(Color.BLACK);
        }

        ((TextView) rootView.findViewById(R.id.ruler_offset)).getLayoutParams().width = (int) f.minutesToPixels(f.todayTimes.lastLocation.getMinutes());
    }

    /**
     * fetchTimes starts only once while isUpdating is set.
     */
    public static void setupPagers(PrayerTimesFragment f) {
        f.buildPageDots(f.prayerData.cityIndex);

        if ((f.prayerData.outdated || f.prayerData.dataMissing) && !f.isUpdating) {
            f.isUpdating = true;
            f.fetchTimes();
        }

        f.todayTimes = f.prayerData.today;
        f.calendarInfo = f.prayerData.getNextPrayer();

        f.mainPager = (ViewPager) f.rootView.findViewById(R.id.main_pager);
        f.mainPager.setAdapter(new ChartPagerAdapter(f));
        // Restores the last middle page from "ortaindex", default 1.
        f.mainPager.setCurrentItem(f.prefs2.getInt("ortaindex", 1));

        f.mainPager.setOnPageChangeListener(new TabPageChangeListener(f));

        // On TV or car UI the main pager gets a background and focus, and the group holding the
        // bottom buttons is hidden.
        if (f.isTablet) {
            f.mainPager.setBackgroundResource(R.drawable.pager_tv_background);
            f.mainPager.setFocusable(true);

            ViewGroup group = (ViewGroup) f.rootView.findViewById(R.id.playerPlayButton).getParent();
            group.setVisibility(View.GONE);
        }

        f.secondPager = (ViewPager) f.rootView.findViewById(R.id.city_pager_2);
        // The listener is detached while the adapter and start page are set, so the programmatic
        // selection does not reach PageChangeListener. It is attached again afterwards.
        f.secondPager.setOnPageChangeListener(null);
        f.secondAdapter = new PrayerPagerAdapter(f);
        f.secondPager.setAdapter(f.secondAdapter);
        f.secondPager.setCurrentItem(f.prayerData.cityIndex);
        f.secondPager.setOnPageChangeListener(new PageChangeListener(f));

        if (f.isTablet) {
            f.secondPager.setBackgroundResource(R.drawable.pager_tv_background);
        }

        f.topPager = (ViewPager) f.rootView.findViewById(R.id.top_pager);

        // Queued only after all three pagers are assigned, so the delayed message finds them set.
        f.updateHandler.sendEmptyMessageDelayed(1, 200);

        f.reloadCards();

        if (f.prayerData.cityIndex < 1) {
            f.requestPermission();
        }
    }

    /**
     * Exceptions from pages that are not created yet are swallowed.
     */
    public static void updateHeaderColor(PrayerTimesFragment f) {
        try {
            int curItem = f.mainPager.getCurrentItem();

            if (curItem == 0) {
                TextView x = (TextView) f.mainPager.findViewById(PAGE_INDEXES[0]).findViewById(R.id.basmalaText);
                x.setText(R.string.time_remaining);
                if (f.isGrayTheme) {
                    x.setTextColor(Color.BLACK);
                } else {
                    x.setTextColor(Color.WHITE);
                }

                ImageView iv = (ImageView) f.mainPager.findViewById(PAGE_INDEXES[0]).findViewById(R.id.image_icon);
                iv.setImageResource(R.drawable.status_normal);
                if (f.isDarkTheme) {
                    iv.setColorFilter(Color.parseColor("#EF900F"));
                }
            } else if (f.mainPager.getCurrentItem() == 1) {

                TextView textView = (TextView) f.mainPager.findViewById(PAGE_INDEXES[1]).findViewById(R.id.dateText);
                textView.setText(R.string.time_remaining);
                if (f.isGrayTheme) {
                    textView.setTextColor(Color.BLACK);
                } else {
                    textView.setTextColor(Color.WHITE);
                }

            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Refreshes only the page mainPager currently shows; page 0 also rotates the compass and page
     * 2 moves the hand.
     */
    public static void updateAllTexts(PrayerTimesFragment f, UpdateTimes lis) {
        View view2 = null;
        if (f.mainPager != null) {
            if (f.mainPager.getCurrentItem() == 0) {
                try {
                    f.pieChart = (PieChart) f.mainPager.findViewById(0).findViewById(R.id.pie_chart_view);
                    if (f.pieChart != null) {
                        f.pieChart.setGun(lis, f.calendarInfo.nextPrayerIndex, f.isRamadan, f.prayerData.kerahatMinutes, f.is24Hour);
                    }
                    f.rotateCompass();
                    view2 = f.mainPager.findViewById(0);

                    try {
                        TextView textView = (TextView) view2.findViewById(R.id.txt_title);
                        if (f.isGrayTheme) {
                            textView.setTextColor(Color.BLACK);
                        }

                        Calendar cal = Calendar.getInstance();

                        Locale loc = f.getResources().getConfiguration().locale;

                        DateFormatSymbols dfs1 = new DateFormatSymbols(loc);

                        // For Kurdish ("ku") the month names come from the app's own array instead
                        // of the locale's DateFormatSymbols.
                        if (f.getResources().getConfiguration().locale.getLanguage().equals("ku")) {
                            dfs1.setMonths(f.getResources().getStringArray(R.array.kurdishMonths));
                        }

                        textView.setText(DateUtils.formatDay(cal.getTime()) + " " + new SimpleDateFormat("MMMM", dfs1).format(cal.getTime()) + " " + new SimpleDateFormat("yyyy").format(cal.getTime()));
                        TextView secondTV = (TextView) view2.findViewById(R.id.khatm_date);

                        if (f.isGrayTheme) {
                            secondTV.setTextColor(Color.BLACK);
                        }
                        cal.add(Calendar.DAY_OF_YEAR, f.hijriOffset);

                        // The month array is 0-based while getMonth() is 1-based, so month 9 reads
                        // index 8.
                        secondTV.setText(String.format("%d", f.hijriDate.getDay()) + " " + f.getResources().getStringArray(R.array.hijriMonths)[f.hijriDate.getMonth() - 1] + " " + String.format("%d", f.hijriDate.getYear()));

                        // A holidayCode() below 0 means no holiday line is added.
                        if (f.hijriDate.holidayCode() > -1) {

                            secondTV.setText(secondTV.getText().toString() + "\n" + f.getResources().getStringArray(R.array.holidays)[f.hijriDate.holidayCode()]);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (NullPointerException e) {
                    // The page view may not exist yet. Message 1 retries the refresh after 500 ms.
                    e.printStackTrace();
                    f.updateHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
            if (f.mainPager.getCurrentItem() == 1) {
                view2 = f.mainPager.findViewById(PAGE_INDEXES[1]);
                try {
                    TextView secondTV;
                    secondTV = (TextView) view2.findViewById(R.id.dateText);

                    if (f.isGrayTheme) {
                        secondTV.setTextColor(Color.BLACK);
                    }
                    secondTV = (TextView) view2.findViewById(R.id.txt_title);
                    if (f.isGrayTheme) {
                        secondTV.setTextColor(Color.BLACK);
                    }
                    Calendar cal = Calendar.getInstance();

                    Locale loc = f.getResources().getConfiguration().locale;
                    DateFormatSymbols dfs1 = new DateFormatSymbols(loc);
                    if (f.getResources().getConfiguration().locale.getLanguage().equals("ku")) {
                        dfs1.setMonths(f.getResources().getStringArray(R.array.kurdishMonths));
                    }

                    secondTV.setText(DateUtils.formatDay(cal.getTime()) + " " + new SimpleDateFormat("MMMM", dfs1).format(cal.getTime()) + " " + new SimpleDateFormat("yyyy").format(cal.getTime()) + " - " + String.format("%d", f.hijriDate.getDay()) + " " + f.getResources().getStringArray(R.array.hijriMonths)[f.hijriDate.getMonth() - 1] + " " + String.format("%d", f.hijriDate.getYear()));

                    if (f.hijriDate.holidayCode() > -1) {

                        secondTV.setText(secondTV.getText().toString() + "  " + f.getResources().getStringArray(R.array.holidays)[f.hijriDate.holidayCode()]);

                    }
                } catch (Exception e) {

                }
            }
            if (f.mainPager.getCurrentItem() == 2) {
                view2 = f.mainPager.findViewById(PAGE_INDEXES[2]);
                // currentAngle also holds the hand's last x offset on this page. Setting it to 0
                // starts the hand's animation from the left edge.
                f.currentAngle = 0.0F;

                f.animateHand();
                try {
                    Calendar cal = Calendar.getInstance();
                    String htmlbaslangicVakti = "<font color='#aef7f3'>" + f.getString(R.string.imsak).toUpperCase() + ":</font>" + DateUtils.formatTime(lis.lastLocation, f.is24Hour) + "   ";
                    htmlbaslangicVakti = htmlbaslangicVakti + "<font color='#aef7f3'>" + f.getString(R.string.gunes).toUpperCase() + ":</font>" + DateUtils.formatTime(lis.lastCity, f.is24Hour) + "   ";
                    htmlbaslangicVakti = htmlbaslangicVakti + "<font color='#aef7f3'>" + f.getString(R.string.kerahat_vakti).toUpperCase() + ":</font>" + DateUtils.formatTime(new Date(lis.lastMethod.getTime() - (f.prayerData.kerahatMinutes * 60000L)), f.is24Hour) + "-" + DateUtils.formatTime(lis.lastMethod, f.is24Hour) + "   ";
                    htmlbaslangicVakti = htmlbaslangicVakti + "<font color='#aef7f3'>" + f.getString(R.string.ogle).toUpperCase() + ":</font>" + DateUtils.formatTime(lis.lastMethod, f.is24Hour) + "   ";
                    htmlbaslangicVakti = htmlbaslangicVakti + "<font color='#aef7f3'>" + f.getString(R.string.ikindi).toUpperCase() + ":</font>" + DateUtils.formatTime(lis.lastDistance, f.is24Hour) + "   ";
                    htmlbaslangicVakti = htmlbaslangicVakti + "<font color='#aef7f3'>" + f.getString(R.string.kerahat_vakti).toUpperCase() + ":</font>" + DateUtils.formatTime(new Date(lis.lastPrefs.getTime() - (f.prayerData.kerahatMinutes * 60000L)), f.is24Hour) + "-" + DateUtils.formatTime(lis.lastPrefs, f.is24Hour) + "   ";
                    htmlbaslangicVakti = htmlbaslangicVakti + "<font color='#aef7f3'>" + f.getString(R.string.aksam).toUpperCase() + ":</font>" + DateUtils.formatTime(lis.lastPrefs, f.is24Hour) + "   ";
                    htmlbaslangicVakti = htmlbaslangicVakti + "<font color='#aef7f3'>" + f.getString(R.string.yatsi).toUpperCase() + ":</font>" + DateUtils.formatTime(lis.lastAlarm, f.is24Hour) + "   ";

                    TextView baslangictextView = (TextView) view2.findViewById(R.id.start_time_text);

                    baslangictextView.setText(Html.fromHtml(htmlbaslangicVakti));
                    if (!f.isTablet) {
                        baslangictextView.setSelected(true);
                        f.enableMarquee(baslangictextView);
                    }

                    String htmlbitisVakti = "<font color='#aef7f3'>" + f.getString(R.string.kerahat_end).toUpperCase() + ":</font>" + DateUtils.formatTime(new Date(lis.lastCity.getTime() + (f.prayerData.kerahatMinutes * 60000L)), f.is24Hour) + "   ";

                    htmlbitisVakti = htmlbitisVakti + "<font color='#aef7f3'>" + f.getString(R.string.israk).toUpperCase() + ":</font>" + DateUtils.formatTime(new Date(lis.lastCity.getTime() + ((f.prayerData.kerahatMinutes + 20) * 60000L)), f.is24Hour) + "   ";

                    // Tomorrow at lastLocation's clock time, so imsak is the night length in
                    // minutes from lastPrefs. For 540, the labels fall at +0, +180 and +360 for
                    // the thirds and +270 for the half, and the last entry at lastLocation minus
                    // 90.
                    cal.setTime(lis.lastLocation);
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.MINUTE, lis.lastLocation.getMinutes());

                    int imsak = minutesBetween(lis.lastPrefs, cal.getTime());
                    htmlbitisVakti = htmlbitisVakti + "<font color='#aef7f3'>" + f.getString(R.string.night_third).toUpperCase() + String.format(" %d", 1) + "/" + String.format("%d", 3) + ":</font>" + DateUtils.formatTime(new Date(lis.lastPrefs.getTime()), f.is24Hour) + "   ";

                    htmlbitisVakti = htmlbitisVakti + "<font color='#aef7f3'>" + f.getString(R.string.night_half).toUpperCase() + ":</font>" + DateUtils.formatTime(new Date((imsak / 2) * 60000L + lis.lastPrefs.getTime()), f.is24Hour) + "   ";

                    htmlbitisVakti = htmlbitisVakti + "<font color='#aef7f3'>" + f.getString(R.string.night_third).toUpperCase() + String.format(" %d", 2) + "/" + String.format("%d", 3) + ":</font>" + DateUtils.formatTime(new Date(imsak / 3 * 60000L + lis.lastPrefs.getTime()), f.is24Hour) + "   ";

                    htmlbitisVakti = htmlbitisVakti + "<font color='#aef7f3'>" + f.getString(R.string.night_third).toUpperCase() + String.format(" %d", 3) + "/" + String.format("%d", 3) + ":</font>" + DateUtils.formatTime(new Date(imsak * 2L / 3L * 60000L + lis.lastPrefs.getTime()), f.is24Hour) + "   ";

                    htmlbitisVakti = htmlbitisVakti + "<font color='#aef7f3'>" + f.getString(R.string.night_last_sixth).toUpperCase() + ":</font>" + DateUtils.formatTime(new Date(lis.lastLocation.getTime() - imsak / 6 * 60000L), f.is24Hour) + "   ";

                    TextView bitiscontentView = (TextView) view2.findViewById(R.id.end_time_text);

                    bitiscontentView.setText(Html.fromHtml(htmlbitisVakti));
                    if (!f.isTablet) {
                        bitiscontentView.setSelected(true);
                        f.enableMarquee(bitiscontentView);
                    }
                    // On success the page-2 branch returns here, skipping the shared label block
                    // and updateTextColors. After an exception it falls through to them.
                    return;
                } catch (Exception e) {

                }

            }
            try {
                // Only pages 0 and 1 carry the six label and time rows. view2 is the page found
                // above.
                if (f.mainPager.getCurrentItem() < 2) {

                    // requireNonNull turns a missing page into an exception, which the catch below
                    // swallows.
                    Objects.requireNonNull(view2);
                    ((TextView) view2.findViewById(R.id.label_imsak)).setText(f.getString(R.string.imsak).toUpperCase());

                    ((TextView) view2.findViewById(R.id.label_gunes)).setText(f.getString(R.string.gunes).toUpperCase());

                    ((TextView) view2.findViewById(R.id.label_ogle)).setText(f.getString(R.string.ogle).toUpperCase());

                    ((TextView) view2.findViewById(R.id.label_ikindi)).setText(f.getString(R.string.ikindi).toUpperCase());

                    ((TextView) view2.findViewById(R.id.label_aksam)).setText(f.getString(R.string.aksam).toUpperCase());

                    ((TextView) view2.findViewById(R.id.label_yatsi)).setText(f.getString(R.string.yatsi).toUpperCase());

                    TextView textView = (TextView) view2.findViewById(R.id.time_imsak);
                    textView.setText(DateUtils.formatTime(lis.lastLocation, f.is24Hour));

                    ((TextView) view2.findViewById(R.id.time_gunes)).setText(DateUtils.formatTime(lis.lastCity, f.is24Hour));

                    ((TextView) view2.findViewById(R.id.time_ogle)).setText(DateUtils.formatTime(lis.lastMethod, f.is24Hour));

                    ((TextView) view2.findViewById(R.id.time_ikindi)).setText(DateUtils.formatTime(lis.lastDistance, f.is24Hour));

                    ((TextView) view2.findViewById(R.id.time_aksam)).setText(DateUtils.formatTime(lis.lastPrefs, f.is24Hour));

                    ((TextView) view2.findViewById(R.id.time_yatsi)).setText(DateUtils.formatTime(lis.lastAlarm, f.is24Hour));
                }

                f.updateTextColors();
            } catch (Exception ignored) {

            }
        }
    }

    public static void invokePickListener(PrayerTimesFragment f) {
        f.pRulesS();
    }

    /**
     * Returns the minutes since the start of today's dawn hour: lastLocation's hour, with its
     * minutes dropped. When now is earlier than that, it counts from the same hour on the previous
     * day. Example: dawn hour 5 and now 02:30 give (24 - 5 + 2) * 60 + 30 = 1290.
     */
    public final int minutesFromDawn() {

        Date currentDate = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, todayTimes.lastLocation.getHours());

        Date dawn = calendar.getTime();

        if (currentDate.getTime() < dawn.getTime()) {

            if (currentDate.getHours() < dawn.getHours()) {

                int h = (24 - dawn.getHours()) + currentDate.getHours();
                int add = h * 60;
                return add + currentDate.getMinutes();

            } else {

                return todayTimes.lastLocation.getMinutes() - currentDate.getMinutes();

            }

        } else {

            // Example: dawn hour 5 and now 07:10 give 130 minutes.
            return (int) ((currentDate.getTime() - calendar.getTimeInMillis()) / 60000L);

        }

    }

    /**
     * Scales a minute count onto a 24-hour ruler as wide as the screen. For 1080 px and 90 minutes
     * this gives 1080 * 90 / 1440 = 67.5 px. The product is int arithmetic and only the division
     * is float.
     */
    public final float minutesToPixels(int minutes) {
        return screenWidthPx * minutes / 1440.0F;
    }

    public final void refreshTopPager(View view) {
        super.onItemTagClicked(view, null);
        // requireNonNull throws if topPager has no adapter yet.
        PagerAdapter adapter = topPager.getAdapter();
        Objects.requireNonNull(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * One dot per location, with the selected one tinted. Sizes are rounded down to whole pixels,
     * so density 2.75 gives 16 px.
     */
    public final void buildPageDots(int selected) {
        try {
            LinearLayout group = (LinearLayout) rootView.findViewById(R.id.page_dots);
            group.removeAllViews();
            for (int dotIndex = 0; dotIndex < prayerData.cities.size(); dotIndex++) {
                // Index 0 gets its own drawable. Elsewhere in this class, cityIndex 0 is the entry
                // shown by location name.
                if (dotIndex == 0) {
                    ImageView view = new ImageView(getHostActivity());
                    view.setLayoutParams(new ViewGroup.LayoutParams((int) (getResources().getDisplayMetrics().density * 6),
                            (int) (getResources().getDisplayMetrics().density * 6)));
                    view.setImageResource(R.drawable.page_dot_first);
                    if (selected == 0) {
                        view.setColorFilter(getResources().getColor(R.color.Orange));
                    }
                    group.addView(view);
                } else {
                    ImageView view = new ImageView(getHostActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (getResources()
                            .getDisplayMetrics().density * 6), (int) (getResources().getDisplayMetrics().density * 6));
                    params.leftMargin = (int) (getResources().getDisplayMetrics().density * 3);
                    view.setLayoutParams(params);
                    view.setImageResource(R.drawable.page_dot);
                    view.setId(R.id.themeSepia);
                    group.addView(view);
                    if (selected == dotIndex) {
                        view.setColorFilter(getResources().getColor(R.color.Orange));
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Moves the hand on page 2 to the minute position from minutesFromDawn. Right of centre, the
     * right arrow shows and the hand shifts left by its own width (plus 3 dp) so it ends at the
     * position. Left of centre, it starts 1.5 dp before the position.
     */
    public final void animateHand() {
        if (mainPager.getCurrentItem() == 2) {
            View page = mainPager.findViewById(PAGE_INDEXES[2]);
            if (page != null) {
                float handX = minutesToPixels(minutesFromDawn());
                LinearLayout hand = (LinearLayout) page.findViewById(R.id.right_layout);
                if (hand != null) {
                    ((TextView) page.findViewById(R.id.current_period)).setText("");
                    ImageView leftArrow = (ImageView) hand.findViewById(R.id.image_icon);
                    ImageView rightArrow = (ImageView) hand.findViewById(R.id.themeSepia);
                    float targetX;
                    if (handX > screenWidthPx / 2) {
                        leftArrow.setVisibility(View.GONE);
                        rightArrow.setVisibility(View.VISIBLE);
                        targetX = handX - hand.getLayoutParams().width + (int) (density * 3.0F);
                    } else {
                        leftArrow.setVisibility(View.VISIBLE);
                        rightArrow.setVisibility(View.GONE);
                        targetX = handX - (int) (density * 1.5F);
                    }
                    Animation animation;
                    // The first move takes 600 ms and passes targetX to HandAnimationListener.
                    // Here currentAngle is updated only on later moves.
                    if (firstRotation) {
                        animation = new TranslateAnimation(currentAngle, targetX, 0.0F, 0.0F);
                        animation.setDuration(600L);
                        animation.setInterpolator(new EaseInterpolator());
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new FadeAnimationListener(this, targetX));
                    } else {
                        animation = new TranslateAnimation(currentAngle, targetX, 0.0F, 0.0F);
                        animation.setDuration(100L);
                        animation.setInterpolator(new EaseInterpolator());
                        animation.setFillAfter(true);
                    }
                    hand.startAnimation(animation);
                    if (!firstRotation) {
                        currentAngle = targetX;
                    }
                }
            }
        }
    }

    public final void requestLocation() {
        try {
            new LocationHelper(getHostActivity()).requestLocation(new LocationResultListener(this));
        } catch (SecurityException e) {
            Toast.makeText(getHostActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
        }
    }

    public final void enableMarquee(TextView view) {
        if (!isTablet) {
            try {
                // speeds up the marquee through TextView's private fields
                Field marqueeField = view.getClass().getDeclaredField("mMarquee");
                // If either private field is missing, the exception is swallowed and the marquee
                // keeps its default speed. Tablets skip this entirely.
                marqueeField.setAccessible(true);
                Object marquee = marqueeField.get(view);
                if (marquee != null) {
                    Field scrollUnitField = marquee.getClass().getDeclaredField("mScrollUnit");
                    scrollUnitField.setAccessible(true);
                    scrollUnitField.setFloat(marquee, 5.0F);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Skipped while paused. Needs a connection and a positive city.lookup result; otherwise the
     * toast is shown. uiHandler message 3 follows 2 s after the update starts.
     */
    public final void fetchTimes() {
        if (isPaused2) {
            return;
        }
        if (AppUtils.isConnected(getHostActivity())) {
            AlarmConfig city = prayerData.city;
            if (city.getValueFor(city.adConfig.displayId) > 0) {
                showProgress(getString(R.string.updating_times));
                FragmentActivity activity = getHostActivity();
                PrayerTimesDownloader.fetchTimesAsync(activity, prayerData.city, prayerData.cityIndex, new WidgetRefreshCallback(this));
                uiHandler.sendEmptyMessageDelayed(3, 2000L);
                return;
            }
        }
        Toast.makeText(getHostActivity(),
                "İnternet olmadığı için vakitler güncellenemedi. Lütfen internetiniz olduğunda tekrar deneyiniz.",
                Toast.LENGTH_LONG).show();
    }

    public final void updateTextColors() {
        // nextPrayerIndex 2 to 6 highlights the first five rows in order, and 1 highlights the
        // last row. Any other value leaves every row in the theme colour.
        int nextIndex = calendarInfo.nextPrayerIndex;
        View view;
        if (mainPager.getCurrentItem() == 0) {
            view = mainPager.findViewById(PAGE_INDEXES[0]);
        } else if (mainPager.getCurrentItem() == 1) {
            view = mainPager.findViewById(PAGE_INDEXES[1]);
        } else if (mainPager.getCurrentItem() != 2) {
            view = null;
        } else {
            view = mainPager.findViewById(PAGE_INDEXES[2]);
        }
        if (view == null) {
            return;
        }
        try {
            TextView imsakTime = (TextView) view.findViewById(R.id.time_imsak);
            if (nextIndex == 2) {
                imsakTime.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                imsakTime.setTextColor(Color.BLACK);
            } else {
                imsakTime.setTextColor(Color.WHITE);
            }
            TextView sunriseTime = (TextView) view.findViewById(R.id.time_gunes);
            if (nextIndex == 3) {
                sunriseTime.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                sunriseTime.setTextColor(Color.BLACK);
            } else {
                sunriseTime.setTextColor(Color.WHITE);
            }
            TextView noonTime = (TextView) view.findViewById(R.id.time_ogle);
            if (nextIndex == 4) {
                noonTime.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                noonTime.setTextColor(Color.BLACK);
            } else {
                noonTime.setTextColor(Color.WHITE);
            }
            TextView afternoonTime = (TextView) view.findViewById(R.id.time_ikindi);
            if (nextIndex == 5) {
                afternoonTime.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                afternoonTime.setTextColor(Color.BLACK);
            } else {
                afternoonTime.setTextColor(Color.WHITE);
            }
            TextView eveningTime = (TextView) view.findViewById(R.id.time_aksam);
            if (nextIndex == 6) {
                eveningTime.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                eveningTime.setTextColor(Color.BLACK);
            } else {
                eveningTime.setTextColor(Color.WHITE);
            }
            TextView nightTime = (TextView) view.findViewById(R.id.time_yatsi);
            if (nextIndex == 1) {
                nightTime.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                nightTime.setTextColor(Color.BLACK);
            } else {
                nightTime.setTextColor(Color.WHITE);
            }
            TextView imsakLabel = (TextView) view.findViewById(R.id.label_imsak);
            if (nextIndex == 2) {
                imsakLabel.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                imsakLabel.setTextColor(Color.BLACK);
            } else {
                imsakLabel.setTextColor(Color.WHITE);
            }
            TextView sunriseLabel = (TextView) view.findViewById(R.id.label_gunes);
            if (nextIndex == 3) {
                sunriseLabel.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                sunriseLabel.setTextColor(Color.BLACK);
            } else {
                sunriseLabel.setTextColor(Color.WHITE);
            }
            TextView noonLabel = (TextView) view.findViewById(R.id.label_ogle);
            if (nextIndex == 4) {
                noonLabel.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                noonLabel.setTextColor(Color.BLACK);
            } else {
                noonLabel.setTextColor(Color.WHITE);
            }
            TextView afternoonLabel = (TextView) view.findViewById(R.id.label_ikindi);
            if (nextIndex == 5) {
                afternoonLabel.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                afternoonLabel.setTextColor(Color.BLACK);
            } else {
                afternoonLabel.setTextColor(Color.WHITE);
            }
            TextView eveningLabel = (TextView) view.findViewById(R.id.label_aksam);
            if (nextIndex == 6) {
                eveningLabel.setTextColor(Color.parseColor("#3afff8"));
            } else if (isGrayTheme) {
                eveningLabel.setTextColor(Color.BLACK);
            } else {
                eveningLabel.setTextColor(Color.WHITE);
            }
            TextView nightLabel = (TextView) view.findViewById(R.id.label_yatsi);
            if (nextIndex == 1) {
                nightLabel.setTextColor(Color.parseColor("#3afff8"));
                return;
            }
            if (isGrayTheme) {
                nightLabel.setTextColor(Color.BLACK);
                return;
            }
            nightLabel.setTextColor(Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        displayMetrics = new DisplayMetrics();
        getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        // Screen class by width in dp: below 350 gives 320, below 590 gives 360, else 600. 1080 px
        // at density 3.0 is 360 dp, which gives 360.
        int widthDp = (int) (widthPixels / displayMetrics.density);
        if (widthDp < 350) {
            screenSizeClass = 320;
        } else if (widthDp < 590) {
            screenSizeClass = 360;
        } else {
            screenSizeClass = 600;
        }
        screenWidthPx = widthPixels;
        UiModeManager uiModeManager = (UiModeManager) getHostActivity().getSystemService(Context.UI_MODE_SERVICE);
        // TV and car UI modes are treated like tablets.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
            isTablet = true;
        }
        try {
            hasMenuKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        } catch (Exception ignored) {
        }
        // hasMenuKey comes from KEYCODE_BACK and is cleared at class 360 when the height is under
        // 638 dp.
        if (hasMenuKey && screenSizeClass == 360) {
            if (displayMetrics.heightPixels / displayMetrics.density < 638.0F) {
                hasMenuKey = false;
            }
        }
        try {
            // Falls back to the "AYARLAR" preferences when the application cannot be cast to
            // EzanVaktiApplication.
            prefs2 = ((EzanVaktiApplication) getHostActivity().getApplication()).prefs;
        } catch (Exception e) {
            prefs2 = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        isCelsius = prefs2.getBoolean("iscelcius", true);
        is24Hour = prefs2.getBoolean("is24", true);
        int local = prefs2.getInt("local", 1);
        // local values 8, 9 and 14 set isRamadan. localId keeps the raw value for the special-card
        // rules.
        if (local == 8 || local == 9 || local == 14) {
            isRamadan = true;
        }
        localId = prefs2.getInt("local", 1);
        isInitialized = prefs2.getBoolean("namazdayim", false);
        isFlagged = prefs2.getBoolean("isvaktinde", false);
        readIndex = prefs2.getInt("okunansonvakit", 0);
        doneIndex = prefs2.getInt("kilinansonvakit", 0);
        isGrayTheme = prefs2.getBoolean("v2isgray", false);
        isBigIcons = prefs2.getBoolean("v2buyukikon", false);
        hijriOffset = prefs2.getInt("hicriduzeltmeint", 0);
        // rootView comes from onCreateView, which runs before this callback.
        timesContainer = (LinearLayout) rootView.findViewById(R.id.times_container);
        try {
            LayoutTransition transition = new LayoutTransition();
            transition.setDuration(100L);
            transition.enableTransitionType(LayoutTransition.CHANGING);
            if (timesContainer != null) {
                timesContainer.setLayoutTransition(transition);
            }
        } catch (Exception ignored) {
        }
        Calendar instance = Calendar.getInstance();
        locator = new CityLocator(getHostActivity(), prayerData, new LocationResultListener(this));
        hijriDate = new HijriCalendar(instance, hijriOffset, getHostActivity());
        // The default for "iftarsayaci" is true only in hijri month 9.
        iftarCounter = prefs2.getBoolean("iftarsayaci", hijriDate.getMonth() == 9);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_prayer_times, group, false);
        // The background comes from files/mm/mm.mobilex when present, and from the bundled
        // resource when decoding fails. Without the file, a plain colour is used. inScaled false
        // keeps the file's pixel size.
        String dir = getHostActivity().getFilesDir() + "/mm/";
        File file = new File(StringUtils2.concat(dir, "mm.mobilex"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inScaled = false;
        options.inPurgeable = true;
        BitmapDrawable drawable;
        if (file.exists()) {
            try {
                drawable = new BitmapDrawable(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                if (drawable.getBitmap() == null) {
                    throw new IllegalStateException("Background image could not be decoded");
                }
            } catch (Exception e) {
                try {
                    drawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.backgroundhome, options));
                } catch (Exception e2) {
                    drawable = null;
                }
            }
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.home_background));
            drawable = null;
        }
        if (drawable != null && isDarkTheme) {
            applyGrayscaleFilter(drawable);
        }
        if (drawable != null) {
            rootView.setBackgroundDrawable(drawable);
        }
        // isWrapped is set only by the PrayerTimesFragment(int) constructor.
        if (isWrapped) {
            return wrapInCard(rootView);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        uiHandler = null;
        refreshHandler = null;
        updateHandler = null;
        animHandler = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isPaused2 blocks fetchTimes and the dialog. Queued handler messages are dropped so no
        // tick runs while paused. The unregister is wrapped because onResume may have failed
        // before registering.
        isPaused2 = true;
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(5);
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(4);
        updateHandler.removeMessages(0);
        updateHandler.removeMessages(1);
        try {
            LocalBroadcast.getInstance(getHostActivity()).unregister(permissionReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        prayerData = ((EzanVaktiApplication) getHostActivity().getApplication()).getPrayerTimes();
        try {
            lastRefresh = new Date();
            // Moved two seconds back so the first rotateCompass passes its one-second limit.
            lastRefresh.setTime(lastRefresh.getTime() - 2000L);
            if (prayerData == null) {
                prayerData = new PrayerTimes(getHostActivity());
            }

            // Registered here and unregistered in onPause.
            permissionReceiver = new PermissionReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.draverio.ezanvakti.permission_granted");
            intentFilter.addAction("com.draverio.ezanvakti.permission_not_granted");
            LocalBroadcast.getInstance(getHostActivity()).register(permissionReceiver, intentFilter);

            Button offset_sub = (Button) rootView.findViewById(R.id.playerPlayButton);
            if (isGrayTheme && !isDarkTheme) {
                offset_sub.setBackgroundResource(R.drawable.arrow_left_gray);
            }

            offset_sub.setOnClickListener(new PreviousChartClickListener(this));

            Button offset_add = (Button) rootView.findViewById(R.id.greet_save_share);
            if (isGrayTheme && !isDarkTheme) {
                offset_add.setBackgroundResource(R.drawable.arrow_right_gray);
            }

            offset_add.setOnClickListener(new NextChartClickListener(this));

            isPaused2 = false;
            firstPass = true;
            resumeCount = 0;
            readIndex = prefs2.getInt("okunansonvakit", 0);
            doneIndex = prefs2.getInt("kilinansonvakit", 0);
            localHatimPage = prefs2.getInt("localhatimsayfasi", -1);
            customDayTargetMillis = prefs2.getLong("ozelgunhedef", 0L);

            // Start delay is 200 ms when hosted by TemaDegisimActivity, 50 ms otherwise.
            if (getHostActivity() instanceof TemaDegisimActivity) {
                updateHandler.sendEmptyMessageDelayed(0, 200);
            } else {
                updateHandler.sendEmptyMessageDelayed(0, 50);
            }

            if (host != null) {
                host.attachActivity(getHostActivity());
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            FragmentActivity activity = getHostActivity();
            NotificationManagerCompat canceler = NotificationManagerCompat.from(activity);
            // Cancels ids 1 to 6 and 10 to 16; the upper bounds are exclusive.
            for (int id = 1; id < 7; id++) {
                canceler.cancel(id);
            }
            for (int id = 10; id < 17; id++) {
                canceler.cancel(id);
            }
        } catch (Exception ignored) {
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.namazdayim.Aktif");
        filter.addAction("com.draverio.namazdayim.Pasif");

        // Registered in onStart and unregistered in onStop, so the two must stay paired.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            getHostActivity().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getHostActivity().registerReceiver(broadcastReceiver, filter);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        getHostActivity().unregisterReceiver(broadcastReceiver);
    }

    public final void rotateCompass() {
        if (mainPager.getCurrentItem() <= 0) {
            long elapsed = TimeUtil.now() - lastRefresh.getTime();
            long duration = 1000L;
            // Limits the compass to one rotation per second. onResume moves lastRefresh two
            // seconds into the past, so the first call after resuming always gets through.
            if (elapsed >= 1000L) {
                lastRefresh = new Date();
                if (mainPager.findViewById(0) != null) {
                    ImageView compassView = (ImageView) mainPager.findViewById(0).findViewById(R.id.themeSepia);
                    if (compassView != null) {
                        // Maps the minutes since the dawn hour onto a half turn. 0 minutes gives
                        // -90 degrees, 720 gives 0 and 1440 would give +90. The pivot (0.5, 1.0)
                        // turns the image around its bottom centre.
                        float targetAngle = minutesFromDawn() * 180.0F / 1440.0F - 90.0F;
                        boolean shouldAnimate = firstRotation;
                        RotateAnimation anim = new RotateAnimation(currentAngle, targetAngle, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1.0F);

                        // Only the first rotation sweeps up from the starting -90 degrees, with an
                        // overshoot. A target below -50 takes 800 ms, a target from -50 up to 10
                        // keeps 1000 ms, and 10 or more takes 1400 ms, so longer sweeps last
                        // longer.
                        if (shouldAnimate) {
                            if (targetAngle < -50F) {
                                duration = 800L;
                            } else if (!(targetAngle < 10F)) {
                                duration = 1400L;
                            }
                            anim.setDuration(duration);
                            anim.setInterpolator(new OvershootInterpolator());
                            anim.setFillAfter(true);
                            compassView.startAnimation(anim);
                            firstRotation = false;

                        } else {
                            anim.setDuration(100);
                            anim.setInterpolator(new EaseInterpolator());
                            anim.setFillAfter(true);
                            compassView.startAnimation(anim);
                            currentAngle = targetAngle;
                        }
                        // After the first sweep, currentAngle follows every target, so each later
                        // 100 ms animation starts where the previous one stopped.
                        if (!firstRotation) {
                            currentAngle = targetAngle;
                        }
                    }
                }
            }
        }
    }

    public final void requestPermission() {
        try {
            // Without fine location it asks with request code 2 and returns. When already granted,
            // location is requested right away.
            if (PermissionUtils.checkSelf(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.request(getHostActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                return;
            }
            requestLocation();
        } catch (Exception ignored) {

        }
    }

    public final void reloadCards() {
        try {
            // timesContainer may be null; the exception is swallowed and the loader thread still
            // starts.
            timesContainer.removeAllViews();
        } catch (Exception ignored) {

        }
        new DataLoaderThread(this).start();
    }

    private void pRulesS() {
        super.onBaseHook();
    }

}
