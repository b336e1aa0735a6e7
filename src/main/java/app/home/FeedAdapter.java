/*
 * Builds the home screen's scrolling feed of daily cards for a RecyclerView. Each entry in cards
 * is an integer card id: initCards copies the caller's list and drops the ids whose swipe
 * preferences are switched off, then loadCards fills the per-card data fields from local SQLite
 * databases, preferences, a cached JSON file and background tasks, and removes cards that end up
 * with no content. getItemViewType maps each card id to a view type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it from the fields that loadCards set. The listener
 * and receiver objects made in the constructor all hold a reference back to this adapter, and the
 * receiver that loadCards registers is released through unregisterReceiver.
 */
package app.home;

import app.db.QuranDbHelper;
import app.db.TranslationDbHelper;
import seldavo.EsmaUtils;
import fonts.FontLoader;
import app.landebex.AppDatabaseHelper;
import app.landebex.AppHelper;
import app.landebex.ContentItem;
import app.landebex.UpdateTimes;
import app.landebex.DateUtils;
import app.landebex.LandebexRepository;
import app.landebex.PrayerTimes;
import app.landebex.SoundDbHelper;
import app.landebex.StampedText;
import rentevio.RentevioCache;
import rentevio.RentevioEntry;
import app.json3.JsonUtils;
import app.quran.KhatmApi;
import app.quran.ReadingItem;
import app.quran2.QuranDatabase;
import app.io.StringUtils2;
import time.TimeUtil;
import app.util5.AppUtils;
import model.Verse;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.social.Post;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvakti.util.models.MenuOfDay;
import com.draverio.ezanvakti.util.models.RamazanTarifi;
import com.draverio.ezanvakti.util.ui.ExpandableTextView;
import com.draverio.ezanvakti.util.ui.SanFransiscoReqularTextView;
import com.draverio.ezanvakti.social.quiz.DailyQuiz;

import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter positions match indexes in cards one to one, so getItemCount, getItemViewType and
 * onBindViewHolder all read that list. Inside the constructor, cards can be edited freely because
 * no RecyclerView has read the count yet.
 */
