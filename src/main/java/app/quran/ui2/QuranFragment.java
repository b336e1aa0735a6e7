package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.UiModeManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.draverio.ezanvakti.StringHelper;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.CustomTypefaceSpan;
import com.draverio.ezanvakti.kuran.ui.KuranScrollView;
import com.draverio.sesservisi.KuranService;

import app.download.ImagesDownloadTask;
import app.download.QuranDataDownloadTask;
import app.download.RecitationDownloadTask;
import app.download.SvgCacheClearTask;
import app.download.TranslationsDownloadTask;
import app.landebex.PrayerBaseFragment;
import app.landebex.ZipDownloadTask;
import app.quran2.QuranDatabase;
import app.quran2.TajweedColorizer;
import app.template.AppUtils;
import model.EzberEntry;
import fonts.FontLoader;
import model.WordRect;
import model.AudioInfo;
import model.SideMenuItem;
import model.Surah;
import model.SelectItem;
import model.SearchResult;
import model.AyahTag;
import model.TajweedOptions;
import model.Verse;
import model.VerseList;
import model.VerseSegment;
import text.ArabicTextUtil;
import security.AppUtil;
import state.ViewState;
import storage.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import android.content.Context;
import android.view.Gravity;
import android.content.res.Configuration;

public abstract class QuranFragment extends PrayerBaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public DetailResultAdapter pageAdapter;
    public MediaPlayer mediaPlayer;
    public String[] surahNames;
    public float rowHeight;
    public int lastWordX;
    public ViewState viewState;
    public int playbackSpeedLevel;
    public KuranScrollView scrollView;
    public int startIndex;
    public int pageHeight;
    public AudioInfo playerOffset;
    public VerseListAdapter verseAdapter;
    public QuranDatabase quranRepository;
    public ResultHandler handler;
    public int endIndex;
    public int pageWidth;
    public BottomSheetBehavior bottomSheet;
    public int extraOffset;
    public SharedPreferences notesPrefs;
    public int memStartAyah;
    public LinearLayout bottomSheetContainer;
    public int lineHeight;
    public float headerTextSize;
    public SharedPreferences prefs;
    public ArrayList pendingItems;
    public ArrayList sideMenuItems;
    public int memEndAyah;
    public Typeface arabicFont;
    public SharedPreferences bookmarksPrefs;
    public Typeface translationFont;
    public ListView listView;
    public KuranService2 audioPlayer;
    public Typeface fontTypeface;
    public int[][] markerRanges;
    public TextView headerInfo;
    public View rootView;
    public RelativeLayout headerLayout;
    public int[][] lineRanges;
    /** Reader state that the page, the panels and the player share. */
    public boolean isPlayingAudio;
    public boolean isScrolling;
    public int ayahIndex;
    public int selectedPage;
    public Verse selectedVerse;
    public android.widget.ArrayAdapter verseListAdapter;
    /** The surah list in the order the page picker shows it (sortable), and the picker's copy. */
    public ArrayList<Surah> surahList;
    public ArrayList<Surah> pickerSurahs;
    public boolean autoHidePanel;
    public final PickerChangeListener pickerChangeListener = new PickerChangeListener(this);
    public final SpeedSeekListener dialogClickListener = new SpeedSeekListener(this);
    public ArrayList<SearchResult> searchResults = new ArrayList<>();
    public ArrayList<AyahTag> ayahTags = new ArrayList<>();
    public ArrayList<Surah> sortedVerses;
    public Verse pendingVerse;
    public int currentJuz, listType, lastVisibleIndex;
    public float touchX, scrollX, columnWidth = 1f;
    public boolean isLoading, isDestroyed, isBookmarked, locked, longPressActive, skipRestore, searching, showSingleVerse,
            hasSearchIndex, isSplitLayout, isStopped, focusOnLoad;
    public int fontChoice;
    public int reciterId;
    public TajweedOptions tajweedSettings;
    public int scriptChoice;
    public String sampleText;
    public float density;
    public boolean autoScroll;
    public ViewPager pager;
    public Verse currentVerse;
    public ArrayList<SelectItem> menuItems;
    public Timer scrollTimer;
    public SQLiteDatabase database;
    public Verse highlightVerse;
    public ArrayList cachedRows;
    public TextView titleText;
    public ObjectAnimator cursorAnimator;
    public SeekBar pageSeekBar;
    public int localeId;
    public int scrollDelay;
    public ValueAnimator wordAnimator;
    public DisplayMetrics metrics;
    public ImageButton scrollToggleButton;
    public ArrayList<Surah> surahInfos;
    public float textScale;
    public int wordIndex;
    public AutoScrollTask scrollTask;
    public int pageTag;
    public boolean isTablet;
    public SeekBar scrollSpeedBar;
    public CardView bottomCard;
    public ArrayList bookmarkItems;
    public float savedScale;
    public ImageView cursorImage;
    public boolean isTextMode = true;
    public boolean isOnlineHatim = false;
    public boolean isAsirMode = false;
    public boolean isSureMode = true;
    public boolean memorizationMode = false;
    public boolean needsDatabaseCheck = false;
    /**
     * A row-major 4x5 colour matrix: each of R, G and B becomes 255 minus itself, and alpha is
     * kept.
     */
    public final float[] colorMatrix = {-1.0F, 0.0F, 0.0F, 0.0F, 255.0F, 0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F,
            -1.0F, 0.0F, 255.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    public VerseList verseList = new VerseList();
    public int currentIndex = 0;
    public int lastIndex = 0;
    public int highlightIndex = 0;
    public int scrollIndex = 0;
    public int pendingScroll = 0;
    public int maxOffset = 114006;
    public boolean hasSeeked = false;
    public boolean skipSave = false;
    public boolean isPaused = false;
    public boolean metricsReady = false;
    public boolean hasPageAdapter = false;
    public boolean metricsSet = false;
    public boolean usePreferredStorage = false;
    public boolean landscape = false;
    public int sortMode = 0;
    public boolean darkMode = false;
    public String sesPath = "";
    public String pngPath = "";
    public String svgPath = "";
    public int reciter = 1;
    public int pageNumber = 0;
    public int pendingPage = 0;
    public int fontSizeMain = 15;
    public int fontSizeTranslation = 30;
    /**
     * These characters frame surah titles in renderText.
     */
    public final char endMarker = '\ufdcc';
    public final char startMarker = '\ufdcd';
    public int displayMode = 0;
    /**
     * The padding is in dp.
     */
    public final int boxPadding = 12;
    public final FontSizeSeekListener arabicSizeListener = new FontSizeSeekListener(this);
    public final SecondSeekListener translationSizeListener = new SecondSeekListener(this);
    public boolean showTranslationText = true;
    public double speedFactor = 1.0;
    public final PlayerServiceConnection serviceConnection = new PlayerServiceConnection(this);
    /**
     * -1 means no local hatim page.
     */
    public int localPageIndex = -1;
    public boolean yasinMode = false;
    public boolean autoScrolling = false;
    public boolean fitToHeight = false;
    public boolean portraitLayout = false;
    public boolean needsImageDownload = false;
    public boolean isScrollMode = false;
    public boolean panelHidden = false;
    public boolean arrowFollowing = false;
    public boolean skipCursor = false;
    public boolean ttsWithRecitation = false;
    public final BookmarkRemoveListener ayahSelector = new BookmarkRemoveListener(this);
    public final PageTagClickListener pageSwitchListener = new PageTagClickListener(this);
    /**
     * This value is recomputed from the stored speed in onActivityCreated.
     */
    public int scrollInterval = 2000;
    public int targetAyah = 0;
    public final AudioPlayClickListener scrollHelper = new AudioPlayClickListener(this);
    public boolean skipMoveCallback = false;
    public final CheckedChangeListener fontCheckListener = new CheckedChangeListener(this);
    /**
     * White and black, the defaults read from kuranbgcolor and kurantxtcolor.
     */
    public int backgroundColor = Color.WHITE;
    public int textColor = Color.BLACK;
    public final PageNumberClickListener headerClickListener = new PageNumberClickListener(this);
    public final TagClickListener iconClickListener = new TagClickListener(this);
    public final CheckedChangeListener2 scriptCheckListener = new CheckedChangeListener2(this);
    public final UpdateHandler refreshHandler = new UpdateHandler(this);

    public static void onDownloadDone(QuranFragment fragment) {
        fragment.activityRef().onRefreshRequested();
    }

    /**
     * Maps the checked button to a value from 0 to 3, loads that typeface and saves the choice.
     * Events for a button being unchecked are ignored.
     */
    public static void onFontChecked(QuranFragment fragment, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            int font;
            if (button.getId() == R.id.fontScheherazade) {
                font = 1;
            } else if (button.getId() == R.id.fontMedina) {
                font = 2;
            } else if (button.getId() == R.id.fontAukadani) {
                font = 3;
            } else {
                font = 0;
            }
            fragment.quranRepository.scriptType = fragment.scriptChoice;
            fragment.fontChoice = font;
            CepMainActivity activity = fragment.activityRef();
            int fontRes = font == 0 ? R.font.quran_default
                    : font == 1 ? R.font.quran_font_scheherazade
                    : font == 2 ? R.font.quran_font_medina
                    : R.font.quran_font_aukadani;
            fragment.arabicFont = FontLoader.load(fontRes, activity);
            fragment.prefs.edit().putInt("kuranfont", fragment.fontChoice).apply();
            // Text is re-rendered only where text views exist: text mode with a list adapter, or
            // scroll mode.
            if (fragment.isTextMode && (fragment.verseAdapter != null || fragment.isScrollMode)) {
                fragment.refreshPage();
            }
        }
    }

    public static void onDownloadConfirmed(QuranFragment fragment, DialogInterface dialog) {
        fragment.needsImageDownload = true;
        AsyncTask task = new ZipDownloadTask(fragment.activityRef(), () -> onDownloadDone(fragment));
        String[] params = {"/kuran/v4/", "svg.zip", fragment.svgPath, "svg.zip"};
        // The dialog is dismissed before the download starts.
        dialog.dismiss();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public static void onDownloadRetry(QuranFragment fragment) {
        fragment.activityRef().onRefreshRequested();
    }

    /**
     * Changes the script, saves it, and reloads the verses for the page in view.
     */
    public static void onScriptChecked(QuranFragment fragment, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            int script;
            if (button.getId() == R.id.scriptIndopak) {
                script = 1;
            } else if (button.getId() == R.id.scriptDokii) {
                script = 2;
            } else if (button.getId() == R.id.scriptUsmani) {
                script = 3;
            } else {
                script = 0;
            }
            fragment.scriptChoice = script;
            fragment.prefs.edit().putInt("kuranscript", fragment.scriptChoice).apply();
            fragment.quranRepository.scriptType = script;
            if (fragment.isTextMode && (fragment.verseAdapter != null || fragment.isScrollMode)) {
                int targetPage;
                // Outside surah mode, the first loaded verse names the page. With an empty list,
                // the catch falls back to pageNumber.
                try {
                    targetPage = fragment.isSureMode
                            ? fragment.pageIndexToPosition(fragment.pager.getCurrentItem())
                            : fragment.verseList.verses.get(0).page;
                } catch (Exception e) {
                    targetPage = fragment.isSureMode
                            ? fragment.pageIndexToPosition(fragment.pager.getCurrentItem())
                            : fragment.pageNumber;
                }
                fragment.verseList = fragment.quranRepository.loadVerses(targetPage, true, fragment.isSureMode);
                fragment.activityRef().reloadContent();
            }
        }
    }

    /**
     * Draws translucent red bars with a label over every verse flagged hasWarning on the current
     * image page. Any failure, such as a missing view, silently leaves the page as it is.
     */
    public final void applyMarkerBars() {
        try {
            LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(-1, lineHeight);
            // Every page view carries the id pager position + 8000. Its neighbours are 7999 and
            // 8001.
            View pageView = pager.findViewById(pager.getCurrentItem() + 8000);
            for (int i = 0; i < verseList.verses.size(); i++) {
                Verse marker = verseList.verses.get(i);
                if (marker.sajda) {
                    int markerColor = Color.parseColor("#80fa0000");
                    int labelColor = Color.parseColor("#f70202");
                    String markerLabel = " " + getString(R.string.sajda_verse);
                    ((LinearLayout) pageView.findViewById(R.id.page_marker_layout2)).setVisibility(View.VISIBLE);
                    // Both ends are at least 1%, so they line up with the 1% side margins used for
                    // full lines.
                    if (marker.startOffset < 0.01F) {
                        marker.startOffset = 0.01F;
                    }
                    if (marker.endOffset < 0.01F) {
                        marker.endOffset = 0.01F;
                    }
                    int lineCount = marker.orderCount;
                    if (lineCount == 1) {
                        TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_b);
                        markerView.setHeight(lineHeight);
                        // A single-line bar runs from lastLineLeft on the left to firstLineRight
                        // measured from the right. Example: pageWidth 1000, lastLineLeft 0.2 and
                        // firstLineRight 0.3 give a bar from 200 px to 700 px.
                        markerParams.setMargins((int) (marker.endOffset * pageWidth),
                                (int) (marker.order * rowHeight), (int) (marker.startOffset * pageWidth), 0);
                        markerView.setLayoutParams(markerParams);
                        markerView.setVisibility(View.VISIBLE);
                        markerView.setBackgroundColor(markerColor);
                        markerView.setGravity(Gravity.CENTER);
                        markerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                        markerView.setText(markerLabel);
                        markerView.setAlpha(0.3F);
                        markerView.setTextColor(labelColor);
                    } else if (lineCount == 2) {
                        TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_b);
                        markerView.setHeight(lineHeight);
                        // The first line of a longer verse runs from the 1% left margin to where
                        // the verse starts on the right.
                        markerParams.setMargins((int) (pageWidth * 0.01F), (int) (marker.order * rowHeight),
                                (int) (marker.startOffset * pageWidth), 0);
                        markerView.setLayoutParams(markerParams);
                        markerView.setVisibility(View.VISIBLE);
                        markerView.setBackgroundColor(markerColor);
                        markerView.setGravity(Gravity.CENTER);
                        markerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                        markerView.setText(markerLabel);
                        markerView.setTextColor(labelColor);
                        markerView.setAlpha(0.3F);
                        TextView bottomView = (TextView) pageView.findViewById(R.id.page_bottom_b);
                        bottomView.setHeight(lineHeight);
                        // Only the first bar has a top margin. Later bars have none and depend on
                        // following it in the container.
                        markerParams = new LinearLayout.LayoutParams(-1, lineHeight);
                        markerParams.setMargins((int) (marker.endOffset * pageWidth), 0,
                                (int) (pageWidth * 0.01F), 0);
                        bottomView.setLayoutParams(markerParams);
                        bottomView.setVisibility(View.VISIBLE);
                        bottomView.setBackgroundColor(markerColor);
                        bottomView.setGravity(Gravity.CENTER);
                        bottomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                        bottomView.setText(markerLabel);
                        bottomView.setAlpha(0.3F);
                        bottomView.setTextColor(labelColor);
                    } else {
                        TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_b);
                        markerView.setHeight(lineHeight);
                        markerParams.setMargins((int) (pageWidth * 0.01F), (int) (marker.order * rowHeight),
                                (int) (marker.startOffset * pageWidth), 0);
                        markerView.setLayoutParams(markerParams);
                        markerView.setBackgroundColor(markerColor);
                        markerView.setVisibility(View.VISIBLE);
                        markerView.setAlpha(0.3F);
                        TextView middleView = (TextView) pageView.findViewById(R.id.page_mid_b);
                        middleView.setHeight(lineHeight);
                        LinearLayout.LayoutParams middleParams =
                                new LinearLayout.LayoutParams(-1, (marker.orderCount - 2) * lineHeight);
                        int sideMargin = (int) (pageWidth * 0.01F);
                        middleParams.setMargins(sideMargin, 0, sideMargin, 0);
                        middleView.setLayoutParams(middleParams);
                        middleView.setBackgroundColor(markerColor);
                        middleView.setVisibility(View.VISIBLE);
                        middleView.setGravity(Gravity.CENTER);
                        middleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                        middleView.setText(markerLabel);
                        middleView.setAlpha(0.3F);
                        middleView.setTextColor(labelColor);
                        TextView bottomView = (TextView) pageView.findViewById(R.id.page_bottom_b);
                        bottomView.setHeight(lineHeight);
                        markerParams = new LinearLayout.LayoutParams(-1, lineHeight);
                        markerParams.setMargins((int) (marker.endOffset * pageWidth), 0,
                                (int) (pageWidth * 0.01F), 0);
                        bottomView.setLayoutParams(markerParams);
                        bottomView.setBackgroundColor(markerColor);
                        bottomView.setAlpha(0.3F);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public final void showSettingsDialog() {
        activityRef().closeDrawer();
        View sheet = ((LayoutInflater) activityRef().getSystemService("layout_inflater")).inflate(R.layout.reader_settings_sheet, null);
        SeekBar seekBarAr = (SeekBar) sheet.findViewById(R.id.greet_shadow);
        // Sizes are clamped first so progress is never negative. On the Arabic bar, 0 stands for
        // size 8 and the maximum 22 for 30.
        if (fontSizeMain < 8) {
            fontSizeMain = 8;
        }
        seekBarAr.setProgress(fontSizeMain - 8);
        seekBarAr.setMax(22);
        seekBarAr.setOnSeekBarChangeListener(arabicSizeListener);
        SeekBar seekBarTr = (SeekBar) sheet.findViewById(R.id.greet_text_size);
        if (fontSizeTranslation < 15) {
            fontSizeTranslation = 15;
        }
        // On the translation bar, 0 stands for 15 and the maximum 28 for 43.
        seekBarTr.setProgress(fontSizeTranslation - 15);
        seekBarTr.setMax(28);
        seekBarTr.setOnSeekBarChangeListener(translationSizeListener);
        RadioButton scriptDefault = (RadioButton) sheet.findViewById(R.id.scriptDefault);
        RadioButton scriptIndopak = (RadioButton) sheet.findViewById(R.id.scriptIndopak);
        RadioButton scriptDokii = (RadioButton) sheet.findViewById(R.id.scriptDokii);
        RadioButton scriptUsmani = (RadioButton) sheet.findViewById(R.id.scriptUsmani);
        RadioButton fontKuds = (RadioButton) sheet.findViewById(R.id.fontKuds);
        RadioButton fontScheherazade = (RadioButton) sheet.findViewById(R.id.fontScheherazade);
        RadioButton fontMedina = (RadioButton) sheet.findViewById(R.id.fontMedina);
        RadioButton fontAukadani = (RadioButton) sheet.findViewById(R.id.fontAukadani);
        scriptDefault.setChecked(scriptChoice == 0);
        scriptIndopak.setChecked(scriptChoice == 1);
        scriptDokii.setChecked(scriptChoice == 2);
        scriptUsmani.setChecked(scriptChoice == 3);
        fontKuds.setChecked(fontChoice == 0);
        fontScheherazade.setChecked(fontChoice == 1);
        fontMedina.setChecked(fontChoice == 2);
        fontAukadani.setChecked(fontChoice == 3);
        scriptDefault.setOnCheckedChangeListener(scriptCheckListener);
        scriptIndopak.setOnCheckedChangeListener(scriptCheckListener);
        scriptDokii.setOnCheckedChangeListener(scriptCheckListener);
        scriptUsmani.setOnCheckedChangeListener(scriptCheckListener);
        fontKuds.setOnCheckedChangeListener(fontCheckListener);
        fontScheherazade.setOnCheckedChangeListener(fontCheckListener);
        fontMedina.setOnCheckedChangeListener(fontCheckListener);
        fontAukadani.setOnCheckedChangeListener(fontCheckListener);
        // Scroll mode hides the Arabic size controls.
        if (isScrollMode) {
            sheet.findViewById(R.id.sheetSection).setVisibility(View.GONE);
            seekBarAr.setVisibility(View.GONE);
        }
        showInPanel(sheet);
    }

    /**
     * Rebuilds the whole scroll-mode text: surah titles, basmalas, tajweed-coloured verses and
     * verse markers. It records each verse's offsets for later cursor and word placement. A view
     * that is not a KuranScrollView is ignored.
     */
    public final void renderText(View rootView) {
        if (rootView instanceof KuranScrollView) {
            SpannableStringBuilder fullText = new SpannableStringBuilder("");
            (scrollView = (KuranScrollView) rootView).setDpadBlocked(skipSave);
            TextView textView = (TextView) rootView.findViewById(R.id.dateText);
            if (textView != null) {
                textView.setBackgroundColor(0);
                textView.setTextColor(textColor);
                textView.setTypeface(arabicFont);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeTranslation);
                rootView.findViewById(R.id.cursorImage).setVisibility(View.GONE);
                // set once everything rendered so far has been dimmed
                boolean firstSegment = false;
                for (Verse verse : (ArrayList<Verse>) verseList.verses) {
                    // true when the basmala before this verse already carries the highlight
                    boolean isActiveVerse = false;
                    if (verse.ayah == 1) {
                        // The title comes from a string array indexed by surah - 1. It is framed
                        // by startMarker and endMarker, with ten spaces on each side.
                        String surahHeader = startMarker + "          "
                                + getResources().getStringArray(R.array.quran_surah_headers)[verse.surah - 1] + "          "
                                + endMarker;
                        // A newline goes before the title only when text already precedes it, so
                        // the text never starts with a blank line.
                        if (fullText.length() != 0) {
                            fullText.append("\n");
                        }
                        SpannableStringBuilder headerText = new SpannableStringBuilder(surahHeader);
                        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                        headerText.setSpan(new ForegroundColorSpan(textColor), 0, headerText.length(), 18);
                        headerText.setSpan(new CustomTypefaceSpan("", translationFont), 0, headerText.length(), 18);
                        headerText.setSpan(new AbsoluteSizeSpan((int) headerTextSize), 0, headerText.length(), 18);
                        headerText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                                headerText.length(), 18);
                        fullText.append(headerText).append("\n");
                        if (verse.surah != 1 && verse.surah != 9) {
                            // Surahs 1 and 9 get no basmala line. For the others, sampleText,
                            // loaded in onResume, goes between the title and verse 1.
                            SpannableStringBuilder basmalaText = new SpannableStringBuilder(sampleText);
                            boolean basmalaPlaying;
                            try {
                                int duration;
                                // This is the same whole-second test as in showVerse. A selected
                                // first verse whose track length divides by 1000 ms counts as its
                                // basmala playing.
                                basmalaPlaying = verse.selected
                                        && (duration = audioPlayer.getDuration()) - duration / 1000 * 1000 == 0;
                            } catch (Exception e) {
                                basmalaPlaying = false;
                            }
                            if (basmalaPlaying) {
                                try {
                                    if (displayMode >= 2) {
                                        if (displayMode == 2 && currentVerse != null) {
                                            int colorValue = Color.parseColor("#80cbcbcb");
                                            if (!firstSegment) {
                                                fullText.setSpan(new ForegroundColorSpan(colorValue), 0,
                                                        fullText.length(), 33);
                                                firstSegment = true;
                                            } else {
                                                basmalaText.setSpan(new ForegroundColorSpan(colorValue), 0,
                                                        basmalaText.length(), 33);
                                            }
                                        }
                                    } else {
                                        int bgColor = darkMode
                                                ? Color.parseColor("#33FFFFFF")
                                                : getResources().getColor(R.color.quran_highlight);
                                        basmalaText.setSpan(new BackgroundColorSpan(bgColor), 0, basmalaText.length(),
                                                33);
                                    }
                                } catch (Exception e) {
                                }
                                isActiveVerse = true;
                            }
                            basmalaText.setSpan(new AbsoluteSizeSpan((int) textView.getTextSize()), 0,
                                    basmalaText.length(), 18);
                            basmalaText.setSpan(new CustomTypefaceSpan("", arabicFont), 0, basmalaText.length(), 18);
                            fullText.append(basmalaText).append("\n");
                        }
                    }
                    String verseNumber = ArabicTextUtil.verseMarker(verse.ayah);
                    SpannableStringBuilder markerSpannable = new SpannableStringBuilder(verseNumber);
                    markerSpannable.setSpan(new CustomTypefaceSpan("", translationFont), 0, 1, 18);
                    int markerColor = Color.parseColor("#aaff0000");
                    markerSpannable.setSpan(new ForegroundColorSpan(markerColor), 0, 1, 18);
                    SpannableStringBuilder verseText =
                            TajweedColorizer.createColoredText(verse.text, tajweedSettings, textColor);
                    verseText.setSpan(new CustomTypefaceSpan("", arabicFont), 0, verseText.length(), 18);
                    verseText.setSpan(new AbsoluteSizeSpan((int) textView.getTextSize()), 0, verseText.length(), 18);
                    verseText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0,
                            markerSpannable.length(), 18);
                    // textStart and textEnd bracket only the verse text. The space, marker and
                    // space appended below fall outside. getWordBounds and highlightWord rely on
                    // textStart.
                    verse.textStart = fullText.length();
                    verse.textEnd = verseText.length() + fullText.length();
                    verseText.setSpan(new BackgroundColorSpan(0), 0, verseText.length(), 33);
                    // Background priority is a note, then the online hatim range, then the asir or
                    // memorization range, then the warning. Only one tint applies.
                    if (!TextUtils.isEmpty(verse.getNote())) {
                        int colorValue = Color.parseColor("#2097FF0A");
                        verseText.setSpan(new BackgroundColorSpan(colorValue), 0, verseText.length(), 33);
                    } else if (verse.inRange && isOnlineHatim) {
                        int colorValue = Color.parseColor("#190029fa");
                        verseText.setSpan(new BackgroundColorSpan(colorValue), 0, verseText.length(), 33);
                    } else if (verse.inRange && (isAsirMode || memorizationMode)) {
                        int colorValue = Color.parseColor("#190029fa");
                        verseText.setSpan(new BackgroundColorSpan(colorValue), 0, verseText.length(), 33);
                    } else if (verse.sajda) {
                        int colorValue = Color.parseColor("#19fa0000");
                        verseText.setSpan(new BackgroundColorSpan(colorValue), 0, verseText.length(), 33);
                    }
                    boolean selected = verse.selected;
                    // Unselected verses in modes 0 and 1, and verses in mode 2, are appended here.
                    // Selected verses in modes 0 and 1, and every verse in mode 4, go on to the
                    // cursor code below.
                    if ((!selected || displayMode >= 2) && displayMode != 4) {
                        if (displayMode < 2) {
                            fullText.append(verseText.append(" ").append(markerSpannable).append(" "));
                            continue;
                        }
                        if (displayMode == 2) {
                            // The dim colour keeps the text colour at a fifth of its alpha.
                            // Example: opaque black 0xFF000000 gets alpha round(255 * 0.2) = 51.
                            int dimColor = Color.argb(Math.round(Color.alpha(textColor) * 0.2F), Color.red(textColor),
                                    Color.green(textColor), Color.blue(textColor));
                            if (currentVerse != null && currentVerse.selected) {
                                // The first selected verse dims everything before it with one
                                // span. After that, each verse is dimmed on its own.
                                if (!firstSegment && verse.selected && !isActiveVerse) {
                                    fullText.setSpan(new ForegroundColorSpan(dimColor), 0, fullText.length(), 33);
                                    firstSegment = true;
                                } else {
                                    verseText.setSpan(new ForegroundColorSpan(dimColor), 0, verseText.length(), 33);
                                }
                            }
                            fullText.append(verseText.append(" ").append(markerSpannable).append(" "));
                        }
                        continue;
                    }
                    boolean handled;
                    try {
                        // A verse other than a first verse follows the cursor when it is selected,
                        // arrow following is on, script 1 is not chosen and word timings exist.
                        if (currentVerse.ayah != 1) {
                            handled = selected && arrowFollowing && scriptChoice != 1
                                    && currentVerse.segments.size() > 0;
                        } else {
                            // A surah's first verse follows only when the track length is not a
                            // whole number of seconds, which means not while the basmala plays.
                            int duration = audioPlayer.getDuration();
                            handled = duration - duration / 1000 * 1000 != 0 && verse.selected && arrowFollowing
                                    && scriptChoice != 1 && currentVerse.segments.size() > 0;
                        }
                    } catch (Exception e) {
                        handled = false;
                    }
                    // Mode 0 starts the moving cursor on this verse and mode 4 starts word
                    // highlighting. In any other case the selected verse gets a plain background,
                    // unless its basmala already carries the highlight.
                    if (handled && arrowFollowing && displayMode == 0) {
                        (cursorImage = (ImageView) rootView.findViewById(R.id.cursorImage)).setVisibility(View.VISIBLE);
                        wordIndex = 0;
                        lastWordX = 0;
                        // Listeners are removed before cancel, because cancel reports the end to
                        // them and the old verse's listener must not fire.
                        if (cursorAnimator != null) {
                            cursorAnimator.removeAllListeners();
                            cursorAnimator.cancel();
                        }
                        cursorAnimator = null;
                        // currentVerse may be a different object from the rendered verse, so the
                        // offset is copied across.
                        currentVerse.textStart = verse.textStart;
                        highlightVerse = currentVerse;
                        // The plain tag holds the highlighted verse id. The keyed tag at 614 holds
                        // that verse's coloured text.
                        textView.setTag(Integer.valueOf(highlightVerse.id));
                        moveCursorToWord(textView);
                    } else if (handled && arrowFollowing && displayMode == 4) {
                        if (wordAnimator != null) {
                            wordAnimator.removeAllListeners();
                            wordAnimator.cancel();
                        }
                        wordIndex = 0;
                        lastWordX = 0;
                        wordAnimator = null;
                        currentVerse.textStart = verse.textStart;
                        highlightVerse = currentVerse;
                        textView.setTag(Integer.valueOf(highlightVerse.id));
                        textView.setTag(R.id.playerPlayButton, verseText);
                        highlightWord(textView);
                    } else if (!isActiveVerse) {
                        int bgColor = darkMode
                                ? Color.parseColor("#33FFFFFF")
                                : getResources().getColor(R.color.quran_highlight);
                        verseText.setSpan(new BackgroundColorSpan(bgColor), 0, verseText.length(), 33);
                    }
                    fullText.append(verseText.append(" ").append(markerSpannable).append(" "));
                }
                // Touch, click and long-click listeners are attached again on every render.
                textView.setText(fullText);
                textView.setOnTouchListener(new TextTouchListener(this, textView));
                textView.setOnClickListener(new ItemClickListener2(this));
                textView.setOnLongClickListener(new VerseLongClickListener((KuranPageFragment) this));
            }
        }
    }

    public final void showInPanel(View view) {
        bottomSheetContainer.removeAllViews();
        bottomSheetContainer.addView(view);
        ((ViewGroup) view).getChildCount();
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void moveCursorAnimated() {
        if (highlightVerse != null && highlightVerse.page == verseList.verses.get(0).page
                && wordIndex < highlightVerse.segments.size()) {
            long delay = computeDelay();
            // boxPadding is in dp. At density 3 it is 36 px.
            int padding = (int) (boxPadding * metrics.density);
            if (delay < 1L) {
                wordIndex++;
                moveCursorAnimated();
                return;
            }
            VerseSegment word = (VerseSegment) highlightVerse.segments.get(wordIndex);
            // Fractions are shares of the page width. startFraction counts from the right edge
            // because the text runs right to left. Example: pageWidth 1000, startFraction 0.2 and
            // padding 36 give startX = 1000 - 236 = 764.
            int startX = pageWidth - ((int) (word.startOffset * pageWidth) + padding);
            int endX = (int) (word.endOffset * pageWidth) - padding;
            int lineTop = (word.row + 1) * lineHeight - lineHeight / 4;
            cursorImage.setY(lineTop);
            // An end right of the start, on the same line as the previous word, would move the
            // cursor backwards. The start is set to the end instead, so the cursor stays put for
            // this word.
            if (endX > startX && wordIndex > 0
                    && ((VerseSegment) highlightVerse.segments.get(wordIndex - 1)).row == word.row) {
                startX = endX;
            }
            cursorImage.setX(startX);
            if (landscape) {
                if (scrollView == null) {
                    scrollView = (KuranScrollView) pager.findViewById(pager.getCurrentItem() + 8000);
                    if (scrollView != null) {
                        scrollView.setSmoothScrollingEnabled(true);
                    }
                }
                if (scrollView != null) {
                    int currentY = scrollView.getScrollY();
                    // The target is the line above the word. A negative line uses 1 instead.
                    int prevLine = word.row < 0 ? 1 : word.row - 1;
                    int targetY = prevLine * lineHeight;
                    // If the view is scrolled more than 0.9 line past that target, the
                    // timer-driven auto scroll stops. Otherwise it restarts, when enabled.
                    if (currentY - lineHeight * 0.9 > targetY) {
                        if (autoScrolling) {
                            scrollTimer.cancel();
                            autoScrolling = false;
                        }
                    } else if (!autoScrolling && autoScroll) {
                        updateAutoScroll();
                        autoScrolling = true;
                    }
                    // The page scrolls down when the target is more than 1.5 lines below the top.
                    // It scrolls up when the view is more than 1.2 lines past the target. Small
                    // drifts between these thresholds cause no scroll.
                    if (targetY > currentY && targetY - currentY > lineHeight * 1.5) {
                        scrollView.smoothScrollTo(0, targetY);
                    } else if (currentY - lineHeight * 1.2 > targetY) {
                        scrollView.smoothScrollTo(0, targetY + lineHeight);
                    }
                }
            }
            cursorAnimator = ObjectAnimator.ofFloat(cursorImage, "TranslationX", new float[]{endX});
            cursorAnimator.setDuration(delay);
            cursorAnimator.setInterpolator(new LinearInterpolator());
            cursorAnimator.setRepeatCount(0);
            cursorAnimator.addListener(new PlayerFadeAnimListener(this));
            cursorAnimator.start();
        }
    }

    /**
     * This is the text-mode counterpart of moveCursorAnimated. Positions come from the rendered
     * Layout instead of stored page fractions. Any exception is logged and stops the chain for
     * this verse.
     */
    public final void moveCursorToWord(TextView textView) {
        if (listView != null) {
            listView.computeScroll();
        }
        if (highlightVerse != null && wordIndex < highlightVerse.segments.size()) {
            try {
                long delay = computeDelay();
                int padding = (int) (boxPadding * metrics.density);
                if (delay < 1L) {
                    wordIndex++;
                    moveCursorToWord(textView);
                    return;
                }
                VerseSegment segment = (VerseSegment) highlightVerse.segments.get(wordIndex);
                // Offsets in timings are relative to the verse. textStart, set by renderText,
                // turns them into positions in the whole text.
                WordRect bounds = getWordBounds(textView, highlightVerse.textStart + segment.location, segment.length);
                int startX = bounds.startX - padding;
                int endX = bounds.endX - padding;
                int y = bounds.baseline;
                boolean wrappedToNewLine = false;
                if (segment.length == 0) {
                    // an empty segment takes the position of the next word
                    try {
                        VerseSegment nextSegment = (VerseSegment) highlightVerse.segments.get(wordIndex + 1);
                        bounds = getWordBounds(textView, highlightVerse.textStart + nextSegment.location,
                                nextSegment.length);
                        startX = bounds.startX - padding;
                        y = bounds.baseline;
                        wrappedToNewLine = true;
                        endX = startX;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (scrollView != null && isScrollMode) {
                    int currentY = scrollView.getScrollY();
                    int targetY = y - textView.getLineHeight();
                    // The view scrolls only when the target leaves a band four lines deep below
                    // the current top, or rises above it. It lands two lines above the word.
                    if (targetY > bounds.lineHeight * 4 + currentY || targetY < currentY) {
                        scrollView.smoothScrollTo(0, targetY - bounds.lineHeight * 2);
                    }
                }
                // In right-to-left text, a word whose end lies right of its start has wrapped. The
                // cursor then starts at the right edge, one line lower.
                if (endX > startX) {
                    startX = textView.getMeasuredWidth() - padding;
                    y += bounds.lineHeight;
                    if (scrollView != null) {
                        scrollView.smoothScrollTo(0, bounds.line * bounds.lineHeight);
                    }
                }
                cursorImage.setY(y);
                // Otherwise the cursor keeps the X where the last animation stopped, so the next
                // word on the same line does not make it jump.
                if (wordIndex == 0 || startX > lastWordX || wrappedToNewLine) {
                    cursorImage.setX(startX);
                }
                lastWordX = endX;
                cursorAnimator = ObjectAnimator.ofFloat(cursorImage, "TranslationX", new float[]{endX});
                cursorAnimator.setDuration(delay);
                cursorAnimator.setInterpolator(new LinearInterpolator());
                cursorAnimator.setRepeatCount(0);
                cursorAnimator.addListener(new LabelAnimHideListener(this, textView));
                cursorAnimator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void startImageDownload() {
        CepMainActivity activity = activityRef();
        CepMainActivity listener = activityRef();
        ImagesDownloadTask task = new ImagesDownloadTask();
        // The activity is held weakly, so the task does not keep it alive.
        task.contextRef = new WeakReference<>(activity);
        task.listener = listener;
        String[] params = {pngPath};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Text-mode word highlighting, driven by textTimings rather than timings.
     */
    public final void highlightWord(TextView textView) {
        if (listView != null) {
            listView.computeScroll();
        }
        CharSequence existingText = textView.getText();
        // SpannableString copies the spans already on the text, so each call adds one more word
        // background on top of earlier ones.
        SpannableString spannable = new SpannableString(existingText);
        if (highlightVerse != null && wordIndex < highlightVerse.wordSegments.size()) {
            try {
                long delay = computeDelay();
                if (delay < 1L) {
                    wordIndex++;
                    highlightWord(textView);
                    return;
                }
                VerseSegment segment = (VerseSegment) highlightVerse.wordSegments.get(wordIndex);
                BackgroundColorSpan colorSpan = new BackgroundColorSpan(getResources().getColor(R.color.quran_highlight));
                int start = highlightVerse.textStart + segment.location;
                spannable.setSpan(colorSpan, start, segment.length + start, 33);
                textView.setText(spannable);
                wordAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                wordAnimator.setDuration(delay);
                wordAnimator.addListener(new LabelAnimEndListener(this, textView));
                wordAnimator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the reading position to a verse. It switches the pager page when needed and updates
     * the title lines. Then it either selects the verse in text mode or draws the cursor or
     * highlight over the image page. Any exception is logged and ends the call.
     */
    public final void showVerse(Verse verse) {
        if (verse == null) {
            return;
        }
        try {
            currentVerse = verse;
            VerseList list = verseList;
            // If the loaded list starts on another page, the view jumps there. currentIndex is
            // reset because the old index belonged to the old list.
            if (list == null || list.verses.get(0).page != verse.page) {
                setPage(isSureMode ? verse.surah : verse.page);
                currentIndex = 0;
            }
            updateHeader();
            // surahInfos is indexed by surah - 1.
            String surahName = ((Surah) surahInfos.get(verse.surah - 1)).name;
            if (showTranslationText) {
                titleText.setText(getString(R.string.khatm_part_juz) + ":" + String.format("%d", Integer.valueOf(verse.juz)) + " "
                        + getString(R.string.khatm_part_page) + ":" + String.format("%d", Integer.valueOf(verse.page)) + "\n"
                        + getString(R.string.reader_surah) + ": " + verse.surah + ". " + surahName + " "
                        + getString(R.string.ayet) + ":" + String.format("%d", Integer.valueOf(verse.ayah)));
                headerInfo.setText("");
            } else {
                titleText.setText(surahName);
                headerInfo.setText(getString(R.string.khatm_part_juz) + ":" + String.format("%d", Integer.valueOf(verse.juz)) + " "
                        + getString(R.string.khatm_part_page) + ":" + String.format("%d", Integer.valueOf(verse.page)) + " "
                        + getString(R.string.reader_surah) + ": " + verse.surah + ". " + surahName + " "
                        + getString(R.string.ayet) + ":" + String.format("%d", Integer.valueOf(verse.ayah)));
            }
            if (verse.sajda) {
                Toast.makeText(activityRef(), getString(R.string.sajda_verse), Toast.LENGTH_LONG).show();
            }
            if (isTextMode) {
                // The loop stops at the match, so only verses before it are cleared here.
                // updateHeader, called above, has already cleared every flag.
                for (int i = 0; i < verseList.verses.size(); i++) {
                    Verse item = verseList.verses.get(i);
                    if (item.id == verse.id) {
                        item.selected = true;
                        currentIndex = i;
                        break;
                    }
                    item.selected = false;
                }
                if (isScrollMode && (!arrowFollowing || verse.segments.size() == 0)) {
                    TextView textView = (TextView) pager.findViewById(pager.getCurrentItem() + 8000)
                            .findViewById(R.id.dateText);
                    if (scrollView == null) {
                        scrollView = (KuranScrollView) pager.findViewById(pager.getCurrentItem() + 8000);
                    }
                    if (textView != null) {
                        WordRect bounds = getWordBounds(textView,
                                verseList.verses.get(currentIndex).textStart, 1);
                        int rectLineHeight = bounds.lineHeight;
                        if (scrollView != null) {
                            scrollView.post(new ScrollRunnable(this, bounds, rectLineHeight));
                        }
                    }
                } else if (isSureMode) {
                    // A zero index means the verse was not found in the list, so its number is
                    // used as the row.
                    if (currentIndex == 0) {
                        currentIndex = verse.ayah;
                    }
                    // Jumps of 20 rows or more go through ScrollToSelectionTask instead of
                    // smoothScrollToPosition.
                    if (Math.abs(listView.getFirstVisiblePosition() - currentIndex) >= 20) {
                        listView.clearFocus();
                        listView.post(new ScrollToSelectionTask(this));
                    } else {
                        listView.smoothScrollToPosition(currentIndex);
                    }
                } else if (!isScrollMode) {
                    listView.smoothScrollToPosition(currentIndex);
                }
                currentVerse = verse;
                verse.selected = true;
                refreshPage();
                return;
            }
            View pageView = pager.findViewById(pager.getCurrentItem() + 8000);
            if (pageView == null) {
                // The page view may not exist yet right after a page switch, so the call retries
                // every 100 ms until it does.
                pager.postDelayed(() -> showVerse(verse), 100L);
                return;
            }
            cursorImage = (ImageView) pageView.findViewById(R.id.cursorImage);
            // the basmala is playing when the track length is a whole second
            boolean basmalaPlaying = false;
            if (currentVerse.ayah == 1 && arrowFollowing) {
                int duration = audioPlayer.getDuration();
                basmalaPlaying = duration - duration / 1000 * 1000 == 0;
            }
            // The cursor needs word timings, arrow following on, mode 0, and no basmala playing.
            // When it runs, the method returns before any bars are drawn.
            if (arrowFollowing && currentVerse.segments.size() > 0 && !basmalaPlaying && !skipCursor
                    && displayMode == 0) {
                wordIndex = 0;
                if (cursorAnimator != null) {
                    cursorAnimator.removeAllListeners();
                    cursorAnimator.cancel();
                }
                cursorAnimator = null;
                moveCursorAnimated();
                return;
            }
            // The basmala line sits above verse 1, so the highlight moves up one line and is drawn
            // as a single bar with 7% margins on both sides. These writes change the Verse itself,
            // so they stay on that object for later drawing.
            if (basmalaPlaying && currentVerse.surah != 1) {
                verse.order--;
                verse.startOffset = 0.07F;
                verse.endOffset = 0.07F;
                verse.orderCount = 1;
            }
            int mode = displayMode;
            // Modes 0 and 1 draw up to three bars in the same way as applyMarkerBars. A two-line
            // verse has no middle bar.
            if (mode < 2) {
                int highlightColor = getResources().getColor(R.color.quran_highlight);
                if (darkMode) {
                    highlightColor = Color.parseColor("#33FFFFFF");
                }
                LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(-1, lineHeight);
                if (verse.startOffset < 0.01F) {
                    verse.startOffset = 0.01F;
                }
                if (verse.endOffset < 0.01F) {
                    verse.endOffset = 0.01F;
                }
                int lineCount = verse.orderCount;
                if (lineCount == 1) {
                    TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_a);
                    markerView.setHeight(lineHeight);
                    markerParams.setMargins((int) (verse.endOffset * pageWidth), (int) (verse.order * rowHeight),
                            (int) (verse.startOffset * pageWidth), 0);
                    markerView.setLayoutParams(markerParams);
                    markerView.setVisibility(View.VISIBLE);
                    markerView.setBackgroundColor(highlightColor);
                } else if (lineCount != 2) {
                    TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_a);
                    markerView.setHeight(lineHeight);
                    markerParams.setMargins((int) (pageWidth * 0.01F), (int) (verse.order * rowHeight),
                            (int) (verse.startOffset * pageWidth), 0);
                    markerView.setLayoutParams(markerParams);
                    markerView.setBackgroundColor(highlightColor);
                    markerView.setVisibility(View.VISIBLE);
                    TextView midView = (TextView) pageView.findViewById(R.id.page_mid_a);
                    midView.setHeight(lineHeight);
                    LinearLayout.LayoutParams midParams =
                            new LinearLayout.LayoutParams(-1, (verse.orderCount - 2) * lineHeight);
                    int sideMargin = (int) (pageWidth * 0.01F);
                    midParams.setMargins(sideMargin, 0, sideMargin, 0);
                    midView.setLayoutParams(midParams);
                    midView.setBackgroundColor(highlightColor);
                    midView.setVisibility(View.VISIBLE);
                    TextView bottomView = (TextView) pageView.findViewById(R.id.page_bottom_a);
                    bottomView.setHeight(lineHeight);
                    LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-1, lineHeight);
                    bottomParams.setMargins((int) (verse.endOffset * pageWidth), 0, (int) (pageWidth * 0.01F), 0);
                    bottomView.setLayoutParams(bottomParams);
                    bottomView.setBackgroundColor(highlightColor);
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_a);
                    markerView.setHeight(lineHeight);
                    markerParams.setMargins((int) (pageWidth * 0.01F), (int) (verse.order * rowHeight),
                            (int) (verse.startOffset * pageWidth), 0);
                    markerView.setLayoutParams(markerParams);
                    markerView.setVisibility(View.VISIBLE);
                    markerView.setBackgroundColor(highlightColor);
                    TextView secondView = (TextView) pageView.findViewById(R.id.page_bottom_a);
                    secondView.setHeight(lineHeight);
                    LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(-1, lineHeight);
                    secondParams.setMargins((int) (verse.endOffset * pageWidth), 0, (int) (pageWidth * 0.01F), 0);
                    secondView.setLayoutParams(secondParams);
                    secondView.setVisibility(View.VISIBLE);
                    secondView.setBackgroundColor(highlightColor);
                }
            } else if (mode == 2) {
                // shade everything on the page except the verse
                int shadowColor = AppUtil.darkenColor(0.6F, backgroundColor);
                RelativeLayout shadowLayout = (RelativeLayout) pageView.findViewById(R.id.page_shadow);
                shadowLayout.removeAllViews();
                // The top shade covers every full line above the verse and is added only for line
                // > 0. Without it, the BELOW rule of the first-line shade names a missing view,
                // and RelativeLayout places that shade at the top.
                int topHeight = (int) (verse.order * rowHeight);
                RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(-1, topHeight);
                if (verse.order > 0) {
                    TextView topShadow = new TextView(shadowLayout.getContext());
                    topShadow.setId(R.id.topShadow);
                    topShadow.setBackgroundColor(shadowColor);
                    topShadow.setLayoutParams(shadowParams);
                    shadowLayout.addView(topShadow);
                }
                RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-1, lineHeight);
                // The first-line shade covers the part right of where the verse starts. Example:
                // pageWidth 1000 and firstLineRight 0.3 give a shade from 700 px to the edge.
                topParams.setMargins((int) ((1.0F - verse.startOffset) * pageWidth), 0, 0, 0);
                topParams.height = lineHeight;
                topParams.addRule(3, R.id.topShadow);
                TextView firstLineShadow = new TextView(shadowLayout.getContext());
                firstLineShadow.setBackgroundColor(shadowColor);
                firstLineShadow.setLayoutParams(topParams);
                shadowLayout.addView(firstLineShadow);
                RelativeLayout.LayoutParams bottomShadowParams = new RelativeLayout.LayoutParams(-1, lineHeight);
                // The last-line shade covers the left part of that line, past the verse's end.
                // Example: lastLineLeft 0.2 shades 0 to 200 px.
                bottomShadowParams.setMargins(0, (int) ((verse.order + verse.orderCount - 1) * rowHeight),
                        (int) ((1.0F - verse.endOffset) * pageWidth), 0);
                TextView bottomShadow = new TextView(shadowLayout.getContext());
                bottomShadow.setId(R.id.bottomShadow);
                bottomShadow.setBackgroundColor(shadowColor);
                bottomShadow.setLayoutParams(bottomShadowParams);
                shadowLayout.addView(bottomShadow);
                // This view fills everything below the last line.
                RelativeLayout.LayoutParams extraParams = new RelativeLayout.LayoutParams(-1, -1);
                extraParams.setMargins(0, 0, 0, 0);
                TextView extraView = new TextView(shadowLayout.getContext());
                extraParams.addRule(3, R.id.bottomShadow);
                extraView.setBackgroundColor(shadowColor);
                extraView.setLayoutParams(extraParams);
                shadowLayout.addView(extraView);
            }
            // On landscape tablets the page scrolls so the line above the verse is at the top,
            // unless hasSeeked is set.
            if (landscape && !hasSeeked && isTablet) {
                if (scrollView == null) {
                    (scrollView = (KuranScrollView) pager.findViewById(pager.getCurrentItem() + 8000))
                            .setSmoothScrollingEnabled(true);
                }
                int line = verse.order;
                if (line > 0) {
                    scrollView.smoothScrollTo(0, (line - 1) * lineHeight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the inverse of setPage. In page mode the item maps back to the page number, since
     * 604 - (604 - p) = p. In surah mode it returns 114 - item, so surah 1, shown at item 113,
     * comes back as 1.
     */
    public final int pageIndexToPosition(int position) {
        if (isSureMode) {
            return 114 - position;
        }
        return 604 - position;
    }

    /**
     * The pager runs backwards: item = count - number. Example: page 604 is item 0 and page 1 is
     * item 603; in surah mode surah 114 is item 0.
     */
    public final void setPage(int pageNum) {
        int page = (isSureMode ? 114 : 604) - pageNum;
        pager.setCurrentItem(page);
        if (pageSeekBar != null) {
            pageSeekBar.setProgress((isSureMode ? 114 : 604) - pageNum);
        }
    }

    public final void loadStoragePaths() {
        // External storage is used only when it is available and also preferred.
        usePreferredStorage = FileUtils.isExternalAvailable(activityRef()) && prefs.getBoolean("preferexternal", false);
        sesPath = FileUtils.getFolderPath(activityRef(), "ses", usePreferredStorage);
        pngPath = FileUtils.getFolderPath(activityRef(), "png", usePreferredStorage);
        svgPath = FileUtils.getFolderPath(activityRef(), "svg", usePreferredStorage);
    }

    /**
     * Starts or stops the timed scroll when orientation changes. Leaving landscape cancels it.
     * Entering landscape builds a new Timer each time, because a cancelled java.util.Timer cannot
     * take new tasks.
     */
    public final void updateAutoScroll() {
        if (!landscape && autoScrolling) {
            scrollTimer.cancel();
            autoScrolling = false;
            return;
        }
        if (!autoScrolling && landscape) {
            scrollTimer = new Timer();
            scrollTask = new AutoScrollTask(this);
            // The controls and the timer apply only in image mode. Text mode hides the controls
            // and never schedules a task.
            if (landscape && !isTextMode) {
                try {
                    scrollToggleButton.setVisibility(View.VISIBLE);
                    scrollSpeedBar.setVisibility(autoScroll ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
                handler.removeMessages(50);
                if (!showTranslationText) {
                    handler.sendEmptyMessageDelayed(50, 2000L);
                }
                if (autoScroll) {
                    float speedRatio = pageHeight * 1.0F / scrollInterval;
                    // The period is (pageHeight / scrollInterval) * 50 ms. Example: pageHeight
                    // 3089 and scrollInterval 2000 give 77 ms. Only the first start waits
                    // scrollDelay; later starts wait 10 ms.
                    scrollTimer.schedule(scrollTask, scrollDelay, (int) (speedRatio * 50.0F));
                    scrollDelay = 10;
                    autoScrolling = true;
                }
            } else {
                try {
                    scrollToggleButton.setVisibility(View.GONE);
                    scrollSpeedBar.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }
    }

    public final void showMessageDialog(String text) {
        AlertDialog dialog = new AlertDialog.Builder(activityRef()).create();
        // Feature 1 is FEATURE_NO_TITLE. The dialog is not shown while paused.
        dialog.requestWindowFeature(1);
        dialog.setMessage(text);
        dialog.setCancelable(true);
        dialog.setButton(-1, getString(R.string.ok_action), new DismissDialogListener());
        try {
            if (!isPaused) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds thirteen tajweed entries, each with three consecutive strings for title, description
     * and rule text, plus two trailing spaces. The menu follows list order, not the colour
     * constant names.
     */
    public final void buildMenuItems() {
        sideMenuItems = new ArrayList<>();
        SideMenuItem item1 = new SideMenuItem();
        item1.title = getString(R.string.tajweed_qalqalah_title);
        item1.description = getString(R.string.tajweed_qalqalah_desc);
        item1.rule = getString(R.string.tajweed_qalqalah_sample) + "  ";
        item1.color = TajweedColorizer.FIRST_RULE_COLOR;
        sideMenuItems.add(item1);
        SideMenuItem item2 = new SideMenuItem();
        item2.title = getString(R.string.tajweed_iqlab_title);
        item2.description = getString(R.string.tajweed_iqlab_desc);
        item2.rule = getString(R.string.tajweed_iqlab_sample) + "  ";
        item2.color = TajweedColorizer.SECOND_RULE_COLOR;
        sideMenuItems.add(item2);
        SideMenuItem item3 = new SideMenuItem();
        item3.title = getString(R.string.tajweed_ikhfa_title);
        item3.description = getString(R.string.tajweed_ikhfa_desc);
        item3.rule = getString(R.string.tajweed_ikhfa_sample) + "  ";
        item3.color = TajweedColorizer.THIRD_RULE_COLOR;
        sideMenuItems.add(item3);
        SideMenuItem item4 = new SideMenuItem();
        item4.title = getString(R.string.tajweed_hamza_title);
        item4.description = getString(R.string.tajweed_hamza_desc);
        item4.rule = getString(R.string.tajweed_hamza_sample) + "  ";
        item4.color = TajweedColorizer.NINTH_RULE_COLOR;
        sideMenuItems.add(item4);
        SideMenuItem item5 = new SideMenuItem();
        item5.title = getString(R.string.tajweed_idgham_noon_title);
        item5.description = getString(R.string.tajweed_idgham_noon_desc);
        item5.rule = getString(R.string.tajweed_idgham_noon_sample) + "  ";
        item5.color = TajweedColorizer.SIXTH_RULE_COLOR;
        sideMenuItems.add(item5);
        SideMenuItem item6 = new SideMenuItem();
        item6.title = getString(R.string.tajweed_lam_title);
        item6.description = getString(R.string.tajweed_lam_desc);
        item6.rule = getString(R.string.tajweed_lam_sample) + "  ";
        item6.color = TajweedColorizer.FOURTH_RULE_COLOR;
        sideMenuItems.add(item6);
        SideMenuItem item7 = new SideMenuItem();
        item7.title = getString(R.string.tajweed_idgham_ghunnah_title);
        item7.description = getString(R.string.tajweed_idgham_ghunnah_desc);
        item7.rule = getString(R.string.tajweed_idgham_ghunnah_sample) + "  ";
        item7.color = TajweedColorizer.FIFTH_RULE_COLOR;
        sideMenuItems.add(item7);
        SideMenuItem item8 = new SideMenuItem();
        item8.title = getString(R.string.tajweed_ikhfa_noon_title);
        item8.description = getString(R.string.tajweed_ikhfa_noon_desc);
        item8.rule = getString(R.string.tajweed_ikhfa_noon_sample) + "  ";
        item8.color = TajweedColorizer.SEVENTH_RULE_COLOR;
        sideMenuItems.add(item8);
        SideMenuItem item9 = new SideMenuItem();
        item9.title = getString(R.string.tajweed_ikhfa_mim_title);
        item9.description = getString(R.string.tajweed_ikhfa_mim_desc);
        item9.rule = getString(R.string.tajweed_ikhfa_mim_sample) + "  ";
        item9.color = TajweedColorizer.EIGHTH_RULE_COLOR;
        sideMenuItems.add(item9);
        SideMenuItem item10 = new SideMenuItem();
        item10.title = getString(R.string.tajweed_madd_munfasil_title);
        item10.description = getString(R.string.tajweed_madd_munfasil_desc);
        item10.rule = getString(R.string.tajweed_madd_munfasil_sample) + "  ";
        item10.color = TajweedColorizer.TENTH_RULE_COLOR;
        sideMenuItems.add(item10);
        SideMenuItem item11 = new SideMenuItem();
        item11.title = getString(R.string.tajweed_madd_lazim_title);
        item11.description = getString(R.string.tajweed_madd_lazim_desc);
        item11.rule = getString(R.string.tajweed_madd_lazim_sample) + "  ";
        item11.color = TajweedColorizer.ELEVENTH_RULE_COLOR;
        sideMenuItems.add(item11);
        SideMenuItem item12 = new SideMenuItem();
        item12.title = getString(R.string.tajweed_silent_letter_title);
        item12.description = getString(R.string.tajweed_silent_letter_desc);
        item12.rule = getString(R.string.tajweed_silent_letter_sample) + "  ";
        item12.color = TajweedColorizer.TWELFTH_RULE_COLOR;
        sideMenuItems.add(item12);
        SideMenuItem item13 = new SideMenuItem();
        item13.title = getString(R.string.tajweed_pause_marks_title);
        item13.description = getString(R.string.tajweed_pause_marks_desc);
        item13.rule = getString(R.string.tajweed_pause_marks_sample) + "  ";
        item13.color = TajweedColorizer.THIRTEENTH_RULE_COLOR;
        sideMenuItems.add(item13);
    }

    /**
     * Returns how long the cursor should take over the word at wordIndex, in milliseconds of
     * screen time, already divided by speedFactor. A result under 1 makes every caller advance
     * wordIndex and retry at once, so a word that is already late is skipped rather than animated.
     */
    public final long computeDelay() {
        long result = 0L;
        if (wordIndex != 0) {
            try {
                // A later word gets its full duration minus how far playback has run past its
                // start, both scaled. Example: duration 600, startTime 2000, position past the
                // offset 2100 and speedFactor 1.5 give 400 - 66 = 334 ms.
                result = (long) (((VerseSegment) highlightVerse.segments.get(wordIndex)).duration / speedFactor);
                double audioOffset = (long) (audioPlayer.getCurrentPosition() - playerOffset.time)
                        - ((VerseSegment) highlightVerse.segments.get(wordIndex)).startTime;
                return result - (long) (audioOffset / speedFactor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The first word of a verse reloads playerOffset, whose startTime is where this verse
            // begins in the current track. Every later word of the verse reuses it.
            playerOffset = quranRepository.getAudioPart(highlightVerse.ayah, highlightVerse.surah);
            try {
                long elapsed = audioPlayer.getCurrentPosition() - playerOffset.time;
                // skip the words that have already been recited
                for (int i = 0; i < highlightVerse.segments.size()
                        && elapsed > (long) ((VerseSegment) highlightVerse.segments.get(i)).duration
                        + ((VerseSegment) highlightVerse.segments.get(i)).startTime; i++) {
                    wordIndex++;
                }
                // Only a count strictly past the end returns -1. When every word has passed,
                // wordIndex equals the size, the get below throws, and the catch falls back to 0,
                // which callers also treat as "skip".
                if (wordIndex > highlightVerse.segments.size()) {
                    return -1L;
                }
                VerseSegment segment = (VerseSegment) highlightVerse.segments.get(wordIndex);
                // The word's remaining time minus a 100 ms lead. Example: startTime 1200, duration
                // 800, elapsed 1500 and speedFactor 1.0 give (800 - 300 - 100) / 1.0 = 400 ms.
                return (long) ((segment.duration - (elapsed - segment.startTime) - 100L) / speedFactor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the X positions, line number, a baseline two thirds down the line, and the line
     * height for a text range. Every field stays 0 if no layout exists even after requestLayout.
     */
    public final WordRect getWordBounds(TextView textView, int position, int length) {
        Layout layout = textView.getLayout();
        WordRect rect = new WordRect(0);
        rect.lineHeight = 0;
        if (layout == null) {
            try {
                // requestLayout only schedules a pass, so the layout read below can still be null
                // on this call.
                textView.requestLayout();
            } catch (Exception e) {
            }
        }
        layout = textView.getLayout();
        if (layout != null) {
            try {
                double startX = layout.getPrimaryHorizontal(position);
                double endX = layout.getPrimaryHorizontal(position + length);
                int lineNumber = layout.getLineForOffset(position);
                rect.endX = (int) endX;
                rect.startX = (int) startX;
                Rect bounds = new Rect();
                rect.line = lineNumber;
                layout.getLineBounds(lineNumber, bounds);
                int bottom = bounds.bottom;
                int boundsHeight = bottom - bounds.top;
                // Example: line bounds with top 300 and bottom 390 give height 90 and baseline 390
                // - 30 = 360.
                rect.baseline = bottom - boundsHeight / 3;
                rect.lineHeight = boundsHeight;
            } catch (Exception e) {
                try {
                    // The fallback assumes every line spans the full screen width, and lineHeight
                    // stays 0 here. It works only when the text is a SpannedString; otherwise the
                    // rect keeps its zeros.
                    SpannedString text = (SpannedString) textView.getText();
                    Paint paint = textView.getPaint();
                    int width = metrics.widthPixels;
                    int startWidth = (int) paint.measureText(text, 0, position);
                    int width2 = metrics.widthPixels;
                    // Example: width 1080 and a measured width of 2500 px give 2500 % 1080 = 340,
                    // so startX = 740. If the end also measures 2500, the baseline is lineHeight *
                    // 2 + 0.8 * lineHeight.
                    rect.startX = width - startWidth % width2;
                    int end = position + length;
                    rect.endX = width2 - (int) paint.measureText(text, 0, end) % metrics.widthPixels;
                    rect.baseline = textView.getLineHeight()
                            * ((int) paint.measureText(text, 0, end) / metrics.widthPixels)
                            + (int) (textView.getLineHeight() * 4.0F / 5.0F);
                } catch (Exception ee) {
                }
            }
        }
        return rect;
    }

    public final void slideInPanel() {
        if (panelHidden) {
            return;
        }
        // Running animations are cleared first so they do not fight the new slide.
        activityRef().toolbar.clearAnimation();
        bottomCard.clearAnimation();
        Animation toolbarSlide = AnimationUtils.loadAnimation(activityRef(), R.anim.quran_toolbar_slide_in);
        Animation cardSlide = AnimationUtils.loadAnimation(activityRef(), R.anim.quran_card_slide_in);
        toolbarSlide.setDuration(500L);
        cardSlide.setDuration(500L);
        toolbarSlide.setFillAfter(true);
        cardSlide.setFillAfter(true);
        activityRef().toolbar.startAnimation(toolbarSlide);
        bottomCard.startAnimation(cardSlide);
        // The cast means only a KuranPageFragment may call this.
        toolbarSlide.setAnimationListener(new ShowAnimationListener((KuranPageFragment) this));
    }

    public final void slideOutPanel() {
        if (!panelHidden) {
            try {
                activityRef().toolbar.clearAnimation();
                bottomCard.clearAnimation();
            } catch (Exception e) {
                return;
            }
            Animation toolbarSlide = AnimationUtils.loadAnimation(activityRef(), R.anim.quran_toolbar_slide_out);
            Animation cardSlide = AnimationUtils.loadAnimation(activityRef(), R.anim.quran_card_slide_out);
            toolbarSlide.setDuration(500L);
            cardSlide.setDuration(500L);
            // Unlike slideInPanel, this slide does not keep its end state, so the views return
            // once it finishes.
            toolbarSlide.setFillAfter(false);
            cardSlide.setFillAfter(false);
            activityRef().toolbar.startAnimation(toolbarSlide);
            bottomCard.startAnimation(cardSlide);
            toolbarSlide.setAnimationListener(new HideAnimationListener(this));
        }
    }

    /** The page-menu, playback and info-bar actions of the reader screen (KuranPageFragment). */
    public abstract void togglePlayback();

    public abstract void showPageMenuDialog();

    public abstract void fadeOutInfoBar();

    public abstract void playSelectedPage(int index);

    /** Downloads in the old storage folders are moved up a level; the user is told while that runs. */
    public final void onLegacyFilesFound() {
        Toast.makeText(activityRef(), R.string.moving_files, Toast.LENGTH_SHORT).show();
    }

    public final CepMainActivity activityRef() {
        return (CepMainActivity) super.getHostActivity();
    }

    /**
     * Scroll mode rebuilds the whole text, while list mode only notifies the adapter.
     */
    public final void refreshPage() {
        if (isTextMode) {
            if (isScrollMode) {
                renderText(pager.findViewById(pager.getCurrentItem() + 8000));
                return;
            }
            BaseAdapter adapter = verseAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Television mode alone sets isTablet.
        if (((UiModeManager) activityRef().getSystemService("uimode")).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            isTablet = true;
        }
        // applyDimension with unit 1 (dip) and value 1.0 gives pixels per dp.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, metrics = activityRef().getResources().getDisplayMetrics());
        localeId = (prefs = super.prefs).getInt("local", 1);
        (tajweedSettings = new TajweedOptions()).enabled = prefs.getBoolean("istecvidcolor", true);
        tajweedSettings.qalqalah = prefs.getBoolean("iskalkale", tajweedSettings.qalqalah);
        tajweedSettings.iqlab = prefs.getBoolean("isiklab", tajweedSettings.iqlab);
        tajweedSettings.ikhfa = prefs.getBoolean("isidgammutekaribeyn", tajweedSettings.ikhfa);
        tajweedSettings.idghamMislayn = prefs.getBoolean("isidgammutecaniseyn", tajweedSettings.idghamMislayn);
        tajweedSettings.lam = prefs.getBoolean("isidgambilagunne", tajweedSettings.lam);
        tajweedSettings.idghamGhunnah = prefs.getBoolean("isidgammisleyn", tajweedSettings.idghamGhunnah);
        tajweedSettings.idghamNoon = prefs.getBoolean("isidgammealgunne", tajweedSettings.idghamNoon);
        tajweedSettings.ikhfaNoon = prefs.getBoolean("isihfa", tajweedSettings.ikhfaNoon);
        tajweedSettings.ikhfaMim = prefs.getBoolean("isdudakihfasi", tajweedSettings.ikhfaMim);
        tajweedSettings.silentLetter = prefs.getBoolean("ismedditabi", tajweedSettings.silentLetter);
        tajweedSettings.hamza = prefs.getBoolean("ismeddimuttasil", tajweedSettings.hamza);
        tajweedSettings.maddMunfasil = prefs.getBoolean("ismeddimunfasil", tajweedSettings.maddMunfasil);
        tajweedSettings.maddLazim = prefs.getBoolean("ismeddilazim", tajweedSettings.maddLazim);
        int themeMode = activityRef().getThemeMode();
        if (themeMode != 1) {
            if (themeMode == 2) {
                darkMode = true;
                textColor = getResources().getColor(R.color.melody_text);
                backgroundColor = getResources().getColor(R.color.melody_background);
            }
        } else {
            backgroundColor = prefs.getInt("kuranbgcolor", Color.WHITE);
            textColor = prefs.getInt("kurantxtcolor", Color.BLACK);
            darkMode = false;
        }
        isTextMode = activityRef().getIntent().hasExtra("forcemode")
                ? activityRef().getIntent().getStringExtra("forcemode").equals("text")
                : prefs.getBoolean("textmode", true);
        // Surah mode is on by default for localeId 4 and 6, and it is always off outside text
        // mode.
        isSureMode = prefs.getBoolean("suremode", localeId == 4 || localeId == 6) & isTextMode;
        displayMode = prefs.getInt("secimayar", 0);
        try {
            // With system animations off, ObjectAnimator durations collapse to zero, so cursor
            // mode 0 cannot follow. It is changed to mode 1 in memory.
            if (Settings.Global.getFloat(activityRef().getContentResolver(), "animator_duration_scale") == 0.0F
                    && displayMode == 0) {
                displayMode = 1;
                Toast.makeText(activityRef(),
                        localeId == 1
                        ? "Cihaz animasyon ayarlar\u0131 kapal\u0131 oldugundan oklu takip yap\u0131lamamaktad\u0131r."
                        : "Since device animations are disabled, arrow following not applicable",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
        autoScroll = prefs.getBoolean("autoscroll", true);
        loadStoragePaths();
        File sesDir = new File(sesPath);
        File quranDbFile = activityRef().getDatabasePath("quran.db3");
        File translationDbFile = activityRef().getDatabasePath("quran_translation.db3");
        if (!sesDir.exists()) {
            sesDir.mkdirs();
        }
        File pngFile = new File(pngPath + "604.png");
        File svgFile = new File(svgPath + "svg.zip");
        // Only the last page's image, 604.png, is checked. On API 26 and above, when that file is
        // missing, the vector svg.zip becomes the image source.
        needsImageDownload = !pngFile.exists() && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1;
        ArrayList requiredTranslations =
                AppUtils.getRequiredResourceKeys(new QuranDatabase(activityRef(), 5), localeId);
        EzberEntry memEntry = null;
        try {
            // At most one download starts per launch, in this order: base data, its sureler table,
            // translations, other required resources, then page images. Only when all of these are
            // present does the audio check run.
            if (!quranDbFile.exists()) {
                needsDatabaseCheck = true;
                new QuranDataDownloadTask(activityRef(), activityRef())
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else if (!new QuranDatabase(activityRef(), 5).tableExists("sureler")) {
                new QuranDataDownloadTask(activityRef(), activityRef())
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else if (!translationDbFile.exists()) {
                new TranslationsDownloadTask(activityRef(), activityRef(),
                        AppUtils.getRequiredResourceKeys(new QuranDatabase(activityRef(), 5), localeId))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else if (requiredTranslations.size() > 0) {
                // A lone "kelimeler" resource is fetched as a zip into the database folder. Any
                // other set goes through TranslationsDownloadTask.
                if (requiredTranslations.size() == 1 && ((String) requiredTranslations.get(0)).equals("kelimeler")) {
                    AsyncTask task = new ZipDownloadTask(activityRef(), null);
                    String[] params = {"/kuran/translations/", (String) requiredTranslations.get(0) + ".zip",
                            activityRef().getDatabasePath((String) requiredTranslations.get(0)).getParentFile()
                                    .getAbsolutePath(), (String) requiredTranslations.get(0)};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                } else {
                    new TranslationsDownloadTask(activityRef(), activityRef(),
                            AppUtils.getRequiredResourceKeys(new QuranDatabase(activityRef(), 5), localeId))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            } else if (!isTextMode && (needsImageDownload && !svgFile.exists() || !needsImageDownload && !pngFile.exists())) {
                // Image mode without its files falls back to text mode while the images are
                // fetched.
                isTextMode = true;
                if (needsImageDownload) {
                    showImageQualityDialog();
                } else {
                    startImageDownload();
                }
            } else {
                // reciterId is also read here, on the branch where all data is present.
                reciter = reciterId = prefs.getInt("reciter", 5);
                if (!(quranRepository = new QuranDatabase(activityRef(), reciter)).hasFullAudio(reciter)
                        && app.util5.AppUtils.isLocationEnabled(activityRef())) {
                    AsyncTask task = new RecitationDownloadTask(activityRef(), null);
                    Integer[] params = {reciter, 0};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                }
            }
        } catch (Exception e) {
        }
        ttsWithRecitation = prefs.getBoolean("ttswithrecitation", false);
        NavigationView navView = (NavigationView) rootView.findViewById(R.id.navView);
        activityRef().drawerLayout = (DrawerLayout) rootView.findViewById(R.id.readerDrawer);
        activityRef().listView = (ListView) navView.findViewById(R.id.listView);
        activityRef().listView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        activityRef().toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        activityRef().toolbar.setTitle("");
        activityRef().setupDrawerToggle();
        titleText = (TextView) activityRef().toolbar.findViewById(R.id.khatm_date);
        bottomSheetContainer = (LinearLayout) rootView.findViewById(R.id.bottomSheetContainer);
        // These are locale defaults, and any saved choice below overrides them. localeId 8 changes
        // only the script, so fontChoice keeps its field default of 0.
        if (localeId == 8) {
            scriptChoice = 1;
        } else if (localeId != 4 && localeId != 6) {
            scriptChoice = 0;
            fontChoice = 0;
        } else {
            scriptChoice = 3;
            fontChoice = 1;
        }
        scriptChoice = prefs.getInt("kuranscript", scriptChoice);
        fontChoice = prefs.getInt("kuranfont", fontChoice);
        pager = (ViewPager) rootView.findViewById(R.id.readerPager);
        updateLayoutMetrics(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        notesPrefs = activityRef().getSharedPreferences("NOTLAR", Context.MODE_PRIVATE);
        bookmarksPrefs = activityRef().getSharedPreferences("BOOKMARKS", Context.MODE_PRIVATE);
        notesPrefs.getAll();
        try {
            if (!audioPlayer.isPlaying()) {
                playbackSpeedLevel = 5;
            }
        } catch (Exception e) {
            playbackSpeedLevel = 5;
        }
        new ArrayList<>().add("");
        fontSizeMain = prefs.getInt("fontsizem", fontSizeMain);
        fontSizeTranslation = prefs.getInt("fontsizek", fontSizeTranslation);
        sortMode = prefs.getInt("siralama", 0);
        tajweedSettings.enabled = prefs.getBoolean("istecvidcolor", tajweedSettings.enabled);
        // Level 5, the value set above when nothing is playing, gives 5 * 0.1 + 0.5 = 1.0. Each
        // step changes the factor by 0.1, so level 10 gives 1.5. Word durations in computeDelay
        // are divided by this factor.
        speedFactor = playbackSpeedLevel * 0.1 + 0.5;
        reciter = reciterId = prefs.getInt("reciter", 5);
        QuranDatabase repository = new QuranDatabase(activityRef(), reciter);
        quranRepository = repository;
        repository.scriptType = scriptChoice;
        repository.useWordTiming = isTextMode;
        LayoutInflater inflater = (LayoutInflater) activityRef().getSystemService("layout_inflater");
        headerInfo = (TextView) rootView.findViewById(R.id.headerInfo);
        (headerLayout = (RelativeLayout) rootView.findViewById(R.id.headerLayout)).setBackgroundColor(backgroundColor);
        headerInfo.setTextColor(textColor);
        (bottomCard = (CardView) rootView.findViewById(R.id.bottomCard)).setOnTouchListener(new CardTouchListener());
        (pageSeekBar = (SeekBar) rootView.findViewById(R.id.greet_text_size)).setMax(isSureMode ? 113 : 604);
        surahNames = getResources().getStringArray(R.array.quran_translation_names);
        Intent intent = activityRef().getIntent();
        if (intent.hasExtra("onlinehatim")) {
            isOnlineHatim = true;
            int mode = intent.getIntExtra("MOD", 0);
            int value = intent.getIntExtra("param", 0);
            // MOD 2 selects a juz, 0 a surah, 1 a page, and 3 a single verse id taken as it is.
            // Other values leave both indexes unchanged.
            if (mode == 2) {
                startIndex = quranRepository.getFirstVerseOfJuz(value).id;
                endIndex = quranRepository.getLastVerseOfJuz(value).id;
            } else if (mode == 0) {
                startIndex = quranRepository.getFirstVerseOfSurah(value).id;
                endIndex = quranRepository.getLastVerseOfSurah(value).id;
            } else if (mode != 1) {
                if (mode == 3) {
                    startIndex = value;
                    endIndex = value;
                }
            } else {
                ArrayList pageVerses = quranRepository.loadVerses(value, false, false).verses;
                startIndex = ((Verse) pageVerses.get(0)).id;
                // getFromEnd(list, 1) gives the page's last verse.
                endIndex = ((Verse) StringHelper.getFromEnd(pageVerses, 1)).id;
            }
        } else if (intent.hasExtra("isasir")) {
            isAsirMode = true;
            startIndex = intent.getIntExtra("ilkindex", 0);
            // A missing or zero end index makes the range a single verse.
            if ((endIndex = intent.getIntExtra("sonindex", 0)) == 0) {
                endIndex = startIndex;
            }
            if (intent.hasExtra("yasin")) {
                yasinMode = true;
            }
        } else if (intent.hasExtra("localhatimsayfasi")) {
            localPageIndex = intent.getIntExtra("localhatimsayfasi", -1);
        } else if (intent.hasExtra("ayet")) {
            // The default is 1001. onPause saves nothing while targetAyah is 1000 or more.
            targetAyah = intent.getIntExtra("ayet", 1001);
        } else if (intent.hasExtra("ezber")) {
            QuranDatabase repo = quranRepository;
            int entryId = intent.getIntExtra("id", 0);
            try {
                // The readable database is kept on repo.database and closed after the read, on
                // failure as well.
                Cursor c = (repo.database = repo.quranHelper.getReadableDatabase())
                        .rawQuery("SELECT * FROM ezberler WHERE id=" + entryId, null);
                while (c.moveToNext()) {
                    memEntry = new EzberEntry();
                    memEntry.id = c.getInt(c.getColumnIndex("id"));
                    // Times are stored as strings of epoch milliseconds. A non-numeric value ends
                    // the read in the catch.
                    memEntry.addedAt = Long.parseLong(c.getString(c.getColumnIndex("eklemeZamani")));
                    memEntry.openedAt = Long.parseLong(c.getString(c.getColumnIndex("acilmaZamani")));
                    memEntry.name = c.getString(c.getColumnIndex("isim"));
                    memEntry.firstVerse = c.getInt(c.getColumnIndex("ilkAyet"));
                    memEntry.lastVerse = c.getInt(c.getColumnIndex("sonAyet"));
                    c.getInt(c.getColumnIndex("aktif"));
                    memEntry.openCount = c.getInt(c.getColumnIndex("acilmaSayisi"));
                }
                c.close();
                repo.database.close();
            } catch (Exception e) {
                e.printStackTrace();
                repo.database.close();
            }
            if (memEntry != null) {
                int firstAyah = memStartAyah = memEntry.firstVerse;
                memEndAyah = memEntry.lastVerse;
                // A first verse of 0 leaves memorization off. An end of 0 makes the range a single
                // verse.
                if (firstAyah > 0) {
                    memorizationMode = true;
                    pageSeekBar.setVisibility(View.GONE);
                    if (memEndAyah == 0) {
                        memEndAyah = memStartAyah;
                    }
                    QuranDatabase writeRepo = quranRepository;
                    SQLiteDatabase db = writeRepo.database = writeRepo.quranHelper.getWritableDatabase();
                    try {
                        // Every opening adds one to acilmaSayisi and stamps acilmaZamani with the
                        // current epoch milliseconds.
                        db.execSQL("UPDATE ezberler SET acilmaSayisi=" + (memEntry.openCount + 1)
                                + ", acilmaZamani='" + new Date().getTime() + "' WHERE id=" + memEntry.id + ";");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    writeRepo.database.close();
                }
            }
        }
        Uri data = intent.getData();
        if (data != null) {
            try {
                // Only links containing "kuran" are handled, matched by substring. The order is
                // sayfa, then sure, then cuz, which wins over ayet and asir. The last path segment
                // supplies the number.
                String link = data.toString().contains("kuran") ? data.toString() : "";
                if (!TextUtils.isEmpty(link)) {
                    if (link.contains("sayfa")) {
                        targetAyah = ((Verse) quranRepository.loadVerses(Integer.parseInt(data.getLastPathSegment()),
                                false, isSureMode).verses.get(0)).id;
                    } else if (link.contains("sure")) {
                        targetAyah = quranRepository.getFirstVerseOfSurah(
                                Integer.parseInt(data.getLastPathSegment())).id;
                    } else if (!link.contains("cuz")) {
                        if (link.contains("ayet")) {
                            targetAyah = Integer.parseInt(data.getLastPathSegment());
                        } else if (link.contains("asir")) {
                            // An asir segment holds two "key=value" parts separated by a comma,
                            // and only the text after each "=" is read. Example: "x=10,y=20" gives
                            // start 10 and end 20.
                            String[] parts = data.getLastPathSegment().split(",");
                            startIndex = Integer.parseInt(parts[0].split("=")[1]);
                            endIndex = Integer.parseInt(parts[1].split("=")[1]);
                            isAsirMode = true;
                        }
                    } else {
                        targetAyah = quranRepository.getFirstVerseOfJuz(
                                Integer.parseInt(data.getLastPathSegment())).id;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        scrollToggleButton = (ImageButton) rootView.findViewById(R.id.greet_menu_fab);
        (scrollSpeedBar = (SeekBar) rootView.findViewById(R.id.greet_alpha)).setMax(20);
        // The stored speed, 0 to 20, maps to 1000 to 11000. The default of 2 gives 2000.
        scrollInterval = prefs.getInt("scrollspeed", 2) * 500 + 1000;
        scrollSpeedBar.setProgress(prefs.getInt("scrollspeed", 2));
        scrollSpeedBar.setOnSeekBarChangeListener(new ScrollSpeedListener(this));
        if (!isTablet) {
            scrollToggleButton.setVisibility(View.GONE);
            scrollSpeedBar.setVisibility(View.GONE);
        }
        buildMenuItems();
        bottomCard.postDelayed(new ResumeRunnable(this), 2000L);
        // The check thread starts on every launch while "quranoldfileschecked" is false.
        if (!prefs.getBoolean("quranoldfileschecked", false)) {
            new OldFilesCleanupThread(this).start();
        }
        try {
            if (isTablet) {
                scrollToggleButton.setVisibility(View.VISIBLE);
                scrollSpeedBar.setVisibility(autoScroll ? View.VISIBLE : View.GONE);
            } else {
                scrollToggleButton.setVisibility(View.GONE);
                scrollSpeedBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        (bottomSheet = BottomSheetBehavior.from(bottomSheetContainer)).addBottomSheetCallback(new SheetStateCallback(this));
        bottomSheet.setHideable(false);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is stored here, and onActivityCreated reads its views from it.
        return rootView = inflater.inflate(R.layout.fragment_reader, container, false);
    }

    @Override
    public final void onDestroy() {
        isDestroyed = true;
        KuranService2 player = audioPlayer;
        if (player != null) {
            try {
                player.prepare();
            } catch (Exception e) {
            }
            try {
                // unbindService throws when nothing is bound; that is swallowed here.
                activityRef().unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // Position is saved only in normal reading. A local hatim page saves only
            // localhatimsayfasi. Asir, online hatim and memorization sessions save nothing.
            if (!skipSave) {
                if (!isAsirMode && !isOnlineHatim && localPageIndex <= -1 && !memorizationMode) {
                    if (targetAyah >= 1000) {
                        return;
                    }
                    int pageNum;
                    if (isSureMode) {
                        // Surah mode uses the first visible list row directly as a verse index.
                        Verse verse = verseList.verses.get(listView.getFirstVisiblePosition());
                        editor.putInt("sonayet", verse.id).apply();
                        pageNum = verse.page;
                    } else {
                        Verse verse = currentVerse;
                        // Without a current verse, the page's first verse is stored.
                        editor.putInt("sonayet", (verse == null ? verseList.verses.get(0) : verse).id).apply();
                        pageNum = pageNumber;
                    }
                    editor = editor.putInt("sonsayfa", pageNum);
                } else {
                    if (localPageIndex <= -1) {
                        return;
                    }
                    editor.putInt("localhatimsayfasi", isSureMode
                            ? (verseList.verses.get(listView.getFirstVisiblePosition())).page
                            : pageNumber);
                }
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // A folder named ses, png or svg inside the storage paths calls onLegacyFilesFound and
            // starts CacheCleanupRunnable. This happens on every resume while such a folder exists.
            boolean sesFolderExists = new File(sesPath + "ses").exists();
            File pngFolder = new File(pngPath + "png");
            boolean assetsExist = sesFolderExists || pngFolder.exists();
            File svgFolder = new File(svgPath + "svg");
            if (assetsExist || svgFolder.exists()) {
                onLegacyFilesFound();
                new Thread(new CacheCleanupRunnable(this)).start();
            }
        }
        // sampleText is not loaded while the database file is missing. The flag clears once
        // quran.db3 exists, and the next resume loads the text.
        if (needsDatabaseCheck) {
            needsDatabaseCheck = !activityRef().getDatabasePath("quran.db3").exists();
        } else {
            sampleText = quranRepository.getVerseById(1001, false).text;
        }
        prefs.edit().putLong("kuranacilissaati", new Date().getTime()).apply();
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Intent intent = new Intent(activityRef(), KuranService.class);
            activityRef().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent(activityRef(), KuranService.class);
            // Flag 64 is BIND_IMPORTANT. The service is started before binding, so it stays
            // running after unbind.
            activityRef().bindService(intent, serviceConnection, 64);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        KuranService2 player = audioPlayer;
        if (player != null) {
            try {
                player.prepare();
            } catch (Exception e) {
            }
        }
        new SvgCacheClearTask(activityRef()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public final void showImageQualityDialog() {
        // Only localeId 1 gets the choice dialog, with built-in text. Other locales fetch svg.zip
        // at once when vectors are needed, and PNG images otherwise.
        if (localeId == 1 && needsImageDownload) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef());
            builder.setTitle("L\u00fctfen okuyun");
            builder.setMessage("Sayfa g\u00f6reselleri Resim ve Vekt\u00f6r(Y\u00fcksek Kalite) olarak bulunmaktad\u0131r.\n\nResim se\u00e7erseniz ekran daha h\u0131zl\u0131 \u00e7al\u0131\u015f\u0131r ancak g\u00f6r\u00fcnt\u00fc hafif bu\u011fulu g\u00f6r\u00fcnebilir. Vekt\u00f6r se\u00e7meniz durumunda daha keskin bir g\u00f6r\u00fcnt\u00fcye sahip olursunuz ancak donan\u0131m\u0131 yetersiz cihazlarda yava\u015f \u00e7al\u0131\u015fabilir. Cihaz performans\u0131n\u0131z d\u00fc\u015f\u00fckse resim dosyalar\u0131n\u0131 indirmeniz tavsiye edilir.\n\nL\u00fctfen indirmek istedigin dosya tipini se\u00e7iniz.")
                    .setCancelable(false)
                    .setPositiveButton("Resim", new DismissClickListener2(this))
                    .setNegativeButton("Vekt\u00f6r", new DeleteConfirmListener(this))
                    .setNeutralButton(getResources().getString(R.string.later), new ExitChoiceListener(this));
            AlertDialog dialog = builder.create();
            dialog.setTitle(getString(R.string.storage_permission_title));
            dialog.show();
            return;
        }
        if (needsImageDownload) {
            AsyncTask task = new ZipDownloadTask(activityRef(), () -> onDownloadRetry(this));
            String[] params = {"/kuran/v4/", "svg.zip", svgPath, "svg.zip"};
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            return;
        }
        startImageDownload();
    }

    @Override
    public final FragmentActivity getHostActivity() {
        return (CepMainActivity) super.getHostActivity();
    }

    /**
     * Sizes are saved before the refresh, and nothing happens while paused.
     */
    public final void applyFontSizes() {
        if (!isPaused) {
            try {
                prefs.edit().putInt("fontsizem", fontSizeMain).apply();
                prefs.edit().putInt("fontsizek", fontSizeTranslation).apply();
                if (hasPageAdapter) {
                    pageAdapter.notifyDataSetChanged();
                }
                refreshPage();
            } catch (Exception e) {
            }
        }
    }

    public final void updateLayoutMetrics(boolean isLandscape) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        metrics = displayMetrics;
        if (isLandscape) {
            // 552 / 343 is the inverse of the 0.6213768 ratio below. Landscape pages use the full
            // width and grow taller than the screen. Example: width 1920 gives height 3089.
            pageHeight = (int) ((pageWidth = displayMetrics.widthPixels) * 552.0F / 343.0F);
        } else {
            int widthPixels = displayMetrics.widthPixels;
            float width = widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // 0.6213768 is the width to height ratio of a mushaf page
            if ((double) (1.0F * width / heightPixels) < 0.6213768F) {
                pageWidth = widthPixels;
                pageHeight = (int) (width / 0.6213768F);
                fitToHeight = false;
            } else {
                // The screen is wider than a page, so the page fits the height less 17 dp.
                // Example: 1600 x 2560 at density 2 gives height 2526 and width 1569.
                pageWidth = (int) ((pageHeight = Math.max(widthPixels, heightPixels)
                        - (int) (metrics.density * 17.0F)) * 0.6213768F);
                fitToHeight = true;
            }
            portraitLayout = true;
        }
        this.landscape = isLandscape;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int height = options.outHeight = pageHeight;
        options.outWidth = pageWidth;
        options.inSampleSize = 1;
        options.inScaled = false;
        options.inPurgeable = true;
        // A page has 15 rows. rowHeight keeps the fraction for placing bars, and lineHeight floors
        // it for view sizes. Example: height 1738 gives rowHeight 115.87 and lineHeight 115.
        lineHeight = (int) Math.floor(rowHeight = height / 15.0F);
    }

    /**
     * Clears the current selection, then titles the header from the page's first verse. Text mode
     * clears every flag and re-renders. Image mode hides the cursor and bars of the current page
     * and the cursor of both neighbours; a missing view silently ends the hiding.
     */
    public final void updateHeader() {
        if (isTextMode) {
            for (int i = 0; i < verseList.verses.size(); i++) {
                verseList.verses.get(i).selected = false;
            }
            Verse verse = currentVerse;
            if (verse != null) {
                verse.selected = false;
            }
            refreshPage();
        } else {
            try {
                View pageView = pager.findViewById(pager.getCurrentItem() + 8000);
                (cursorImage = (ImageView) pageView.findViewById(R.id.cursorImage)).setVisibility(View.GONE);
                TextView textView = (TextView) pageView.findViewById(R.id.page_marker_a);
                textView.setVisibility(View.GONE);
                textView.invalidate();
                TextView textView2 = (TextView) pageView.findViewById(R.id.page_mid_a);
                textView2.setVisibility(View.GONE);
                textView2.invalidate();
                TextView textView3 = (TextView) pageView.findViewById(R.id.page_bottom_a);
                textView3.setVisibility(View.GONE);
                textView3.invalidate();
                ((RelativeLayout) pageView.findViewById(R.id.page_shadow)).removeAllViews();
                (cursorImage = (ImageView) pager.findViewById(pager.getCurrentItem() + 8001).findViewById(R.id.cursorImage))
                        .setVisibility(View.GONE);
                (cursorImage = (ImageView) pager.findViewById(pager.getCurrentItem() + 7999).findViewById(R.id.cursorImage))
                        .setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
        try {
            Verse first = verseList.verses.get(0);
            titleText.setText(getString(R.string.khatm_part_juz) + ": " + String.format("%d", Integer.valueOf(first.juz)) + " "
                    + getString(R.string.khatm_part_page) + ": " + String.format("%d", Integer.valueOf(first.page)) + "\n"
                    + getString(R.string.reader_surah) + ": " + first.surah + ". "
                    + ((Surah) surahInfos.get(first.surah - 1)).name);
            headerInfo.setText(getString(R.string.khatm_part_juz) + ": " + String.format("%d", Integer.valueOf(first.juz)) + " "
                    + getString(R.string.khatm_part_page) + ": " + String.format("%d", Integer.valueOf(first.page)) + " "
                    + getString(R.string.reader_surah) + ": " + first.surah + ". "
                    + ((Surah) surahInfos.get(first.surah - 1)).name);
        } catch (Exception e) {
        }
    }

    /**
     * Draws one blue band from the first to the last inRange verse on the page, merged into a
     * single span.
     */
    public final void drawSideMarkers() {
        try {
            LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(-1, lineHeight);
            View pageView = pager.findViewById(pager.getCurrentItem() + 8000);
            Verse marker = null;
            int firstLine = 0;
            for (int i = 0; i < verseList.verses.size(); i++) {
                verseList.verses.get(i);
                Verse verse = verseList.verses.get(i);
                if (verse.inRange) {
                    marker = new Verse();
                    marker.page = verse.page;
                    marker.startOffset = verse.startOffset;
                    marker.order = verse.order;
                    firstLine = verse.order;
                    break;
                }
            }
            if (marker == null) {
                return;
            }
            for (int i = verseList.verses.size() - 1; i >= 0; i--) {
                verseList.verses.get(i);
                Verse verse = verseList.verses.get(i);
                if (verse.inRange) {
                    marker.endOffset = verse.endOffset;
                    marker.orderCount = verse.order + verse.orderCount - firstLine;
                    break;
                }
            }
            int highlightColor = Color.parseColor("#100029fa");
            int labelColor = Color.parseColor("#201e00f8");
            if (yasinMode) {
                // Yasin mode keeps the views but makes them transparent.
                highlightColor = 0;
            }
            ((LinearLayout) pageView.findViewById(R.id.page_marker_layout)).setVisibility(View.VISIBLE);
            if (marker.startOffset < 0.01F) {
                marker.startOffset = 0.01F;
            }
            if (marker.endOffset < 0.01F) {
                marker.endOffset = 0.01F;
            }
            int lineCount = marker.orderCount;
            if (lineCount == 1) {
                TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_c);
                markerView.setHeight(lineHeight);
                markerParams.setMargins((int) (marker.endOffset * pageWidth), (int) (marker.order * rowHeight),
                        (int) (marker.startOffset * pageWidth), 0);
                markerView.setLayoutParams(markerParams);
                markerView.setVisibility(View.VISIBLE);
                markerView.setBackgroundColor(highlightColor);
                markerView.setGravity(Gravity.CENTER);
                markerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                markerView.setText("");
                markerView.setTextColor(labelColor);
                return;
            }
            if (lineCount == 2) {
                TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_c);
                markerView.setHeight(lineHeight);
                markerParams.setMargins((int) (pageWidth * 0.01F), (int) (marker.order * rowHeight),
                        (int) (marker.startOffset * pageWidth), 0);
                markerView.setLayoutParams(markerParams);
                markerView.setVisibility(View.VISIBLE);
                markerView.setBackgroundColor(highlightColor);
                markerView.setGravity(Gravity.CENTER);
                markerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                markerView.setText("");
                markerView.setTextColor(labelColor);
                TextView bottomView = (TextView) pageView.findViewById(R.id.page_bottom_c);
                bottomView.setHeight(lineHeight);
                LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-1, lineHeight);
                bottomParams.setMargins((int) (marker.endOffset * pageWidth), 0, (int) (pageWidth * 0.01F), 0);
                bottomView.setLayoutParams(bottomParams);
                bottomView.setVisibility(View.VISIBLE);
                bottomView.setBackgroundColor(highlightColor);
                bottomView.setGravity(Gravity.CENTER);
                bottomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                bottomView.setText("");
                bottomView.setTextColor(labelColor);
                return;
            }
            TextView markerView = (TextView) pageView.findViewById(R.id.page_marker_c);
            markerView.setHeight(lineHeight);
            markerParams.setMargins((int) (pageWidth * 0.01F), (int) (marker.order * rowHeight),
                    (int) (marker.startOffset * pageWidth), 0);
            markerView.setLayoutParams(markerParams);
            markerView.setBackgroundColor(highlightColor);
            markerView.setVisibility(View.VISIBLE);
            markerView.setGravity(Gravity.CENTER);
            markerView.setTextColor(labelColor);
            markerView.setText("");
            markerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            TextView middleView = (TextView) pageView.findViewById(R.id.page_mid_c);
            middleView.setHeight(lineHeight);
            LinearLayout.LayoutParams middleParams =
                    new LinearLayout.LayoutParams(-1, (marker.orderCount - 2) * lineHeight);
            int sideMargin = (int) (pageWidth * 0.01F);
            middleParams.setMargins(sideMargin, 0, sideMargin, 0);
            middleView.setLayoutParams(middleParams);
            middleView.setBackgroundColor(highlightColor);
            middleView.setVisibility(View.VISIBLE);
            middleView.setGravity(Gravity.CENTER);
            middleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.0F);
            middleView.setText("");
            middleView.setTextColor(labelColor);
            TextView endView = (TextView) pageView.findViewById(R.id.page_bottom_c);
            endView.setHeight(lineHeight);
            LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(-1, lineHeight);
            endParams.setMargins((int) (marker.endOffset * pageWidth), 0, (int) (pageWidth * 0.01F), 0);
            endView.setLayoutParams(endParams);
            endView.setBackgroundColor(highlightColor);
            endView.setVisibility(View.VISIBLE);
            endView.setTextColor(labelColor);
            endView.setGravity(Gravity.CENTER);
            endView.setText("");
            endView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the note overlays from scratch. Every verse with a note gets new bars, placed with
     * BELOW rules.
     */
    public final void drawHighlightLayers() {
        try {
            RelativeLayout overlayLayout = (RelativeLayout) pager.findViewById(pager.getCurrentItem() + 8000)
                    .findViewById(R.id.navHeader);
            overlayLayout.removeAllViews();
            for (int i = 0; i < verseList.verses.size(); i++) {
                // Each verse gets fresh params because a single-line verse keeps its own top
                // margin.
                RelativeLayout.LayoutParams markerParams = new RelativeLayout.LayoutParams(-1, lineHeight);
                Verse verse = verseList.verses.get(i);
                if (!TextUtils.isEmpty(verse.getNote())) {
                    int highlightColor = Color.parseColor("#8097FF0A");
                    overlayLayout.setVisibility(View.VISIBLE);
                    if (verse.startOffset < 0.01F) {
                        verse.startOffset = 0.01F;
                    }
                    if (verse.endOffset < 0.01F) {
                        verse.endOffset = 0.01F;
                    }
                    int lineCount = verse.orderCount;
                    TextView lastMarker;
                    if (lineCount == 1) {
                        lastMarker = new TextView(overlayLayout.getContext());
                        lastMarker.setHeight(lineHeight);
                        markerParams.setMargins((int) (verse.endOffset * pageWidth), (int) (verse.order * rowHeight),
                                (int) (verse.startOffset * pageWidth), 0);
                        lastMarker.setLayoutParams(markerParams);
                        lastMarker.setVisibility(View.VISIBLE);
                        lastMarker.setBackgroundColor(highlightColor);
                        lastMarker.setGravity(Gravity.CENTER);
                    } else {
                        if (lineCount != 2) {
                            TextView marker = new TextView(overlayLayout.getContext());
                            marker.setHeight(lineHeight);
                            // Ids are verse.id plus a base, and plus one for the middle bar, so
                            // the BELOW rules link the bars of one verse.
                            marker.setId(verse.id + R.id.topShadow);
                            markerParams.setMargins((int) (pageWidth * 0.01F), (int) (verse.order * rowHeight),
                                    (int) (verse.startOffset * pageWidth), 0);
                            marker.setLayoutParams(markerParams);
                            marker.setBackgroundColor(highlightColor);
                            marker.setVisibility(View.VISIBLE);
                            marker.setAlpha(0.3F);
                            overlayLayout.addView(marker);
                            TextView midMarker = new TextView(overlayLayout.getContext());
                            midMarker.setHeight(lineHeight);
                            RelativeLayout.LayoutParams midParams =
                                    new RelativeLayout.LayoutParams(-1, (verse.orderCount - 2) * lineHeight);
                            int sideMargin = (int) (pageWidth * 0.01F);
                            midParams.setMargins(sideMargin, 0, sideMargin, 0);
                            midParams.addRule(3, verse.id + R.id.topShadow);
                            midMarker.setLayoutParams(midParams);
                            midMarker.setId(verse.id + R.id.midMarker);
                            midMarker.setBackgroundColor(highlightColor);
                            midMarker.setVisibility(View.VISIBLE);
                            midMarker.setAlpha(0.3F);
                            overlayLayout.addView(midMarker);
                            TextView bottomMarker = new TextView(overlayLayout.getContext());
                            bottomMarker.setHeight(lineHeight);
                            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, lineHeight);
                            bottomParams.setMargins((int) (verse.endOffset * pageWidth), 0,
                                    (int) (pageWidth * 0.01F), 0);
                            bottomParams.addRule(3, verse.id + R.id.midMarker);
                            bottomMarker.setLayoutParams(bottomParams);
                            bottomMarker.setBackgroundColor(highlightColor);
                            bottomMarker.setAlpha(0.3F);
                            bottomMarker.setVisibility(View.VISIBLE);
                            overlayLayout.addView(bottomMarker);
                            continue;
                        }
                        TextView marker = new TextView(overlayLayout.getContext());
                        marker.setHeight(lineHeight);
                        markerParams.setMargins((int) (pageWidth * 0.01F), (int) (verse.order * rowHeight),
                                (int) (verse.startOffset * pageWidth), 0);
                        marker.setLayoutParams(markerParams);
                        marker.setVisibility(View.VISIBLE);
                        marker.setBackgroundColor(highlightColor);
                        marker.setGravity(Gravity.CENTER);
                        marker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                        marker.setAlpha(0.3F);
                        marker.setId(verse.id + R.id.topShadow);
                        overlayLayout.addView(marker);
                        lastMarker = new TextView(overlayLayout.getContext());
                        lastMarker.setHeight(lineHeight);
                        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, lineHeight);
                        bottomParams.setMargins((int) (verse.endOffset * pageWidth), 0,
                                (int) (pageWidth * 0.01F), 0);
                        bottomParams.addRule(3, verse.id + R.id.topShadow);
                        lastMarker.setLayoutParams(bottomParams);
                        lastMarker.setVisibility(View.VISIBLE);
                        lastMarker.setBackgroundColor(highlightColor);
                        lastMarker.setGravity(Gravity.CENTER);
                        lastMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                    }
                    lastMarker.setAlpha(0.3F);
                    overlayLayout.addView(lastMarker);
                }
            }
        } catch (Exception e) {
        }
    }
}