public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry is cast to StampedText when card 11 is bound; its timestamp is shown as HH:mm and
     * its text beside it.
     */
    public ArrayList agendaList;
    /**
     * Only its id is read here, to build the image URL for view type 7.
     */
    public app.melody.ContentItem settings;
    public ArrayList items;
    /**
     * The day entry of data whose day equals the Hijri day of calendar; if it stays null, card 17
     * is removed.
     */
    public MenuOfDay menu;
    /**
     * Parsed from the recipes JSON file for the current year; its small image, title and subtitle
     * fill view type 9.
     */
    public RamazanTarifi data;
    /**
     * When set and its started date is non-zero, the quiz row shows the user's score instead of a
     * reminder.
     */
    public DailyQuiz quiz;
    /**
     * Ordered card ids, one per adapter position. It is rebuilt by initCards and trimmed by
     * loadCards and removeCard.
     */
    public ArrayList<Integer> cards;
    /**
     * Content for card 4, from LandebexRepository for the current weekday.
     */
    public ContentItem material;
    /**
     * Content for card 5: either a random prayer row or, as a fallback, a verse range with its
     * label in note.
     */
    public ContentItem dua;
    /**
     * Content for card 8: a random row from contents.db3, with content in title and the row title
     * in note.
     */
    public ContentItem sound;
    /**
     * Random names for card 19, from JsonUtils.queryRandomName with "m" and "f"; only a null male
     * removes the card.
     */
    public ContentItem male;
    public ContentItem female;
    /**
     * Name and meaning for card 7, taken from string arrays at esmaIndex; card 7 is dropped when
     * baslik1 is empty.
     */
    public String baslik1;
    public String baslik2;
    public int imageRes;
    /**
     * Index into the esma arrays, kept in the range 0 to 98 and stored in preferences so that it
     * advances at most once per day.
     */
    public int esmaIndex;
    public String ayetText;
    /**
     * 1000 acts as an initial marker: the cityId 8 path resets it (or 114006) to 1001 before
     * asking for the next verse, and ids below 1000 drop card 3.
     */
    public int ayetId = 1000;
    /**
     * ReadingItem entries from KhatmApi's cache; when empty, card 10 is removed and its binding
     * adds no click listener.
     */
    public ArrayList read = new ArrayList<>();
    /**
     * Post entries; view type 5 picks one at random on every bind, and an empty list hides that
     * card.
     */
    public final ArrayList posts = new ArrayList<>();
    /**
     * Chooses the icon of the radio card (view type 3); refreshRadioItem rebinds that card after
     * it changes.
     */
    public boolean radioPlaying = false;
    /**
     * When non-empty, the radio card shows this text as its title and adet as a count line;
     * otherwise the count line is cleared.
     */
    public String notice = "";
    /**
     * When true, every bound card is drawn at 0.7 alpha instead of fully opaque.
     */
    public boolean dimmed = false;
    /**
     * Time of the last RadioInfoLoadTask start, used by refreshIfStale to space starts at least
     * 2000 ms apart.
     */
    public long lastUpdate = 0L;
    public int adet = 0;
    /**
     * RentevioEntry items for card 21; loadCards only starts DataLoadTask while it is empty.
     */
    public ArrayList list = new ArrayList<>();
    /**
     * The listener and receiver objects below each receive this adapter, so they can read and
     * change its fields.
     */
    public final OpenUrlClickListener openLinkClickListener;
    /**
     * Registered with LocalBroadcastManager in loadCards for three actions and unregistered in
     * unregisterReceiver.
     */
    public final RadioAgendaReceiver customCallbackReceiver;
    public final ShareImageClickListener shareImageClickListener;
    public final ListUpdateHandler handler;
    public final AminClickListener clickListener;
    public final ReactionClickListener reactionClickListener;
    public final SwipeToggleListener offClickListener;
    public final Context context;
    /**
     * The caller's card order. initCards copies it into cards and does not change it.
     */
    public final ArrayList initialCards;
    public final int cityId;
    public final HijriCalendar calendar;
    public final boolean showHeader;
    public final PrayerTimes appModel;
    public final DateUtils dateUtil;
    public UpdateTimes prayerSource;
    /**
     * Read from the "is24" preference, which defaults to true when the key is absent.
     */
    public final boolean is24Hour;
    public final SharedPreferences prefs;

    /**
     * z2 is passed on to loadCards; when it is false, loadCards also inserts an extra -1 card and
     * may start ShuffleLoadTask.
     */
    public FeedAdapter(Context context, ArrayList initialCards, int cityId, SharedPreferences sharedPreferences, HijriCalendar hijriCalendar, boolean showHeader, boolean z2) {
        new ArrayList<>();
        this.openLinkClickListener = new OpenUrlClickListener(this);
        this.customCallbackReceiver = new RadioAgendaReceiver(this);
        this.shareImageClickListener = new ShareImageClickListener(this);
        this.handler = new ListUpdateHandler(this);
        this.clickListener = new AminClickListener(this);
        this.reactionClickListener = new ReactionClickListener(this);
        this.offClickListener = new SwipeToggleListener(this);
        this.context = context;
        this.initialCards = initialCards;
        this.cityId = cityId;
        this.calendar = hijriCalendar;
        this.showHeader = showHeader;
        // The application context must be an EzanVaktiApplication, or the cast throws
        // ClassCastException; prayerSource starts as that model's today value.
        PrayerTimes prayerTimes = ((EzanVaktiApplication) context.getApplicationContext()).getPrayerTimes();
        this.appModel = prayerTimes;
        this.dateUtil = new DateUtils();
        this.prayerSource = prayerTimes.today;
        this.is24Hour = sharedPreferences.getBoolean("is24", true);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1862270977, 33554431});
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // prefs has to be assigned before initCards and loadCards run, since both read preferences
        // through this field.
        this.prefs = sharedPreferences;
        // initCards must run first, because every section of loadCards checks cards.contains
        // before loading its data.
        initCards();
        loadCards(z2);
        try {
            // An explicit-component broadcast to a separate receiver class. Any exception is
            // printed and ignored, so construction still completes.
            Intent intent = new Intent("com.draverio.agenda.request");
            intent.setComponent(new ComponentName("com.draverio.agenda", "com.draverio.agenda.AgendReceiver"));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts again from initialCards on every call, so a second call brings back any card whose
     * preference has been switched on again. A missing preference key counts as true and keeps the
     * card.
     */
    public final void initCards() {
        this.cards = new ArrayList();
        this.cards.addAll(this.initialCards);
        if (!this.prefs.getBoolean("swipe_ayet", true)) {
            removeCard(3);
        }
        if (!this.prefs.getBoolean("swipe_hadis", true)) {
            removeCard(4);
        }
        if (!this.prefs.getBoolean("swipe_dua", true)) {
            removeCard(5);
        }
        if (!this.prefs.getBoolean("swipe_esma", true)) {
            removeCard(7);
        }
        if (!this.prefs.getBoolean("swipe_duakardesligi", true)) {
            removeCard(6);
        }
        if (!this.prefs.getBoolean("swipe_hikmetname", true)) {
            removeCard(13);
        }
        if (!this.prefs.getBoolean("swipe_bilgi", true)) {
            removeCard(8);
        }
        if (!this.prefs.getBoolean("swipe_radyo", true)) {
            removeCard(12);
        }
        if (!this.prefs.getBoolean("swipe_hicri", true)) {
            removeCard(9);
        }
        if (!this.prefs.getBoolean("swipe_isim", true)) {
            removeCard(19);
        }
        if (!this.prefs.getBoolean("swipe_tarif", true)) {
            removeCard(17);
        }
        if (!this.prefs.getBoolean("ishutbe", true)) {
            removeCard(21);
        }
        // Id 99 goes at the end only for HolderActivity hosts; the contains check stops a second
        // copy when initialCards already holds it. getItemViewType maps it to view type -1, a
        // button row.
        if ((this.context instanceof HolderActivity) && !this.cards.contains(99)) {
            this.cards.add(99);
        }
    }

    /**
     * Every position holding card 12 is rebound, so the radio card's icon and text reflect
     * radioPlaying, notice and adet.
     */
    public final void refreshRadioItem() {
        for (int i = 0; i < this.cards.size(); i++) {
            if (this.cards.get(i) == 12) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * A card counts as empty when the value is null, an empty String, or a ContentItem whose title
     * is empty. The title must be non-null here, because isEmpty is called on it. Non-empty values
     * leave cards unchanged.
     */
    public final void removeCardIfEmpty(int card, Serializable serializable) {
        boolean isEmpty = false;
        if (serializable == null) {
            isEmpty = true;
        } else if ((serializable instanceof String) && TextUtils.isEmpty((String) serializable)) {
            isEmpty = true;
        }
        if ((serializable instanceof ContentItem) && ((ContentItem) serializable).title.isEmpty()) {
            isEmpty = true;
        }
        if (isEmpty) {
            for (int index = 0; index < this.cards.size(); index++) {
                if (this.cards.get(index) == card) {
                    this.cards.remove(index);
                }
            }
        }
    }

    /**
     * Counterpart of the registerReceiver call in loadCards; any exception, for example from an
     * unregistered receiver, is printed and ignored.
     */
    public final void unregisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.customCallbackReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every position holding the given id; an id that is not present leaves the list
     * unchanged.
     */
    public final void removeCard(int card) {
        for (int index = 0; index < this.cards.size(); index++) {
            if (this.cards.get(index) == card) {
                this.cards.remove(index);
            }
        }
    }

    /**
     * Throttles radio info loads: with lastUpdate at 10,000 and now at 11,500, 1,500 ms have
     * passed and nothing starts; at 12,001 the task starts and lastUpdate moves to the current
     * time.
     */
    public final void refreshIfStale() {
        if (TimeUtil.currentTimeMillis() - this.lastUpdate > 2000) {
            new RadioInfoLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            this.lastUpdate = new Date().getTime();
        }
    }

    /**
     * Each section is gated by cards.contains, so a card already removed by its preference costs
     * no database or file work. Sections that find nothing remove their own card, and several
     * start AsyncTasks on the thread pool, which finish after this method returns.
     */
    public final void loadCards(boolean z) {
        if (this.cards.contains(4)) {
            Context context = this.context;
            LandebexRepository landebexRepository = new LandebexRepository(context, this.cityId);
            // Date.getDay returns 0 for Sunday through 6 for Saturday, so day runs from 1 to 7; a
            // Wednesday gives 3 + 1 = 4.
            int day = new Date().getDay() + 1;
            ContentItem findLandebex = landebexRepository.findLandebex(-2, day);
            this.material = findLandebex;
            removeCardIfEmpty(4, findLandebex);
        }
        if (this.cards.contains(5)) {
            Context context2 = this.context;
            // The language code derived from cityId filters the prayer rows, so each language
            // needs more than two rows before the plain prayer path is taken.
            String languageCode = AppHelper.toLanguageCode(cityId);
            ContentItem feedCard = null;
            try {
                // Without prays.db3 on disk, feedCard stays null and card 5 is removed below.
                if (new File("" + context2.getDatabasePath("prays.db3")).exists()) {
                    try {
                        SQLiteDatabase readableDatabase = new AppDatabaseHelper(context2, "prays.db3", null, 1).getReadableDatabase();
                        Cursor rawQuery = readableDatabase.rawQuery("SELECT count(id) as sayi FROM pray WHERE language='" + languageCode + "'", null);
                        rawQuery.moveToFirst();
                        int prayCount = rawQuery.getInt(rawQuery.getColumnIndex("sayi"));
                        rawQuery.close();
                        if (prayCount > 2) {
                            feedCard = new ContentItem();
                            Cursor rawQuery2 = readableDatabase.rawQuery("SELECT *  FROM pray WHERE language='" + languageCode + "' ORDER BY RANDOM() LIMIT 1", null);
                            // With LIMIT 1, this loop runs at most once; an empty result leaves
                            // the fields of the new ContentItem unset.
                            while (rawQuery2.moveToNext()) {
                                feedCard.title = rawQuery2.getString(rawQuery2.getColumnIndex("content"));
                                feedCard.note = rawQuery2.getString(rawQuery2.getColumnIndex("source"));
                                feedCard.cityId = rawQuery2.getInt(rawQuery2.getColumnIndex("id"));
                            }
                            rawQuery2.close();
                        } else {
                            // Too few prayers for this language: fall back to a random verse
                            Cursor rawQuery3 = readableDatabase.rawQuery("SELECT * FROM ayetIndex ORDER BY RANDOM() LIMIT 1", null);
                            rawQuery3.moveToFirst();
                            int surah = rawQuery3.getInt(rawQuery3.getColumnIndex("surah"));
                            int firstAyah = rawQuery3.getInt(rawQuery3.getColumnIndex("firstAyah"));
                            int lastAyah = rawQuery3.getInt(rawQuery3.getColumnIndex("lastAyah"));
                            // Verse ids pack the surah into the thousands: surah 2 with ayahs 255
                            // to 257 gives firstId 2255 and lastId 2257, and only the lowest id in
                            // that range is read.
                            int firstId = (surah * 1000) + firstAyah;
                            int lastId = (surah * 1000) + lastAyah;
                            rawQuery3.close();
                            SQLiteDatabase readableDatabase2;
                            Cursor rawQuery4;
                            // cityId 8 reads the Text column of ayetler through QuranDbHelper;
                            // every other city reads the text column of the translation table that
                            // QuranDatabase names for that city.
                            if (cityId == 8) {
                                readableDatabase2 = new QuranDbHelper(context2).getReadableDatabase();
                                rawQuery4 = readableDatabase2.rawQuery("SELECT * FROM ayetler where Id >= " + firstId + " and Id<=" + lastId + "  ORDER BY id asc LIMIT 1", null);
                                while (rawQuery4.moveToNext()) {
                                    feedCard = new ContentItem();
                                    feedCard.title += rawQuery4.getString(rawQuery4.getColumnIndex("Text"));
                                }
                            } else {
                                new QuranDatabase(context2, 0);
                                String translationTable = QuranDatabase.translationTable(cityId);
                                readableDatabase2 = TranslationDbHelper.getInstance(context2).getReadableDatabase();
                                rawQuery4 = readableDatabase2.rawQuery("SELECT * FROM " + translationTable + " where id >= " + firstId + " and id<=" + lastId + "  ORDER BY id asc LIMIT 1", null);
                                while (rawQuery4.moveToNext()) {
                                    feedCard = new ContentItem();
                                    feedCard.title += rawQuery4.getString(rawQuery4.getColumnIndex("text"));
                                }
                            }
                            rawQuery4.close();
                            readableDatabase2.close();
                            // Builds the reference label with a one-based surah index: surah 2
                            // with ayahs 1 to 5 gives "(name - 1-5)", and when the first and last
                            // ayah are equal only one number is shown.
                            feedCard.note = "(" + context2.getResources().getStringArray(R.array.surelerturkce)[surah - 1] + " - " + (firstAyah == lastAyah ? String.format("%d", firstAyah) : String.format("%d", firstAyah) + "-" + String.format("%d", lastAyah)) + ")";
                        }
                        readableDatabase.close();
                    } catch (SQLiteException e) {
                        new File("" + context2.getDatabasePath("prays.db3")).delete();
                        feedCard = null;
                    }
                }
            } catch (Exception e2) {
                feedCard = null;
            }
            this.dua = feedCard;
            removeCardIfEmpty(5, feedCard);
        }
        this.cards.size();
        if (this.cards.contains(7)) {
            try {
                // The stored date is read as a dot-separated day, and the fallback date lies in
                // the past, so the very first load counts as a new day.
                String string = this.prefs.getString("sonesmatarihi", "01.01.2012");
                Date parseDotDate = DateUtils.parseDotDate(string);
                // Moving the stored date to 23:59:59 means dayPassed turns true only once that
                // whole day has ended, so the name changes at most once per calendar day.
                parseDotDate.setHours(23);
                parseDotDate.setMinutes(59);
                parseDotDate.setSeconds(59);
                boolean dayPassed = parseDotDate.getTime() <= new Date().getTime();
                this.esmaIndex = this.prefs.getInt("sonesmaid", 0);
                if (dayPassed) {
                    this.esmaIndex++;
                    // Wraps 98 + 1 back to 0, which keeps esmaIndex between 0 and 98.
                    if (this.esmaIndex == 99) {
                        this.esmaIndex = 0;
                    }
                    SharedPreferences.Editor edit = this.prefs.edit();
                    // Writing today's date together with the new index lets later loads on the
                    // same day reuse the same name.
                    edit.putString("sonesmatarihi", DateUtils.formatDotDate(new Date()));
                    edit.putInt("sonesmaid", this.esmaIndex);
                    edit.apply();
                }
                this.imageRes = EsmaUtils.iconResIds[this.esmaIndex];
                this.baslik1 = this.context.getResources().getStringArray(R.array.esmalar)[this.esmaIndex];
                this.baslik2 = this.context.getResources().getStringArray(R.array.esmalaranlamlari)[this.esmaIndex];
                removeCardIfEmpty(7, this.baslik1);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        if (this.cards.contains(8)) {
            Context context3 = this.context;
            String languageCode2 = AppHelper.toLanguageCode(this.cityId);
            // The item is created before the try, so a missing row or a failed query still yields
            // a non-null ContentItem, and removal then depends on its title.
            ContentItem feedCard3 = new ContentItem();
            try {
                File file = new File("" + context3.getDatabasePath("contents.db3"));
                if (file.exists()) {
                    try {
                        SQLiteDatabase writableDatabase = new SoundDbHelper(context3, "contents.db3", null, 1).getWritableDatabase();
                        Cursor rawQuery6 = writableDatabase.rawQuery("SELECT *  FROM contents WHERE language='" + languageCode2 + "' ORDER BY RANDOM() LIMIT 1", null);
                        while (rawQuery6.moveToNext()) {
                            feedCard3.title = rawQuery6.getString(rawQuery6.getColumnIndex("content"));
                            feedCard3.note = rawQuery6.getString(rawQuery6.getColumnIndex("title"));
                            feedCard3.cityId = rawQuery6.getInt(rawQuery6.getColumnIndex("id"));
                        }
                        rawQuery6.close();
                        // The count runs across all languages, not only languageCode2, and any
                        // total other than the expected one goes to the deletion path below.
                        Cursor rawQuery7 = writableDatabase.rawQuery("select count(*) as sayi from contents", null);
                        rawQuery7.moveToNext();
                        int contentCount = rawQuery7.getInt(0);
                        rawQuery7.close();
                        writableDatabase.close();
                        // An incomplete database is treated as corrupt and removed
                        if (contentCount != 1818) {
                            throw new SQLiteException("");
                        }
                    } catch (SQLiteException e4) {
                        file.delete();
                    }
                } else {
                    feedCard3 = new ContentItem();
                }
            } catch (Exception e5) {
            }
            this.sound = feedCard3;
            removeCardIfEmpty(8, feedCard3);
        }
        if (this.cards.contains(3)) {
            try {
                // The flag 1 is passed to the QuranDatabase constructor; randomVerseId,
                // getNextVerse and translationTableExists below all come from this instance.
                QuranDatabase quranDatabase2 = new QuranDatabase(this.context, 1);
                String translationTable2 = QuranDatabase.translationTable(this.cityId);
                // The verse path runs only when no translation table name is given and cityId is
                // 8; if the name is non-empty, the translation table is queried even when the
                // existence check failed.
                if ((this.cityId == 8 || !quranDatabase2.translationTableExists(translationTable2)) && TextUtils.isEmpty(translationTable2)) {
                    if (this.cityId == 8) {
                        // Resets to the first verse id when ayetId is still the initial marker or
                        // equals 114006, and then steps forward with getNextVerse.
                        if (this.ayetId == 1000 || this.ayetId == 114006) {
                            this.ayetId = 1001;
                        }
                        Verse verse = new Verse();
                        verse.id = this.ayetId;
                        Verse nextVerse = quranDatabase2.getNextVerse(verse);
                        this.ayetId = nextVerse.id;
                        // The span tags are stripped from the verse text before it is stored and
                        // later rendered with Html.fromHtml.
                        this.ayetText = nextVerse.text.replace("<span>", "").replace("</span>", "");
                    }
                } else {
                    SQLiteDatabase readableDatabase4 = TranslationDbHelper.getInstance(this.context).getReadableDatabase();
                    this.ayetText = "";
                    // Picks random verse ids until the text is at least 40 characters long. A
                    // query that returns no row leaves ayetText as it was, so the loop simply
                    // tries another id.
                    while (this.ayetText.length() < 40) {
                        Cursor rawQuery8 = readableDatabase4.rawQuery("SELECT * FROM " + translationTable2 + " where id=" + quranDatabase2.randomVerseId(), null);
                        while (rawQuery8.moveToNext()) {
                            this.ayetId = rawQuery8.getInt(rawQuery8.getColumnIndex("id"));
                            this.ayetText = rawQuery8.getString(rawQuery8.getColumnIndex("text"));
                        }
                        rawQuery8.close();
                    }
                    readableDatabase4.close();
                }
            } catch (Exception e6) {
            }
            // Exceptions above are swallowed, so an empty ayetText is the signal that card 3 has
            // no content.
            removeCardIfEmpty(3, this.ayetText);
            // Binding splits the id into a surah and a three-digit verse, so an id below 1000
            // would leave no digits for the surah; such ids drop the card.
            if (this.ayetId < 1000) {
                for (int index = 0; index < this.cards.size(); index++) {
                    if (this.cards.get(index) == 3) {
                        this.cards.remove(index);
                    }
                }
            }
        }
        // The cached reading tasks feed card 10; a failure here is ignored and leaves read as it
        // was.
        try {
            KhatmApi khatmApi = new KhatmApi();
            Context context4 = this.context;
            this.read = khatmApi.loadCachedTasks(context4);
            // Passing null to removeCardIfEmpty always counts as empty, so this simply removes
            // card 10 when there are no tasks.
            if (this.read.size() < 1) {
                removeCardIfEmpty(10, null);
            }
        } catch (Exception e7) {
        }
        // Gated by the preference and the connection checks, not by whether card 13 is present.
        if (this.prefs.getBoolean("swipe_hikmetname", true) && AppUtils.isConnectedOrTv(this.context) && AppUtils.hasFastConnection(this.context)) {
            new CalendarLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        // Card 21 is removed now whichever branch runs; only on a Friday (getDay 5), with the
        // preference on, a fetchable city and an empty list, does the first branch also start
        // DataLoadTask on a fast connection.
        if (this.cards.contains(21) && RentevioCache.isFetchable(this.cityId) && new Date().getDay() == 5 && this.prefs.getBoolean("ishutbe", true) && this.list.size() < 1) {
            removeCard(21);
            if (AppUtils.isConnectedOrTv(this.context) && AppUtils.hasFastConnection(this.context)) {
                new DataLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } else {
            removeCard(21);
        }
        // These steps run only when the constructor's last argument is false.
        if (!z) {
            if (this.cards.contains(-1)) {
                // Inserts a second -1 card before the last entry, or before the last two when a
                // HolderActivity has 99 at the end: cards [3, -1, 7, 99] has size 4, so the new -1
                // goes at index 2.
                this.cards.add(this.context instanceof HolderActivity ? this.cards.size() - 2 : this.cards.size() - 1, -1);
            }
            if (this.prefs.getBoolean("swipe_mm", true) && AppUtils.isConnectedOrTv(this.context)) {
                new ShuffleLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
        // The receiver is registered on every call, with the application context, for the three
        // actions below.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.draverio.ezanvakti.radio.isplaying");
            intentFilter.addAction("com.draverio.agenda.answer.internal");
            intentFilter.addAction("com.draverio.ezanvakti.kuran.radio.notification.stop");
            intentFilter.setPriority(999);
            LocalBroadcastManager.getInstance(this.context.getApplicationContext()).registerReceiver(this.customCallbackReceiver, intentFilter);
            // The request is sent only after registration, so a reply on one of the filtered
            // actions can already reach customCallbackReceiver.
            if (this.cards.contains(12)) {
                LocalBroadcastManager.getInstance(this.context.getApplicationContext()).sendBroadcast(new Intent("com.draverio.ezanvakti.radio.playing"));
            }
        } catch (Exception e8) {
            e8.printStackTrace();
        }
        if (this.cards.contains(17)) {
            try {
                // The recipe file lives in the app's files directory and is named "recipes"
                // followed by the current four-digit Gregorian year and ".json"; a missing file is
                // caught and printed below.
                FileReader recipeReader = new FileReader(this.context.getFilesDir() + "/recipes" + Calendar.getInstance().get(Calendar.YEAR) + ".json");
                try {
                    this.data = new Gson().fromJson(recipeReader, RamazanTarifi.class);
                } finally {
                    recipeReader.close();
                }
                // Takes the first day entry whose day equals the Hijri day of calendar; when none
                // matches, menu stays null.
                for (int index = 0; index < this.data.getGunler().length; index++) {
                    if (this.data.getGunler()[index].getDay() == this.calendar.getDay()) {
                        this.menu = this.data.getGunler()[index];
                        break;
                    }
                }
            } catch (Exception e9) {
                e9.printStackTrace();
            }
            // Also covers a failed read or parse, since menu is then never set.
            if (this.menu == null) {
                removeCard(17);
            }
        }
        if (this.cards.contains(19)) {
            String languageCode3 = AppHelper.toLanguageCode(this.cityId);
            this.male = JsonUtils.queryRandomName(this.context, "m", languageCode3);
            this.female = JsonUtils.queryRandomName(this.context, "f", languageCode3);
            // Only the male name is checked; card 19 stays when female is null and male is not.
            if (this.male == null) {
                removeCard(19);
            }
        }
        // The quiz task starts only when the Hijri month value is 9, cityId is 1 and the Gregorian
        // year matches one fixed year.
        if (this.calendar.getMonth() == 9 && this.cityId == 1 && new Date().getYear() + 1900 == 2025) {
            new QuizLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public final int getItemCount() {
        return this.cards.size();
    }

    @Override
    public final int getItemViewType(int i) {
        int intValue = this.cards.get(i);
        if (intValue == 7) {
            return 1;
        }
        if (intValue == 12) {
            return 3;
        }
        if (intValue == 9) {
            return 4;
        }
        if (intValue == 6) {
            return 5;
        }
        if (intValue == 11 || intValue == 10) {
            return 2;
        }
        if (intValue == 14) {
            return 6;
        }
        if (intValue == 13) {
            return 7;
        }
        if (intValue == 15) {
            return 8;
        }
        if (intValue == 17) {
            return 9;
        }
        if (intValue == 18) {
            return 10;
        }
        if (intValue == 19) {
            return 11;
        }
        if (intValue == -2) {
            return 98;
        }
        if (intValue == 21) {
            return 13;
        }
        if (intValue == 22) {
            return 14;
        }
        if (intValue == 23) {
            return 15;
        }
        if (intValue == -1 && i < 5) {
            return 99;
        }
        if (intValue == -1) {
            return 97;
        }
        return intValue == 99 ? -1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int itemViewType = holder.getItemViewType();
        HijriCalendar hijriCalendar2 = this.calendar;
        if (itemViewType != 11) {
            Context context = this.context;
            // Shared by the branches below; whatever it holds when control reaches the final
            // setOnClickListener call of a branch becomes that card's click handler, and null
            // there removes any earlier listener.
            View.OnClickListener toggleFeedStyleClickListener = null;
            switch (itemViewType) {
                case 0:
                    ExpandableHolder expandableHolder = (ExpandableHolder) holder;
                    ImageView imageView = expandableHolder.icon;
                    imageView.setBackgroundResource(R.drawable.fil_round);
                    View cardView = expandableHolder.card;
                    cardView.setAlpha(this.dimmed ? 0.7f : 1.0f);
                    // Type 0 serves cards 3, 4, 5 and 8. Holders are reused across positions, so
                    // each branch sets its own icon, texts and line limit instead of relying on
                    // earlier values.
                    int intValue = this.cards.get(i);
                    TextView textView = expandableHolder.title;
                    TextView textView2 = expandableHolder.date;
                    View view = expandableHolder.container;
                    ExpandableTextView expandableTextView = expandableHolder.description;
                    if (intValue == 4) {
                        imageView.setImageResource(R.drawable.ic_sembol_mum);
                        textView.setText(context.getString(R.string.gunun_hazinesi));
                        expandableTextView.setText(this.material.title.trim());
                        expandableTextView.setMaxLines(25);
                        textView2.setVisibility(View.VISIBLE);
                        // The date line joins note and subtitle with two spaces; a null field
                        // would appear as the text "null".
                        textView2.setText(this.material.note + "  " + this.material.subtitle);
                        view.setOnClickListener(new ShareClickListener(this));
                    } else {
                        if (this.cards.get(i) == 8) {
                            imageView.setImageResource(R.drawable.ic_play_circled);
                            textView.setText(StringUtils.capitalize(context.getString(R.string.gunun_sozu).toLowerCase()));
                            textView2.setText(StringUtils.capitalize(this.sound.note.toLowerCase()));
                            expandableTextView.setText(Html.fromHtml(this.sound.title.trim()));
                            expandableTextView.setMaxLines(6);
                            view.setOnClickListener(new ShareFirstClickListener(this));
                            // For card 8, a tap on the text goes to a listener built from the
                            // holder itself, while a tap on the container shares it.
                            expandableTextView.setOnClickListener(new PlayPauseClickListener(expandableHolder));
                        } else {
                            if (this.cards.get(i) == 5) {
                                textView.setText(context.getString(R.string.gunun_duasi));
                                imageView.setImageResource(R.drawable.ic_sembol_dua);
                                expandableTextView.setText(this.dua.title);
                                expandableTextView.setMaxLines(25);
                                textView2.setText(this.dua.note);
                                textView2.setVisibility(View.VISIBLE);
                                view.setOnClickListener(new SettingsDialogClickListener(this));
                                // Only card 5 gives the card itself a listener; for cards 4 and 8
                                // the variable is still null, so the click listener on cardView is
                                // removed.
                                toggleFeedStyleClickListener = new OpenHisnulClickListener(this);
                            } else {
                                if (this.cards.get(i) == 3) {
                                    try {
                                        textView.setText(context.getString(R.string.gunun_ayeti));
                                        imageView.setImageResource(R.drawable.ic_sembol_ayet);
                                        expandableTextView.setText(Html.fromHtml(this.ayetText));
                                        expandableTextView.setMaxLines(25);
                                        textView2.setVisibility(View.VISIBLE);
                                        // The verse id is the surah number followed by a three-digit verse number
                                        String verseId = "" + this.ayetId;
                                        // For ayetId 2255, the text "2255" splits into surah "2"
                                        // and verse "255", giving the second name in the array and
                                        // the label "name - 255. " followed by the verse word.
                                        int surah = Integer.parseInt(verseId.substring(0, verseId.length() - 3));
                                        int verse = Integer.parseInt(verseId.substring(verseId.length() - 3, verseId.length()));
                                        textView2.setText(context.getResources().getStringArray(R.array.surelerturkce)[surah - 1] + " - " + String.format("%d", verse) + ". " + context.getString(R.string.ayet));
                                        String verseTitle = context.getResources().getStringArray(R.array.surelerturkce)[surah - 1] + " - " + String.format("%d", verse) + ". " + context.getString(R.string.ayet);
                                        view.setOnClickListener(new ShareTextClickListener(this, verseTitle));
                                        cardView.setOnClickListener(new OpenVerseClickListener(this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Card 3, and any other card id that maps to type 0, returns here,
                                // so card 3 keeps its OpenVerseClickListener and unknown ids bind
                                // nothing further.
                                return;
                            }
                        }
                    }
                    cardView.setOnClickListener(toggleFeedStyleClickListener);
                    return;
                case 1:
                    SimpleHolder simpleHolder = (SimpleHolder) holder;
                    simpleHolder.card.setAlpha(this.dimmed ? 0.7f : 1.0f);
                    simpleHolder.icon.setImageResource(this.imageRes);
                    simpleHolder.icon.setColorFilter(Color.parseColor("#69C59D"));
                    simpleHolder.badge.setImageResource(R.drawable.ic_sembol_bilgi);
                    simpleHolder.badge.setBackgroundResource(R.drawable.fil_round);
                    simpleHolder.title.setText(this.baslik1);
                    simpleHolder.subtitle.setText(this.baslik2);
                    simpleHolder.container.setOnClickListener(new ShareCardClickListener(this));
                    simpleHolder.card.setOnClickListener(new OpenEsmaClickListener(this));
                    return;
                case 2:
                    CardHolder cardHolder = (CardHolder) holder;
                    LinearLayout linearLayout = cardHolder.container;
                    linearLayout.setAlpha(this.dimmed ? 0.7f : 1.0f);
                    cardHolder.subtitle.setText(context.getString(R.string.bugune_basla));
                    cardHolder.icon.setImageResource(R.drawable.ic_hatim_icon);
                    cardHolder.icon.setBackgroundResource(R.drawable.fil_round);
                    cardHolder.title.setText(StringUtils.capitalize(context.getString(R.string.ekle).toLowerCase()));
                    if (this.cards.get(i) == 10) {
                        // The rows are rebuilt from read on every bind, so the views from a
                        // previous binding are removed first.
                        linearLayout.removeAllViews();
                        for (int index = 0; index < this.read.size(); index++) {
                            ReadingItem readingItem = (ReadingItem) this.read.get(index);
                            LinearLayout linearLayout2 = new LinearLayout(context);
                            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            TextView textView3 = new TextView(context);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.weight = 0.3f;
                            textView3.setLayoutParams(layoutParams);
                            textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                            try {
                                textView3.setTypeface(FontLoader.load(R.font.lato_light, context));
                            } catch (Exception e2) {
                            }
                            textView3.setTextColor(context.getResources().getColor(R.color.dark_gray));
                            String type = readingItem.type;
                            // Ayet numbers use the same packing as verse ids: 36001 becomes surah
                            // 36 and verse 1.
                            if (type.equals("Ayet")) {
                                String number = "" + readingItem.number;
                                int surah = Integer.parseInt(number.substring(0, number.length() - 3));
                                int verse = Integer.parseInt(number.substring(number.length() - 3));
                                StringBuilder sb = new StringBuilder("");
                                sb.append(context.getResources().getStringArray(R.array.surelerturkce)[surah - 1]);
                                sb.append(" ");
                                sb.append(context.getString(R.string.sure));
                                sb.append(" ");
                                StringUtils2.appendFormat("%d", new Object[]{verse}, sb, ".");
                                sb.append(context.getString(R.string.io));
                                textView3.setText(sb.toString());
                            } else if (type.equals("Sure")) {
                                // Sure numbers are one-based, so number 1 reads the first entry of
                                // the surah name array.
                                textView3.setText(context.getResources().getStringArray(R.array.surelerturkce)[readingItem.number - 1] + " " + context.getString(R.string.sure));
                            } else {
                                // Bab, Cuz and Sayfa items all show the number followed by ". "
                                // and the matching word; any other type leaves the row text empty.
                                if (readingItem.type.equals("Bab")) {
                                    StringBuilder sb2 = new StringBuilder();
                                    StringUtils2.appendFormat("%d", new Object[]{readingItem.number}, sb2, ". ");
                                    textView3.setText(sb2.append(context.getString(R.string.bab)).toString());
                                }
                                if (readingItem.type.equals("Cuz")) {
                                    StringBuilder sb3 = new StringBuilder();
                                    StringUtils2.appendFormat("%d", new Object[]{readingItem.number}, sb3, ". ");
                                    textView3.setText(sb3.append(context.getString(R.string.cuz)).toString());
                                }
                                if (readingItem.type.equals("Sayfa")) {
                                    StringBuilder sb4 = new StringBuilder();
                                    StringUtils2.appendFormat("%d", new Object[]{readingItem.number}, sb4, ". ");
                                    textView3.setText(sb4.append(context.getString(R.string.hsayfa)).toString());
                                }
                            }
                            linearLayout2.addView(textView3);
                            SanFransiscoReqularTextView sanFransiscoReqularTextView = new SanFransiscoReqularTextView(context);
                            sanFransiscoReqularTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                            sanFransiscoReqularTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            // The start date is formatted with the default locale's medium date
                            // style.
                            sanFransiscoReqularTextView.setText(DateFormat.getDateInstance().format(readingItem.startDate));
                            sanFransiscoReqularTextView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                            linearLayout2.addView(sanFransiscoReqularTextView);
                            linearLayout.addView(linearLayout2);
                        }
                        // With no reading items, the method returns before setting a listener, so
                        // the layout keeps whatever listener it had before.
                        if (this.read.size() <= 0) {
                            return;
                        } else {
                            toggleFeedStyleClickListener = new OpenHatimClickListener(this);
                        }
                    } else {
                        // Type 2 holders serve only cards 10 and 11; any other id returns after
                        // the shared header texts are set.
                        if (this.cards.get(i) != 11) {
                            return;
                        }
                        cardHolder.icon.setImageResource(R.drawable.ic_list_view);
                        cardHolder.subtitle.setText(context.getString(R.string.bugune_basla));
                        cardHolder.title.setText(StringUtils.capitalize(context.getString(R.string.drunum).toLowerCase()));
                        // An empty agenda keeps the inflated layout as it is and adds no click
                        // listener.
                        if (this.agendaList.size() <= 0) {
                            return;
                        }
                        linearLayout.removeAllViews();
                        for (int index = 0; index < this.agendaList.size(); index++) {
                            LinearLayout linearLayout3 = new LinearLayout(context);
                            linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                            TextView textView4 = new TextView(context);
                            // The time column has a fixed width of 50 dp, converted to pixels for
                            // the current display.
                            textView4.setLayoutParams(new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
                            textView4.setGravity(Gravity.CENTER_VERTICAL);
                            // Times always use the 24-hour HH:mm pattern, whatever is24Hour says.
                            textView4.setText(new SimpleDateFormat("HH:mm").format(((StampedText) this.agendaList.get(index)).timestamp));
                            textView4.setTextColor(context.getResources().getColor(R.color.dark_gray));
                            linearLayout3.addView(textView4);
                            TextView textView5 = new TextView(context);
                            textView5.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            textView5.setGravity(Gravity.CENTER_VERTICAL);
                            textView5.setText(((StampedText) this.agendaList.get(index)).text);
                            textView5.setTextColor(context.getResources().getColor(R.color.dark_gray));
                            linearLayout3.addView(textView5);
                            linearLayout.addView(linearLayout3);
                        }
                        toggleFeedStyleClickListener = new OpenAgendaClickListener(this);
                    }
                    linearLayout.setOnClickListener(toggleFeedStyleClickListener);
                    return;
                case 3:
                    ImageRowViewHolder imageRowViewHolder = (ImageRowViewHolder) holder;
                    imageRowViewHolder.card.setAlpha(this.dimmed ? 0.7f : 1.0f);
                    imageRowViewHolder.flagView.setImageResource(R.drawable.ic_sembol_radyo);
                    imageRowViewHolder.flagView.setBackgroundResource(R.drawable.fil_round);
                    // The icon is chosen from radioPlaying alone; notice and adet decide only the
                    // text lines.
                    imageRowViewHolder.iconView.setImageResource(this.radioPlaying ? R.drawable.ic_play_circle : R.drawable.ic_pause_circle);
                    if (!TextUtils.isEmpty(this.notice)) {
                        imageRowViewHolder.titleView.setText(this.notice);
                        imageRowViewHolder.timeView.setText(this.context.getString(R.string.str_book_markcount) + ": " + this.adet);
                    } else {
                        imageRowViewHolder.timeView.setText("");
                    }
                    // The position is stored as a tag on the icon, so RadioToggleClickListener can
                    // tell which row was tapped.
                    imageRowViewHolder.iconView.setTag(Integer.valueOf(i));
                    imageRowViewHolder.iconView.setOnClickListener(new RadioToggleClickListener(this));
                    return;
                case 4:
                    try {
                        MoonHolder moonHolder = (MoonHolder) holder;
                        moonHolder.card.setAlpha(this.dimmed ? 0.7f : 1.0f);
                        moonHolder.icon.setImageResource(R.drawable.ic_sembol_ay);
                        moonHolder.icon.setBackgroundResource(R.drawable.fil_round);
                        moonHolder.moonView.setDate(Calendar.getInstance().getTime());
                        moonHolder.moonView.update();
                        // Shows the day as two digits, the month name at index month - 1 and the
                        // year, so day 5 of month 9 reads "05 " plus the ninth name and the year.
                        moonHolder.date.setText(String.format("%02d", hijriCalendar2.getDay()) + " " + context.getResources().getStringArray(R.array.hijri)[hijriCalendar2.getMonth() - 1] + " " + String.format("%d", hijriCalendar2.getYear()));
                        // A holidayCode of -1 means no extra text; otherwise the code indexes the
                        // aylar array and that name is appended.
                        if (hijriCalendar2.holidayCode() > -1) {
                            moonHolder.date.setText(moonHolder.date.getText().toString() + " " + context.getResources().getStringArray(R.array.aylar)[hijriCalendar2.holidayCode()]);
                            return;
                        }
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                case 5:
                    DetailHolder detailHolder = (DetailHolder) holder;
                    View view2 = detailHolder.card;
                    try {
                        view2.setAlpha(this.dimmed ? 0.7f : 1.0f);
                        detailHolder.badge.setImageResource(R.drawable.ic_positive_icon);
                        detailHolder.badge.setBackgroundResource(R.drawable.fil_round);
                        // A new post is chosen on every bind, so scrolling the card back into view
                        // can show a different one. An empty posts list makes nextInt(0) throw
                        // IllegalArgumentException, which is caught below and hides the card.
                        Random random = new Random();
                        ArrayList postList = this.posts;
                        Post post = (Post) postList.get(random.nextInt(postList.size()));
                        detailHolder.title.setText(post.pray.body);
                        detailHolder.subtitle.setText(DateFormat.getDateInstance().format(new Date()));
                        // Both side panels carry the post as their tag, so the shared reaction and
                        // amin listeners know which post was tapped; the icon carries the adapter
                        // position for ItemRefreshClickListener.
                        detailHolder.rightPanel.setTag(post);
                        detailHolder.rightPanel.setOnClickListener(this.reactionClickListener);
                        detailHolder.leftPanel.setTag(post);
                        detailHolder.leftPanel.setOnClickListener(this.clickListener);
                        detailHolder.icon.setTag(Integer.valueOf(i));
                        detailHolder.icon.setOnClickListener(new ItemRefreshClickListener(this));
                        view2.setOnClickListener(new OpenSocialClickListener(this));
                    } catch (Exception e5) {
                        view2.setVisibility(View.GONE);
                    }
                    return;
                case 6:
                    CountdownViewHolder countdownViewHolder = (CountdownViewHolder) holder;
                    countdownViewHolder.card.setAlpha(this.dimmed ? 0.7f : 1.0f);
                    long now = TimeUtil.currentTimeMillis();
                    Date date = PrayerTimes.dstEnd;
                    long windowStart = date.getTime() - 172800000;
                    Handler handler = countdownViewHolder.handler;
                    // From two days before until ten hours after the stored date
                    if (windowStart < now && now < date.getTime() + 36000000) {
                        // Message 2 is sent inside the window and 0 outside it; the holder's
                        // handler decides what each message shows.
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                    // The listener receives the time captured at bind, not the time of the tap.
                    countdownViewHolder.clickView.setOnClickListener(new DateGatedBookClickListener(this, now));
                    return;
                case 7:
                    ImageHolder imageHolder = (ImageHolder) holder;
                    imageHolder.card.setAlpha(this.dimmed ? 0.7f : 1.0f);
                    ImageView imageView2 = imageHolder.image;
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
                    int min = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
                    // With a 1080x2160 display at density 3, min is 1080, min(3 * 540, 1080) =
                    // 1080, and subtracting 3 * 16 gives 1032 px. The density is truncated to an
                    // integer first, so 2.75 counts as 2.
                    layoutParams2.width = Math.min((int) context.getResources().getDisplayMetrics().density * 540, min) - (((int) context.getResources().getDisplayMetrics().density) * 16);
                    imageView2.setLayoutParams(layoutParams2);
                    // The image URL is the encoded media base, then the encoded path, then
                    // settings.id and ".jpg"; settings must be set before this type is bound.
                    Glide.with(imageView2).load(AppUtils.getEncodedMediaUrl() + AppUtils.getEncodedPath() + this.settings.id + ".jpg").into(imageView2);
                    imageHolder.card.setOnClickListener(new HikmetnameClickListener(this));
                    imageHolder.thumbnail.setTag(imageHolder);
                    imageHolder.thumbnail.setOnClickListener(this.shareImageClickListener);
                    return;
                case 8:
                    MultimediaViewHolder multimediaViewHolder = (MultimediaViewHolder) holder;
                    multimediaViewHolder.card.setAlpha(this.dimmed ? 0.7f : 1.0f);
                    multimediaViewHolder.imageView.setImageResource(R.drawable.ic_sembol_sozluk);
                    multimediaViewHolder.imageView.setBackgroundResource(R.drawable.fil_round);
                    return;
                case 9:
                    LinearImageViewHolder linearImageViewHolder = (LinearImageViewHolder) holder;
                    linearImageViewHolder.card.setAlpha(this.dimmed ? 0.7f : 1.0f);
                    // Needs both data and menu to be set, which loadCards ensures by removing card
                    // 17 when menu is null.
                    Glide.with(linearImageViewHolder.iconView).load(this.data.smallImagePath).into(linearImageViewHolder.iconView);
                    linearImageViewHolder.iconView.setBackgroundResource(R.drawable.fil_round);
                    linearImageViewHolder.rightLayout.removeAllViews();
                    // One TextView per menu entry, in array order; a font load failure leaves the
                    // default typeface.
                    for (int index = 0; index < this.menu.getMenu().length; index++) {
                        TextView textView6 = new TextView(context);
                        textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                        textView6.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        textView6.setText(this.menu.getMenu()[index]);
                        try {
                            textView6.setTypeface(FontLoader.load(R.font.lato_light, context));
                        } catch (Exception e6) {
                        }
                        linearImageViewHolder.rightLayout.addView(textView6);
                    }
                    linearImageViewHolder.topView.setText(this.data.title);
                    linearImageViewHolder.bottomView.setText(this.data.subTitle);
                    linearImageViewHolder.card.setOnClickListener(this.openLinkClickListener);
                    linearImageViewHolder.leftLayout.setTag(linearImageViewHolder);
                    linearImageViewHolder.leftLayout.setOnClickListener(this.openLinkClickListener);
                    return;
                default:
                    switch (itemViewType) {
                        case 13:
                            MessageHolder messageHolder = (MessageHolder) holder;
                            ArrayList arrayList = this.list;
                            View view3 = messageHolder.card;
                            // An empty list hides the card, but binding goes on and reads the
                            // first entry.
                            if (arrayList == null || arrayList.size() < 1) {
                                view3.setVisibility(View.GONE);
                            }
                            view3.setAlpha(this.dimmed ? 0.7f : 1.0f);
                            Glide.with(messageHolder.icon).load(AppUtils.getEncodedDownloadUrl() + "/rentevio/bg.png").into(messageHolder.icon);
                            // The title is today's date as day and full month name, in the default
                            // locale.
                            messageHolder.title.setText(new SimpleDateFormat("dd MMMM").format(new Date()));
                            messageHolder.subtitle.setText(((RentevioEntry) this.list.get(0)).title);
                            // A second entry is shown in the detail line only when there is one;
                            // otherwise that line is hidden so a reused holder does not show old
                            // text.
                            if (this.list.size() > 1) {
                                messageHolder.detail.setText(((RentevioEntry) this.list.get(1)).title);
                                messageHolder.detail.setVisibility(View.VISIBLE);
                            } else {
                                messageHolder.detail.setVisibility(View.GONE);
                            }
                            view3.setOnClickListener(new OpenSectionClickListener(this));
                            return;
                        case 14:
                            TableHolder tableHolder = (TableHolder) holder;
                            tableHolder.icon.setImageResource(R.drawable.album_1_icon);
                            tableHolder.icon.setBackgroundResource(R.drawable.fil_round);
                            // Runs only while the title is still empty, so each holder posts at
                            // most one what = 23 message, with the holder as obj, to
                            // ListUpdateHandler.
                            if (TextUtils.isEmpty(tableHolder.title.getText().toString())) {
                                tableHolder.title.setText("by " + context.getString(R.string.brand_name));
                                Message message = new Message();
                                message.what = 23;
                                message.obj = tableHolder;
                                this.handler.sendMessage(message);
                            }
                            // Types 14 and 15 both continue into the quiz row code below; every
                            // other type returns here.
                            break;
                        case 15:
                            break;
                        default:
                            return;
                    }
                    LinearRowViewHolder linearRowViewHolder = (LinearRowViewHolder) holder;
                    // The row is rebuilt on each bind: the title shows today's full date, and the
                    // previous text view in rightLayout is replaced.
                    linearRowViewHolder.titleView.setText(new SimpleDateFormat("dd MMMM yyyy").format(new Date()));
                    TextView textView7 = new TextView(context);
                    textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                    textView7.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    try {
                        textView7.setTypeface(FontLoader.load(R.font.lato_light, context));
                    } catch (Exception e7) {
                    }
                    linearRowViewHolder.rightLayout.removeAllViews();
                    linearRowViewHolder.rightLayout.addView(textView7);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
                    DailyQuiz dailyQuiz = this.quiz;
                    ForegroundColorSpan foregroundColorSpan;
                    int length;
                    int length2;
                    // A quiz whose started date is 0 counts as not yet answered and gets the red
                    // reminder text.
                    if (dailyQuiz != null && dailyQuiz.getStartedDate().getTime() != 0) {
                        foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue3));
                        spannableStringBuilder.append("Günün sorularını ");
                        length = spannableStringBuilder.length();
                        // The total is questions.length - 1, so with 3 correct answers and six
                        // questions the highlighted text reads "3/5 doğru".
                        spannableStringBuilder.append(this.quiz.answersInfo.answerCount + "/" + (this.quiz.questions.length - 1) + " doğru");
                        length2 = spannableStringBuilder.length();
                        spannableStringBuilder.append(" cevapladın, yarın görüşmek üzere");
                    } else {
                        foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
                        spannableStringBuilder.append("Günün sorularını henüz cevaplamadın, ");
                        length = spannableStringBuilder.length();
                        spannableStringBuilder.append("günü kaçırma!");
                        length2 = spannableStringBuilder.length();
                    }
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour covers only the
                    // characters between length and length2.
                    spannableStringBuilder.setSpan(foregroundColorSpan, length, length2, 33);
                    textView7.setText(spannableStringBuilder);
                    linearRowViewHolder.leftLayout.setOnClickListener(new OpenQuizClickListener(this));
                    return;
            }
        }
        // Reached only for view type 11, which card 19 uses; male and female must both be non-null
        // here.
        TextRowViewHolder textRowViewHolder = (TextRowViewHolder) holder;
        textRowViewHolder.card.setAlpha(this.dimmed ? 0.7f : 1.0f);
        textRowViewHolder.iconView.setImageResource(R.drawable.ic_sembol_isimler);
        textRowViewHolder.iconView.setBackgroundResource(R.drawable.fil_round);
        // The title is today's date as dd/MM/yyyy.
        String format2 = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        textRowViewHolder.titleView.setText(format2);
        textRowViewHolder.valueView.setText(this.male.title);
        textRowViewHolder.labelView.setText(this.male.note);
        textRowViewHolder.detailView.setText(this.female.title);
        textRowViewHolder.extraView.setText(this.female.note);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = this.context;
        switch (i) {
            case -1:
                break;
            case 0:
                return new ExpandableHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_expandable, null, false));
            case 1:
                return new SimpleHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_simple, null, false));
            case 2:
                return new CardHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_card, null, false));
            case 3:
                return new ImageRowViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_image, null, false));
            case 4:
                return new MoonHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.moon_card, null, false));
            case 5:
                return new DetailHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_detail, null, false));
            case 6:
                // The countdown and multimedia holders also take this adapter, unlike the plain
                // layout holders.
                return new CountdownViewHolder(this, org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_lite, null, false));
            case 7:
                View imageRow = org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.hikmetname, null, false);
                ImageHolder imageHolder = new ImageHolder(imageRow);
                imageHolder.image = (ImageView) imageRow.findViewById(R.id.img_content);
                imageHolder.thumbnail = (ImageView) imageRow.findViewById(R.id.img_thumbnail);
                TextView textView = (TextView) imageRow.findViewById(R.id.item_text);
                imageHolder.card = imageRow;
                ImageView imageView = imageHolder.image;
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                // Reserves a height at least as large as the screen width, for example 1080 px on
                // a 1080-pixel-wide display.
                imageView.setMinimumHeight(screenWidth);
                // LightingColorFilter(0, -1) multiplies each colour channel by zero and adds full
                // intensity, so the thumbnail is drawn in solid white.
                imageHolder.thumbnail.setColorFilter(new LightingColorFilter(0, -1));
                imageRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return imageHolder;
            case 8:
                return new MultimediaViewHolder(this, org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_multiple, null, false));
            case 9:
                return new LinearImageViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_moon, null, false));
            case 10:
                // View type 10 (card 18) gets a vertical layout that StoryLoader is handed to
                // fill. The instance is not kept, and the text colour is -1 (white) when the
                // "tema" preference is 1, otherwise dark_gray.
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                new com.draverio.ezanvakti.stories.StoryLoader(this.context, linearLayout, AppHelper.toLanguageCode(this.cityId), null, this.prefs.getInt("tema", 3) == 1 ? -1 : context.getResources().getColor(R.color.dark_gray));
                return new PlainViewHolder(linearLayout);
            case 11:
                return new TextRowViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_text_2, null, false));
            default:
                switch (i) {
                    case 13:
                        View messageRow = org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.rowdepend_book, null, false);
                        MessageHolder messageHolder = new MessageHolder(messageRow);
                        messageHolder.icon = (ImageView) messageRow.findViewById(R.id.main_image1);
                        messageHolder.title = (TextView) messageRow.findViewById(R.id.main_text1);
                        messageHolder.subtitle = (TextView) messageRow.findViewById(R.id.main_text2);
                        messageHolder.detail = (TextView) messageRow.findViewById(R.id.main_text3);
                        messageHolder.card = messageRow;
                        // The start margin is half the smallest screen width in dp, converted to
                        // pixels: a smallest width of 360 dp at density 2 gives 180 * 2 = 360 px.
                        int marginStart = (int) ((context.getResources().getConfiguration().smallestScreenWidthDp / 2) * context.getResources().getDisplayMetrics().density);
                        ((RelativeLayout.LayoutParams) messageHolder.itemView.findViewById(R.id.linear_content).getLayoutParams()).setMarginStart(marginStart);
                        messageRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        return messageHolder;
                    case 14:
                        return new TableHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.rowdepend_lmt, null, false));
                    case 15:
                        return new LinearRowViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(viewGroup, R.layout.row_gondemli_2, null, false));
                    default:
                        switch (i) {
                            case 96:
                                break;
                            default:
                                // Types 97, 98 and 99, and any other unmapped type, get an empty
                                // View; onBindViewHolder binds nothing for them.
                                return new ExpandableHolder(new View(context));
                        }
                }
        }
        // View types -1 and 96: a centered button row
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // The density is truncated before multiplying, so at density 2.75 the top and bottom
        // padding is 2 * 10 = 20 px.
        linearLayout2.setPadding(0, ((int) context.getResources().getDisplayMetrics().density) * 10, 0, (int) context.getResources().getDisplayMetrics().density * 10);
        linearLayout2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button button = new Button(context);
        button.setText(R.string.guncellemeler);
        button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's borderless selectable background, so the button shows only the
        // touch feedback and no solid background.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        button.setBackgroundResource(typedValue.resourceId);
        // The button uses the same SettingsDialogClickListener as the container of card 5.
        button.setOnClickListener(new SettingsDialogClickListener(this));
        linearLayout2.addView(button);
        return new TaggedViewHolder(linearLayout2);
    }
}
