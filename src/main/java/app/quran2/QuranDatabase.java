/*
 * Reads and writes verse text, surah metadata, translations, word timing, recitation audio parts,
 * favorites, notes, bookmarks and memorization ranges, spread over a verse database, a translation
 * database, an optional positions database and two preference files. Most methods open a handle
 * through a helper, store it in the shared database field, query, and close it before returning,
 * so each call replaces whatever handle the previous call left there. The constructor reads the
 * language setting and builds the list of selected translation tables, which the translation
 * loaders later iterate. readVerse is the common row-to-Verse mapper, and it attaches word timing
 * segments only when a positions helper exists and the caller asks for them. Verse ids are encoded
 * as surah times 1000 plus ayah number, for example 2255 for surah 2, ayah 255.
 */
package app.quran2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.db.GenericDbHelper;
import app.db.PositionsDbHelper;
import app.db.QuranDbHelper;
import app.db.TranslationDbHelper;
import model.EzberEntry;
import model.AudioInfo;
import model.AyahTag;
import model.Bookmark;
import model.SearchHit;
import model.Surah;
import model.Verse;
import model.VerseList;
import model.VerseSegment;
import time.TimeUtil;
import com.draverio.ezanvakti.R;

/**
 * Holds per-reader settings such as language, reciter and script, together with the helpers and
 * open handle that every query method shares. Instances are not synchronized, and the shared
 * database field is reassigned by nearly every method.
 */
public final class QuranDatabase {
    /**
     * Used to resolve database file paths, open preference files and read string resources; if the
     * constructor gets null it stays null, along with every helper.
     */
    public Context context;
    /**
     * Read from the "local" preference, default 1; it selects the tafseer table, the word
     * translation column in attachWords, the transliteration table for entry 10, and the
     * memorization seed name order.
     */
    public int language;
    public GenericDbHelper extraCache;
    /**
     * Serves the "ayetler", "sureler", "konuayetleri", "audioparts" and "ezberler" tables from the
     * "quran.db3" file.
     */
    public QuranDbHelper quranHelper;
    /**
     * Obtained through getInstance, so it may be shared with other users of that helper; it serves
     * the translation and tafseer tables from "quran_translation.db3".
     */
    public TranslationDbHelper translationHelper;
    /**
     * Last handle opened by any method; methods close it themselves, and attachTranslation depends
     * on loadTranslations having put an open translation handle here first.
     */
    public SQLiteDatabase database;
    /**
     * Ordered list of enabled translation sources built by loadTranslationList; loadTranslations
     * attaches hits in this order.
     */
    public ArrayList<WordEntry> translations;
    /**
     * The "AYARLAR" preference file, holding the language and the "meal<N>" on/off flags.
     */
    public SharedPreferences preferences;
    /**
     * Selects the reciter's rows in "audioparts" and the "positions<id>" table; only 5 and 19
     * enable word timing, and 19 is the special reciter.
     */
    public int reciterId;
    /**
     * Chooses the text column in readVerse: 0 "Text", 1 "harekesiz", 2 "utmani", 3 "indonesia";
     * any other value leaves verse.text unset.
     */
    public int scriptType = 0;
    /**
     * Set by loadVerses and read later by attachTranslations to choose between a surah id range
     * and a page query, so it must be set before that method runs.
     */
    public boolean bySurah = false;
    /**
     * Created only when hasPositionData is true at construction time; while it is null, readVerse
     * never builds segments.
     */
    public PositionsDbHelper positionHelper;
    /**
     * When true, segments are built only for script 0 and two-word position rows are split into
     * separate timed words.
     */
    public boolean useWordTiming = true;
    /** The verse being read or recited, set by the reader and the recitation service. */
    public int currentVerseId;

    /**
     * reciterId is assigned before hasPositionData runs because that check reads it, and
     * preferences is assigned before loadTranslationList because that method reads the meal flags.
     */
    public QuranDatabase(Context context, int reciter) {
        // With a null context every field keeps its default, and later calls that touch a helper
        // will throw.
        if (context != null) {
            this.context = context;
            this.reciterId = reciter;
            this.quranHelper = new QuranDbHelper(context);
            this.quranHelper.setWriteAheadLoggingEnabled(true);
            this.translationHelper = TranslationDbHelper.getInstance(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            this.preferences = sharedPreferences;
            // A missing "local" key gives language 1.
            this.language = sharedPreferences.getInt("local", 1);
            // Runs after language is set because entry 10's table name depends on it.
            loadTranslationList();
            // The file check and reciter and script checks happen once here; changing reciterId,
            // scriptType or useWordTiming later does not create or drop the helper.
            if (hasPositionData()) {
                this.positionHelper = new PositionsDbHelper(context);
            }
            // Any exception while switching on write-ahead logging is swallowed, so the object is
            // still usable without it.
            try {
                this.quranHelper.setWriteAheadLoggingEnabled(true);
                this.translationHelper.setWriteAheadLoggingEnabled(true);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Maps ids 1 to 19 to translation table names. Ids 2 and 8, zero, negative values and every id
     * not listed all give the same fallback table, so tid 42 resolves exactly like tid 2. This
     * numbering is separate from getTranslationTable's.
     */
    public static String translationTable(int tid) {
        if (tid > 0) {
            switch (tid) {
                case 1:
                    return "translation_tr_diyanet";
                case 2:
                case 8:
                default:
                    return "translation_en_sahih";
                case 3:
                    return "translation_de_zaidan";
                case 4:
                    return "translation_id_bahasa";
                case 5:
                    return "translation_nl_keyzer";
                case 6:
                    return "translation_ms_basmeih";
                case 7:
                    return "translation_fr_hamidullah";
                case 9:
                    return "translation_ur_maudidi";
                case 10:
                    return "translation_bn_hoque";
                case 11:
                    return "translation_zh_jian";
                case 12:
                    return "translation_es_cortes";
                case 13:
                    return "translation_ru_kuliev";
                case 14:
                    return "translation_fa_ghomshei";
                case 15:
                    return "translation_az_musayev";
                case 16:
                    return "translation_sq_nahi";
                case 17:
                    return "translation_pt_elhayek";
                case 18:
                    return "translation_sw_barwani";
                case 19:
                    return "translation_ku_diyanet";
            }
        }
        return "translation_en_sahih";
    }

    /**
     * Only the id is kept, so verse must be non-null.
     */
    public void setCurrentVerse(Verse verse) {
        this.currentVerseId = verse.id;
    }

    /**
     * Reciter 19 is the only special one; hasFullAudio reports it as complete without a query, and
     * getAudioParts builds its list from verse rows rather than "audioparts".
     */
    public static boolean isSpecialReciter(int reciter) {
        return reciter == 19;
    }

    /**
     * Maps the "meal<N>" index used by loadTranslationList to a table name; local matters only for
     * index 10, and unknown indexes return null.
     */
    public static String getTranslationTable(int tid_, int local) {
        switch (tid_) {
            case 0:
                return "translation_tr_diyanet";
            case 1:
                return "translation_tr_yazir";
            case 2:
                return "translation_tr_yildirim";
            case 3:
                return "translation_tr_bulac";
            case 4:
                return "translation_tr_ates";
            case 5:
                return "translation_en_sahih";
            case 6:
                return "translation_de_zaidan";
            case 7:
                return "translation_es_cortes";
            case 8:
                return "translation_az_musayev";
            case 9:
                return "translation_ru_kuliev";
            case 10:
                // For index 10, local 1 or 15 gives "transkript_html", 4 or 6 the bahasa
                // transliteration, 13 the Russian one, and every other value "quran_literation";
                // for example local 6 gives "quran_literation_bahasa".
                if (local != 1 && local != 15) {
                    if (local != 4 && local != 6) {
                        return local != 13 ? "quran_literation" : "quran_literation_ru";
                    }
                    return "quran_literation_bahasa";
                }
                return "transkript_html";
            case 11:
                return "translation_id_bahasa";
            case 12:
                return "translation_ms_basmeih";
            case 13:
                return "translation_fr_hamidullah";
            case 14:
                return "translation_nl_keyzer";
            case 15:
                return "translation_pt_elhayek";
            case 16:
                return "translation_ug_saleh";
            case 17:
                return "translation_ur_maudidi";
            case 18:
                return "translation_bn_hoque";
            case 19:
                return "translation_zh_jian";
            case 20:
                return "translation_fa_ghomshei";
            case 21:
                return "translation_sq_nahi";
            case 22:
                return "translation_sw_barwani";
            case 23:
                return "ronahiya";
            case 24:
                return "translation_tr_golpinarli";
            case 25:
                return "translation_tr_ozturk";
            case 26:
                return "translation_tr_yuksel";
            case 27:
                return "translation_en_ahmedali";
            case 28:
                return "translation_en_ahmedraza";
            case 29:
                return "translation_en_arberry";
            case 30:
                return "translation_en_daryabadi";
            case 31:
                return "translation_en_hilali";
            case 32:
                return "translation_en_itani";
            case 33:
                return "translation_en_maududi";
            case 34:
                return "translation_en_mubarakpuri";
            case 35:
                return "translation_en_pickthall";
            case 36:
                return "translation_en_qarai";
            case 37:
                return "translation_en_qaribullah";
            case 38:
                return "translation_en_sarwar";
            case 39:
                return "translation_en_shakir";
            case 40:
                return "translation_en_wahiduddin";
            case 41:
                return "translation_en_yusufali";
            case 42:
                return "translation_az_mammadaliyev";
            case 43:
                return "translation_id_jalalayn";
            case 44:
                return "translation_id_muntakhab";
            case 45:
                return "translation_de_aburida";
            case 46:
                return "translation_de_bubenheim";
            case 47:
                return "translation_de_khoury";
            case 48:
                return "translation_ru_abuadel";
            case 49:
                return "translation_ru_muntahab";
            case 50:
                return "translation_ru_porokhova";
            case 51:
                return "translation_ru_sablukov";
            case 52:
                return "translation_es_bornez";
            case 53:
                return "translation_es_garcia";
            case 54:
                return "translation_bg_theophanov";
            case 55:
                return "translation_bs_besimkorkut";
            case 56:
                return "translation_ha_gumi";
            case 57:
                return "translation_it_piccardo";
            case 58:
                return "translation_sq_sherifahmeti";
            case 59:
                return "translation_ja_japanese";
            case 60:
                return "translation_ko_korean";
            case 61:
                return "translation_ku_asan";
            case 62:
                return "translation_pl_bielawskiego";
            case 63:
                return "translation_ro_grigore";
            case 64:
                return "translation_so_abduh";
            case 65:
                return "translation_tg_ayati";
            case 66:
                return "translation_tt_nugman";
            case 67:
                return "translation_uz_sodik";
            case 68:
                return "translation_ku_diyanet";
            case 69:
                return "translation_tr_abdullahahmetakgul";
            case 70:
                return "translation_tr_ahmettekin";
            case 71:
                return "translation_tr_ahmetvarol";
            case 72:
                return "translation_tr_alifikriyavuz";
            case 73:
                return "translation_tr_bahaeddinsaglam";
            case 74:
                return "translation_tr_besimatalay";
            case 75:
                return "translation_tr_cemalkulunkoglu";
            case 76:
                return "translation_tr_diyanetvakfi";
            case 77:
                return "translation_tr_erhanaktas";
            case 78:
                return "translation_tr_hasanbasricantay";
            case 79:
                return "translation_tr_ilyasyorulmaz";
            case 80:
                return "translation_tr_ismailhakkiizmirli";
            case 81:
                return "translation_tr_mahmutkisa";
            case 82:
                return "translation_tr_mehmetokuyan";
            case 83:
                return "translation_tr_mehmetturk";
            case 84:
                return "translation_tr_omernasuhibilmen";
            case 85:
                return "translation_tr_umitsimsek";
            case 86:
                return "translation_no_berg";
            case 87:
                return "translation_tr_tevhid";
            case 88:
                return "translation_tr_muhammedhuseyin";
            // Index 999 names the "kelimeler" word table, which attachWords reads column by column
            // rather than through the text column.
            case 999:
                return "kelimeler";
            default:
                return null;
        }
    }

    /**
     * Returns a random verse id from the "konuayetleri" table, redrawn until the verse is not a
     * sajda. If the query fails or returns nothing, the defaults give 2 * 1000 + 15 = 2015.
     */
    public int randomVerseId() {
        int sure = 2;
        int ayet = 15;
        try {
            this.database = this.quranHelper.getReadableDatabase();
            // ORDER BY RANDOM() LIMIT 1 yields at most one row, so the loop body runs at most
            // once.
            Cursor cursor = this.database.rawQuery("SELECT * FROM konuayetleri ORDER BY RANDOM() LIMIT 1", null);
            while (cursor.moveToNext()) {
                sure = cursor.getInt(cursor.getColumnIndex("SureId"));
                ayet = cursor.getInt(cursor.getColumnIndex("AyetId"));
            }
            cursor.close();
            this.database.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            this.database.close();
        }
        // The row's SureId 3 and AyetId 7 give id 3007.
        int verseIdR = (sure * 1000) + ayet;
        // Sajda verses are skipped
        if (getVerseById(verseIdR, false).sajda) {
            // Recursion repeats the whole draw; each attempt opens and closes the database twice,
            // once here and once in getVerseById.
            return randomVerseId();
        }
        return verseIdR;
    }

    /**
     * Finds the verse with the smallest Id greater than verse.id. If there is none, or the query
     * fails, the returned Verse keeps its default fields except id, which is set to 114006, that
     * is surah 114, ayah 6.
     */
    public Verse getNextVerse(Verse verse) {
        Verse nVerse = new Verse();
        try {
            this.database = this.quranHelper.getReadableDatabase();
            // The Id filter plus ordering by Id with limit 1 picks the immediate successor, so
            // 2286 is followed by 3001 when that is the next stored id.
            Cursor cursor = this.database.query("ayetler", new String[]{"*"}, "Id >" + verse.id, null, null, null, "Id", "1");
            while (cursor.moveToNext()) {
                nVerse = readVerse(cursor, false);
            }
            cursor.close();
        } catch (Exception ignored) {}
        // Closed outside the try, so the handle is released even when the query throws.
        this.database.close();
        if (nVerse.id == 0) {
            nVerse.id = 114006;
        }
        return nVerse;
    }

    /**
     * Same successor lookup as getNextVerse, but the fallback id is 114007 and the result also
     * gets all enabled translations.
     */
    public Verse getNextVerseWithTranslations(Verse verse) {
        Verse nVerse = new Verse();
        try {
            this.database = this.quranHelper.getReadableDatabase();
            Cursor cursor = this.database.query("ayetler", new String[]{"*"}, "Id >" + verse.id, null, null, null, "Id", "1");
            while (cursor.moveToNext()) {
                nVerse = readVerse(cursor, false);
            }
            cursor.close();
        } catch (Exception ignored) {}
        this.database.close();
        if (nVerse.id == 0) {
            nVerse.id = 114007;
        }
        // Opens the translation database separately, after the verse database was closed above.
        loadTranslations(nVerse);
        return nVerse;
    }

    /**
     * Returns surahs in id order, each named from the sureadlari string array. Any exception
     * during the query is swallowed, so the result can be empty or hold only the rows read before
     * the failure.
     */
    public ArrayList<Surah> getSurahs() {
        ArrayList<Surah> arrayList = new ArrayList<>();
        try {
            this.database = this.quranHelper.getReadableDatabase();
            // A null handle returns an empty list immediately, before any query is attempted.
            if (this.database == null) {
                return new ArrayList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Cursor cursor = this.database.query("sureler", new String[]{"*"}, null, null, null, null, "id");
            String[] surah = this.context.getResources().getStringArray(R.array.sureadlari);
            while (cursor.moveToNext()) {
                Surah surah2 = new Surah();
                surah2.id = cursor.getInt(cursor.getColumnIndex("Id"));
                // The array is indexed by id - 1, so surah ids must start at 1 and the array must
                // have at least as many names as the table has rows.
                if (surah.length > 0) {
                    surah2.name = surah[surah2.id - 1];
                }
                surah2.verseCount = cursor.getInt(cursor.getColumnIndex("AyetSayi"));
                surah2.startPage = cursor.getInt(cursor.getColumnIndex("Sayfa"));
                surah2.revelationOrder = cursor.getInt(cursor.getColumnIndex("Nuzul"));
                arrayList.add(surah2);
            }
            cursor.close();
            this.database.close();
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Maps the lowest-Id verse of the surah by hand instead of through readVerse, so it always
     * reads the "Text" column whatever scriptType is, leaves the note unset and never builds
     * segments. It has no try block, so query errors reach the caller, and an unknown surah yields
     * a default Verse.
     */
    public Verse getFirstVerseOfSurah(int sure) {
        this.database = this.quranHelper.getReadableDatabase();
        Cursor cursor = this.database.query("ayetler", new String[]{"*"}, TimeUtil.concat("Sure =", sure), null, null, null, "Id", "1");
        Verse verse = new Verse();
        while (cursor.moveToNext()) {
            verse.juz = cursor.getInt(cursor.getColumnIndex("Cuz"));
            verse.surah = cursor.getInt(cursor.getColumnIndex("Sure"));
            verse.page = cursor.getInt(cursor.getColumnIndex("Sayfa"));
            // The "Hizb" value is read and discarded.
            cursor.getInt(cursor.getColumnIndex("Hizb"));
            verse.order = cursor.getInt(cursor.getColumnIndex("Sira"));
            verse.orderCount = cursor.getInt(cursor.getColumnIndex("SiraSayisi"));
            verse.startOffset = (float) cursor.getDouble(cursor.getColumnIndex("StartOffset"));
            verse.endOffset = (float) cursor.getDouble(cursor.getColumnIndex("EndOffset"));
            verse.sajda = cursor.getInt(cursor.getColumnIndex("Secde")) > 0;
            verse.favorite = cursor.getInt(cursor.getColumnIndex("Favori")) > 0;
            verse.id = cursor.getInt(cursor.getColumnIndex("Id"));
            verse.ayah = cursor.getInt(cursor.getColumnIndex("Ayet"));
            verse.text = cursor.getString(cursor.getColumnIndex("Text"));
        }
        cursor.close();
        this.database.close();
        return verse;
    }

    /**
     * "Id desc" with limit 1 picks the highest id in the surah; unlike getFirstVerseOfSurah it
     * maps through readVerse, so scriptType and note apply.
     */
    public Verse getLastVerseOfSurah(int sure) {
        this.database = this.quranHelper.getReadableDatabase();
        Cursor cursor = this.database.query("ayetler", new String[]{"*"}, TimeUtil.concat("Sure =", sure), null, null, null, "Id desc", "1");
        Verse verse = new Verse();
        while (cursor.moveToNext()) {
            verse = readVerse(cursor, false);
        }
        cursor.close();
        this.database.close();
        return verse;
    }

    /**
     * Reads the tafseer text for one verse id from a table chosen by language: 1 and 8 have their
     * own tables and every other language uses the default. translationIndex -1 marks the hit as
     * tafseer rather than a ranked translation, and a missing row or failed query returns a hit
     * with default fields.
     */
    public SearchHit getTafseer(int id) {
        SearchHit searchHit = new SearchHit();
        this.database = this.translationHelper.getReadableDatabase();
        try {
            String table = "tafseer_en_saheeh";
            if (this.language == 1) {
                table = "tefsir";
            } else if (this.language == 8) {
                table = "tafseer_ar_katheer";
            }
            Cursor cursor = this.database.query(table, new String[]{"*"}, "id =" + id, null, null, null, "id");
            while (cursor.moveToNext()) {
                searchHit.translationIndex = -1;
                searchHit.verseId = cursor.getInt(cursor.getColumnIndex("id"));
                searchHit.text = cursor.getString(cursor.getColumnIndex("text"));
            }
            cursor.close();
        } catch (Exception ignored) {}
        this.database.close();
        return searchHit;
    }

    /**
     * True only for reciter 5 or 19 with a "positions.db_" file present, and then only if word
     * timing is off or the script is 0. For example reciter 5 with scriptType 1 and useWordTiming
     * true gives false, while the same reciter with useWordTiming false gives true.
     */
    public boolean hasPositionData() {
        File dataPath = this.context.getDatabasePath("positions.db_");
        return (this.reciterId == 5 || this.reciterId == 19) && dataPath.exists() && (this.useWordTiming && this.scriptType == 0 || !this.useWordTiming);
    }

    /**
     * Looks the name up in sqlite_master of "quran.db3" and returns false without opening anything
     * when that file is absent. If the file is reported corrupt it is deleted and the method
     * returns false; any other failure also returns false.
     */
    public boolean tableExists(String tableName) {
        Cursor cursor;
        try {
            try {
                if (this.context.getDatabasePath("quran.db3").exists()) {
                    this.database = this.quranHelper.getReadableDatabase();
                    // DISTINCT tbl_name also matches indexes or triggers attached to the table, so
                    // any such entry counts as the table existing.
                    cursor = this.database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.close();
                            this.database.close();
                            return true;
                        }
                        cursor.close();
                    }
                    this.database.close();
                }
                return false;
            } catch (SQLiteDatabaseCorruptException corruptException) {
                File dataPath = this.context.getDatabasePath("quran.db3");
                if (dataPath.exists()) {
                    dataPath.delete();
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Same sqlite_master check as tableExists, but against "quran_translation.db3" and the
     * translation helper; a corrupt file is deleted, and every failure returns false.
     */
    public boolean translationTableExists(String tableName) {
        Cursor cursor;
        try {
            if (this.context.getDatabasePath("quran_translation.db3").exists()) {
                this.database = this.translationHelper.getReadableDatabase();
                cursor = this.database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.close();
                        this.database.close();
                        return true;
                    }
                    cursor.close();
                }
                this.database.close();
            }
            return false;
        } catch (SQLiteDatabaseCorruptException corruptException) {
            try {
                File dataPath = this.context.getDatabasePath("quran_translation.db3");
                if (dataPath.exists()) {
                    dataPath.delete();
                }
            } catch (Exception ignored) {}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts the reciter's rows in "audioparts" and treats the reciter as complete only when there
     * are at least 6236 rows; the special reciter is complete without a query, and any failure
     * reports false.
     */
    public boolean hasFullAudio(int reciterId) {
        if (isSpecialReciter(reciterId)) {
            return true;
        }
        try {
            this.database = this.quranHelper.getReadableDatabase();
            Cursor cursor = this.database.query("audioparts", new String[]{"count(verse) as count"}, "reciter=" + reciterId, null, null, null, null);
            int count = 0;
            while (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
            cursor.close();
            this.database.close();
            return count > 6235;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Maps one cursor row to a Verse, picking the text column by scriptType and normalizing the
     * note. When addSegments is true and positions data applies, it also builds per-segment and
     * per-word timing from the reciter's positions table. The cursor is only read, never moved or
     * closed, so the caller owns it.
     */
    public Verse readVerse(Cursor verseCursor, boolean addSegments) {
        Verse verse = new Verse();
        verse.juz = verseCursor.getInt(verseCursor.getColumnIndex("Cuz"));
        verse.surah = verseCursor.getInt(verseCursor.getColumnIndex("Sure"));
        verse.page = verseCursor.getInt(verseCursor.getColumnIndex("Sayfa"));
        // The "Hizb" value is read and discarded.
        verseCursor.getInt(verseCursor.getColumnIndex("Hizb"));
        verse.order = verseCursor.getInt(verseCursor.getColumnIndex("Sira"));
        verse.orderCount = verseCursor.getInt(verseCursor.getColumnIndex("SiraSayisi"));
        verse.startOffset = (float) verseCursor.getDouble(verseCursor.getColumnIndex("StartOffset"));
        verse.endOffset = (float) verseCursor.getDouble(verseCursor.getColumnIndex("EndOffset"));
        verse.sajda = verseCursor.getInt(verseCursor.getColumnIndex("Secde")) > 0;
        verse.favorite = verseCursor.getInt(verseCursor.getColumnIndex("Favori")) > 0;
        verse.id = verseCursor.getInt(verseCursor.getColumnIndex("Id"));
        verse.ayah = verseCursor.getInt(verseCursor.getColumnIndex("Ayet"));
        String note = verseCursor.getString(verseCursor.getColumnIndex("Note"));
        if (note == null) {
            note = "";
        }
        // Both a null note and the literal string "null" become an empty string, so callers can
        // test note.isEmpty().
        verse.note = note.equals("null") ? "" : note;

        if (this.scriptType == 0) {
            verse.text = verseCursor.getString(verseCursor.getColumnIndex("Text"));
        } else if (this.scriptType == 1) {
            verse.text = verseCursor.getString(verseCursor.getColumnIndex("harekesiz"));
        } else if (this.scriptType == 2) {
            verse.text = verseCursor.getString(verseCursor.getColumnIndex("utmani"));
        } else if (this.scriptType == 3) {
            verse.text = verseCursor.getString(verseCursor.getColumnIndex("indonesia"));
        }
        // In this verse the Arabic full stop is moved one character to the right
        if (verse.id == 36052) {
            // The mark is removed and reinserted one index later, so "ab۔cd" with the mark at 2
            // becomes "abcd" and then "abc۔d".
            String txt = verse.text;
            int r = txt.indexOf("۔");
            txt = txt.replace("۔", "");
            StringBuilder sb = new StringBuilder(txt);
            sb.insert(r + 1, "۔");
            txt = sb.toString();
            verse.text = txt;
        }

        // Repeats the reciter, script and word timing tests from hasPositionData, since those
        // fields may have changed after the helper was created.
        if (this.positionHelper != null && addSegments && ((this.reciterId == 5 || this.reciterId == 19) && ((this.useWordTiming && this.scriptType == 0) || !this.useWordTiming))) {
            SQLiteDatabase database = this.positionHelper.getReadableDatabase();
            try {
                String verseText = verse.text;
                // Rows for this verse are ordered by "no", which the later passes rely on to
                // accumulate start times and match words in text order.
                Cursor segmentCursor = database.query("positions" + this.reciterId, new String[]{"*"}, "ayetid =" + verse.id, null, null, null, "no");
                ArrayList<VerseSegment> segmentList = new ArrayList<>();
                // Running total in milliseconds; each segment starts where the previous one ended.
                int currentOffset = 0;
                while (segmentCursor.moveToNext()) {
                    VerseSegment segment = new VerseSegment();
                    segmentCursor.getInt(segmentCursor.getColumnIndex("no"));
                    // The stored row is flipped against 14, so a stored 3 becomes row 11.
                    int y = 14 - segmentCursor.getInt(segmentCursor.getColumnIndex("row"));
                    segment.row = y;
                    int alt4 = 2012;
                    // Offsets are scaled by 2012 and divided by verse.id in float; a stored 1001.0
                    // for verse 2012 becomes 1001.0.
                    float startOffset = ((float) (segmentCursor.getFloat(segmentCursor.getColumnIndex("startoffset")) * alt4)) / verse.id;
                    segment.startOffset = startOffset;
                    float endOffset = ((float) (segmentCursor.getFloat(segmentCursor.getColumnIndex("endoffset")) * alt4)) / verse.id;
                    segment.endOffset = endOffset;
                    // Location and length are integer-divided first by page + 1 and then by 2018;
                    // a stored 40360 on page 9 gives 40360 / 10 = 4036, then 4036 / 2018 = 2.
                    segment.location = segmentCursor.getInt(segmentCursor.getColumnIndex("location")) / (verse.page + 1);
                    segment.location /= 2018;
                    segment.length = segmentCursor.getInt(segmentCursor.getColumnIndex("lenght")) / (verse.page + 1);
                    segment.length /= 2018;
                    // The stored duration is divided by verse.id and scaled to milliseconds,
                    // truncated to int; 5005.0 for verse 1001 gives 5000 ms.
                    double duration = segmentCursor.getDouble(segmentCursor.getColumnIndex("duration"));
                    if (duration == 0) {
                        duration = 0.001d;
                    }
                    int segmentTime = (int) (((duration / verse.id) * 1000.0d));
                    segment.duration = segmentTime;
                    segment.startTime = currentOffset;
                    currentOffset += segmentTime;
                    // Both offsets are clamped to at least 0.02, so zero or negative scaled values
                    // never reach the result.
                    if (segment.startOffset < 0.02f) {
                        segment.startOffset = 0.02f;
                    }

                    if (segment.endOffset < 0.02f) {
                        segment.endOffset = 0.02f;
                    }
                    // A segment covering two words is split into two timed segments
                    if (this.useWordTiming && segment.length != 0) {
                        // The segment's covered text is cut out of the verse, so location + length
                        // must lie inside verseText or substring throws and the outer catch drops
                        // all segments for the verse.
                        String beforeSegmentString = verseText.substring(segment.location, segment.location + segment.length).trim();
                        String[] splitSegment = beforeSegmentString.split(" ");
                        if (splitSegment.length > 1) {
                            // Duration per character comes from the trimmed span; for "abc de"
                            // with 600 ms it is 100, giving the first part 3 characters and 300 ms
                            // and the second 2 characters and 200 ms starting 300 ms later.
                            long duration2 = (long) (segment.duration / beforeSegmentString.length());
                            VerseSegment seg1 = new VerseSegment();
                            seg1.location = segment.location;
                            seg1.length = splitSegment[0].length();
                            seg1.duration = (int) (splitSegment[0].length() * duration2);
                            seg1.startTime = (int) segment.startTime;
                            VerseSegment seg2 = new VerseSegment();
                            // The second part starts one character past the first, assuming a
                            // single space between them; only the first two words of the span
                            // become parts, and neither part gets offsets or a row.
                            seg2.location = segment.location + seg1.length + 1;
                            seg2.length = splitSegment[1].length();
                            seg2.duration = (int) (splitSegment[1].length() * duration2);
                            seg2.startTime = (int) (seg1.startTime + seg1.duration);
                            segmentList.add(seg1);
                            segmentList.add(seg2);
                        } else {
                            segmentList.add(segment);
                        }
                    } else {
                        segmentList.add(segment);
                    }
                }
                segmentCursor.close();
                database.close();
                // Builds one segment per space-separated word. Each word takes location, start
                // offset, start time and row from the current segment, then consumes every segment
                // whose end, location + length, falls within the text built so far, summing their
                // durations and keeping the last end offset. With words "ab cd" and segments
                // ending at 2 and 5, the first word consumes the first segment and the second word
                // consumes the second.
                String[] wordArray = verseText.trim().split(" ");
                ArrayList<VerseSegment> segmentArray2 = new ArrayList<>();
                int num = 0;
                StringBuilder stringBuilder = new StringBuilder();
                for (int wordCount = 0; wordCount < wordArray.length; wordCount++) {
                    VerseSegment verseSegment = new VerseSegment();
                    // If the words outnumber the segments, this lookup throws and the outer catch
                    // leaves verse.segments and verse.wordSegments unset.
                    verseSegment.location = segmentList.get(num).location;
                    verseSegment.length = wordArray[wordCount].length();
                    verseSegment.startOffset = segmentList.get(num).startOffset;
                    verseSegment.startTime = (int) segmentList.get(num).startTime;
                    verseSegment.row = segmentList.get(num).row;
                    verseSegment.duration = 0;
                    stringBuilder.append(wordArray[wordCount]);
                    try {
                        // Running past the last segment throws inside this loop; the catch keeps
                        // the word with what it has gathered so far.
                        while (segmentList.get(num).location + segmentList.get(num).length <= stringBuilder.length()) {
                            verseSegment.duration += segmentList.get(num).duration;
                            verseSegment.endOffset = segmentList.get(num).endOffset;
                            num++;
                        }
                    } catch (Exception ignored) {}
                    // Appending the space keeps the builder's length aligned with character
                    // positions in the verse text.
                    stringBuilder.append(" ");
                    segmentArray2.add(verseSegment);
                }
                verse.wordSegments = segmentArray2;
                verse.segments = segmentList;
            } catch (Exception e) {
                database.close();
                e.printStackTrace();
                e.getMessage();
            }
        }

        return verse;
    }

    /**
     * Returns only the lowest-Id verse on the page, through readVerse without segments, or a
     * default Verse when the page has no rows or the read fails.
     */
    public Verse getVersesOnPage(int sayfa) {
        SQLiteDatabase writableDatabase = this.quranHelper.getReadableDatabase();
        this.database = writableDatabase;
        Cursor query = writableDatabase.query("ayetler", new String[]{"*"}, TimeUtil.concat("Sayfa =", sayfa), null, null, null, "Id", "1");
        Verse verse = new Verse();
        try {
            while (query.moveToNext()) {
                verse = readVerse(query, false);
            }
            query.close();
            this.database.close();
        } catch (Exception ignored) {}
        return verse;
    }

    /**
     * Loads every verse of a surah or of a page, depending on surahMode, in Id order without
     * segments or translations. With fetchSecondaryTranslations set it starts a WordLoadTask for
     * the list on a new thread and returns without waiting, so work done by that task finishes
     * after this call. Query errors are swallowed and leave the list partly or wholly empty.
     */
    public VerseList loadVerses(int surahIdOrPageId, boolean fetchSecondaryTranslations, boolean surahMode) {
        VerseList verseList = new VerseList();
        Cursor cursor;
        // Stored before the thread starts, so attachTranslations sees the mode that matches this
        // list.
        this.bySurah = surahMode;
        try {
            this.database = this.quranHelper.getReadableDatabase();
            if (surahMode) {
                cursor = this.database.query("ayetler", new String[]{"*"}, "Sure =" + surahIdOrPageId, null, null, null, "Id");
            } else {
                cursor = this.database.query("ayetler", new String[]{"*"}, "Sayfa =" + surahIdOrPageId, null, null, null, "Id");
            }
            while (cursor.moveToNext()) {
                verseList.verses.add(readVerse(cursor, false));
            }
            cursor.close();
        } catch (Exception ignored) {}
        this.database.close();
        if (fetchSecondaryTranslations) {
            new Thread(new WordLoadTask(this, verseList)).start();
        }
        return verseList;
    }

    /**
     * Matches rows from one translation table to the verses in list order through a
     * caller-supplied handle that it leaves open. In surah mode it queries ids strictly between
     * surah * 1000 and surah * 1000 + 287, so surah 2 covers 2001 to 2286; in page mode it filters
     * on the table's "Sayfa" column.
     */
    public void attachTranslations(VerseList v, WordEntry wordEntry, SQLiteDatabase db) {
        if (v == null || (v.verses.size() == 0)) {
            return;
        }
        ArrayList verses = v.verses;
        try {
            if (!(verses.size() == 0)) {
                int index = 0;
                Cursor cursor;
                if (this.bySurah) {
                    int surahQ = ((Verse) verses.get(0)).surah * 1000;
                    cursor = db.query(wordEntry.tableName, new String[]{"*"}, "id > " + surahQ + " and id < " + (surahQ + 287), null, null, null, "id");
                } else {
                    cursor = db.query(wordEntry.tableName, new String[]{"*"}, "Sayfa =" + ((Verse) verses.get(0)).page, null, null, null, "id");
                }
                while (cursor.moveToNext()) {
                    SearchHit hit = new SearchHit();
                    hit.translationIndex = wordEntry.rank;
                    hit.verseId = cursor.getInt(cursor.getColumnIndex("id"));
                    hit.text = cursor.getString(cursor.getColumnIndex("text"));
                    // The index advances for every row, so a row is attached only when its id
                    // equals the verse at the same position; a missing row on either side shifts
                    // every later pair, and surplus rows throw and stop the loop through the
                    // catch.
                    if (((Verse) verses.get(index)).id == hit.verseId) {
                        ((Verse) verses.get(index)).translations.add(hit);
                    }
                    index++;
                }
                cursor.close();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Replaces the verse's translation list and fills it with one query per enabled entry, in the
     * order of the translations list. Each attachTranslation call reads this.database, so the
     * translation handle opened here must stay open until the loop ends.
     */
    public void loadTranslations(Verse verse) {
        this.database = this.translationHelper.getReadableDatabase();
        verse.translations = new ArrayList();
        try {
            for (Object next : this.translations) {
                attachTranslation(verse, (WordEntry) next);
            }
        } catch (Exception ignored) {}
        this.database.close();
    }

    /**
     * Attaches word-by-word rows from "kelimeler" to each verse, one query per verse, ordered by
     * "sira". The caller owns the handle and it is not closed here; any exception stops processing
     * of the remaining verses.
     */
    public void attachWords(VerseList v, SQLiteDatabase db) {
        if (v == null || (v.verses.size() == 0)) {
            return;
        }
        ArrayList verses = v.verses;
        try {
            if (!(verses.size() == 0)) {
                int index2 = 0;
                while (index2 < verses.size()) {
                    String[] colArray = {"*"};
                    String targetKey = "ayetid = " + ((Verse) verses.get(index2)).id;
                    SQLiteDatabase db1 = db;
                    Cursor cursor = db1.query("kelimeler", colArray, targetKey, null, null, null, "sira");
                    while (cursor.moveToNext()) {
                        SearchHit hit = new SearchHit();
                        hit.verseId = cursor.getInt(cursor.getColumnIndex("ayetid"));
                        hit.arabic = cursor.getString(cursor.getColumnIndex("ar"));
                        String translationField = "tr";
                        // Language 2 reads "en", 4 "indo", 10 "bn", and every other language, 1
                        // included, reads "tr"; these match the languages loadTranslationList
                        // allows for entry 999.
                        switch (this.language) {
                            case 1:
                            default:
                                break;
                            case 2:
                                translationField = "en";
                                break;
                            case 4:
                                translationField = "indo";
                                break;
                            case 10:
                                translationField = "bn";
                                break;
                        }
                        hit.text = cursor.getString(cursor.getColumnIndex(translationField));
                        ((Verse) verses.get(index2)).words.add(hit);
                    }
                    cursor.close();
                    index2++;
                    db = db1;
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Adds every row of the entry's table whose id equals verse.id, stamping both indexes with the
     * entry's rank. It queries this.database, which must already be an open translation handle,
     * and verse.translations must be non-null; errors are swallowed and the entry is skipped.
     */
    public void attachTranslation(Verse verse, WordEntry wordEntry) {
        if (verse == null) {
            return;
        }
        try {
            Cursor cursor = this.database.query(wordEntry.tableName, new String[]{"*"}, "id =" + verse.id, null, null, null, "id");
            while (cursor.moveToNext()) {
                SearchHit hit = new SearchHit();
                hit.translationIndex = hit.sourceIndex = wordEntry.rank;
                hit.verseId = cursor.getInt(cursor.getColumnIndex("id"));
                hit.text = cursor.getString(cursor.getColumnIndex("text"));
                verse.translations.add(hit);
            }
            cursor.close();
        } catch (Exception ignored) {}
    }

    /**
     * Sets the favorite flag to 1 or 0 for one verse; passing 2255 and true runs "UPDATE ayetler
     * set Favori=1 WHERE Id=2255". No exception handling here, so a failed update reaches the
     * caller and leaves the handle open.
     */
    public void setFavorite(int verseId, boolean favoriyeEkle) {
        this.database = this.quranHelper.getWritableDatabase();
        String t = "UPDATE ayetler set Favori=";
        SQLiteDatabase db = this.database;
        StringBuilder sb = new StringBuilder(favoriyeEkle ? t + 1 : t + 0);
        sb.append(" WHERE Id=");
        sb.append(verseId);
        db.execSQL(sb.toString());
        this.database.close();
    }

    /**
     * Builds bookmarks from every key in the "BOOKMARKS" preference file; the key is the name and,
     * when it is all digits, also the number, otherwise the number is 0. Values are parsed as
     * "dd.MM.yyyy HH:mm:ss" and then as "dd.MM.yyyy"; an entry failing both is skipped. The list
     * is returned in descending order of the long that DateMillisExtractor yields for each
     * bookmark.
     */
    public ArrayList<Bookmark> getBookmarks() {
        ArrayList<Bookmark> arrayList = new ArrayList<>();
        Map<String, ?> all = this.context.getSharedPreferences("BOOKMARKS", Context.MODE_PRIVATE).getAll();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            try {
                Bookmark bookmark = new Bookmark();
                bookmark.name = entry.getKey();
                bookmark.number = entry.getKey().matches("\\d+") ? Integer.parseInt(entry.getKey()) : 0;
                Date data;
                try {
                    data = simpleDateFormat.parse("" + entry.getValue().toString());
                } catch (Exception ignored) {
                    // A value such as "05.03.2021" fails the first pattern and is read here as
                    // midnight of that day; if this parse also fails, the ParseException skips the
                    // entry.
                    data = new SimpleDateFormat("dd.MM.yyyy").parse("" + entry.getValue().toString());
                }
                bookmark.date = data;
                arrayList.add(bookmark);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // reversed turns the ascending comparator into descending order.
        arrayList.sort(Comparator.comparingLong(new DateMillisExtractor()).reversed());
        return arrayList;
    }

    /**
     * Overwrites the "Note" column of the verse's row with verse.getNote(); a failed update is
     * logged and the handle is still closed.
     */
    public void saveNote(Verse verse) {
        SQLiteDatabase writableDatabase = this.quranHelper.getWritableDatabase();
        this.quranHelper.getWritableDatabase();
        this.database = writableDatabase;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Note", verse.getNote());
            this.database.update("ayetler", contentValues, "Id=" + verse.id, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.database.close();
    }

    /**
     * Inserts a memorization row marked active; both timestamps are stored as decimal text that
     * getMemorizations reads back with Long.parseLong. The id column is left out, so SQLite
     * assigns one because it is the integer primary key.
     */
    public void insertMemorization(EzberEntry ezber) {
        this.database = this.quranHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("eklemeZamani", "" + ezber.addedAt);
            values.put("acilmaZamani", "" + ezber.openedAt);
            values.put("isim", ezber.name);
            values.put("ilkAyet", Integer.valueOf(ezber.firstVerse));
            values.put("sonAyet", Integer.valueOf(ezber.lastVerse));
            values.put("aktif", (Integer) 1);
            values.put("acilmaSayisi", Integer.valueOf(ezber.openCount));
            this.database.insert("ezberler", null, values);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.database.close();
    }

    /**
     * Rebuilds the translation list from the "meal<N>" flags. Entries are added in a fixed order:
     * 10, 0, 1 to 22, 68, 23 to 67, 69 to 88, then 999, and each entry's rank equals its index.
     */
    public void loadTranslationList() {
        this.translations = new ArrayList<>();
        // Entry 10, the transliteration, is on by default; its table depends on language.
        if (this.preferences.getBoolean("meal10", true)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(10, this.language);
            entry.rank = 10;
            this.translations.add(entry);
        }
        // Entry 0 defaults to on only when the device language is Turkish; entries 1 to 4 default
        // to off.
        boolean defaultAval = Locale.getDefault().getLanguage().equals("tr");
        if (this.preferences.getBoolean("meal0", defaultAval)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(0, this.language);
            entry.rank = 0;
            this.translations.add(entry);
        }
        if (this.preferences.getBoolean("meal1", false)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(1, this.language);
            entry.rank = 1;
            this.translations.add(entry);
        }
        if (this.preferences.getBoolean("meal2", false)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(2, this.language);
            entry.rank = 2;
            this.translations.add(entry);
        }
        if (this.preferences.getBoolean("meal3", false)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(3, this.language);
            entry.rank = 3;
            this.translations.add(entry);
        }
        if (this.preferences.getBoolean("meal4", false)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(4, this.language);
            entry.rank = 4;
            this.translations.add(entry);
        }
        // From here each entry defaults to on when the device language matches its code, so an
        // English device starts with entries 10 and 5.
        boolean defaultEn = Locale.getDefault().getLanguage().equals("en");
        if (this.preferences.getBoolean("meal5", defaultEn)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(5, this.language);
            entry.rank = 5;
            this.translations.add(entry);
        }
        boolean defaultDe = Locale.getDefault().getLanguage().equals("de");
        if (this.preferences.getBoolean("meal6", defaultDe)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(6, this.language);
            entry.rank = 6;
            this.translations.add(entry);
        }
        boolean defaultEs = Locale.getDefault().getLanguage().equals("es");
        if (this.preferences.getBoolean("meal7", defaultEs)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(7, this.language);
            entry.rank = 7;
            this.translations.add(entry);
        }
        boolean defaultAz = Locale.getDefault().getLanguage().equals("az");
        if (this.preferences.getBoolean("meal8", defaultAz)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(8, this.language);
            entry.rank = 8;
            this.translations.add(entry);
        }
        boolean defaultRu = Locale.getDefault().getLanguage().equals("ru");
        if (this.preferences.getBoolean("meal9", defaultRu)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(9, this.language);
            entry.rank = 9;
            this.translations.add(entry);
        }
        boolean defaultIn = Locale.getDefault().getLanguage().equals("in");
        if (this.preferences.getBoolean("meal11", defaultIn)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(11, this.language);
            entry.rank = 11;
            this.translations.add(entry);
        }
        boolean defaultMs = Locale.getDefault().getLanguage().equals("ms");
        if (this.preferences.getBoolean("meal12", defaultMs)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(12, this.language);
            entry.rank = 12;
            this.translations.add(entry);
        }
        boolean defaultFr = Locale.getDefault().getLanguage().equals("fr");
        if (this.preferences.getBoolean("meal13", defaultFr)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(13, this.language);
            entry.rank = 13;
            this.translations.add(entry);
        }
        boolean defaultNl = Locale.getDefault().getLanguage().equals("nl");
        if (this.preferences.getBoolean("meal14", defaultNl)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(14, this.language);
            entry.rank = 14;
            this.translations.add(entry);
        }
        boolean defaultPt = Locale.getDefault().getLanguage().equals("pt");
        if (this.preferences.getBoolean("meal15", defaultPt)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(15, this.language);
            entry.rank = 15;
            this.translations.add(entry);
        }
        boolean defaultUg = Locale.getDefault().getLanguage().equals("ug");
        if (this.preferences.getBoolean("meal16", defaultUg)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(16, this.language);
            entry.rank = 16;
            this.translations.add(entry);
        }
        boolean defaultUr = Locale.getDefault().getLanguage().equals("ur");
        if (this.preferences.getBoolean("meal17", defaultUr)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(17, this.language);
            entry.rank = 17;
            this.translations.add(entry);
        }
        boolean defaultBn = Locale.getDefault().getLanguage().equals("bn");
        if (this.preferences.getBoolean("meal18", defaultBn)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(18, this.language);
            entry.rank = 18;
            this.translations.add(entry);
        }
        boolean defaultZh = Locale.getDefault().getLanguage().equals("zh");
        if (this.preferences.getBoolean("meal19", defaultZh)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(19, this.language);
            entry.rank = 19;
            this.translations.add(entry);
        }
        boolean defaultFa = Locale.getDefault().getLanguage().equals("fa");
        if (this.preferences.getBoolean("meal20", defaultFa)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(20, this.language);
            entry.rank = 20;
            this.translations.add(entry);
        }
        boolean defaultSq = Locale.getDefault().getLanguage().equals("sq");
        if (this.preferences.getBoolean("meal21", defaultSq)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(21, this.language);
            entry.rank = 21;
            this.translations.add(entry);
        }
        boolean defaultSw = Locale.getDefault().getLanguage().equals("sw");
        if (this.preferences.getBoolean("meal22", defaultSw)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(22, this.language);
            entry.rank = 22;
            this.translations.add(entry);
        }
        boolean defaultKu = Locale.getDefault().getLanguage().equals("ku");
        if (this.preferences.getBoolean("meal68", defaultKu)) {
            WordEntry entry = new WordEntry();
            entry.tableName = getTranslationTable(68, this.language);
            entry.rank = 68;
            this.translations.add(entry);
        }
        // Entries 23 to 67 default to off; 68 was already handled above, so the loops skip it.
        for (int translationIndex = 23; translationIndex < 68; translationIndex++) {
            if (this.preferences.getBoolean("meal" + translationIndex, false)) {
                WordEntry t = new WordEntry();
                t.tableName = getTranslationTable(translationIndex, this.language);
                t.rank = translationIndex;
                this.translations.add(t);
            }
        }
        for (int translationIndex = 69; translationIndex < 89; translationIndex++) {
            if (this.preferences.getBoolean("meal" + translationIndex, false)) {
                WordEntry t = new WordEntry();
                t.tableName = getTranslationTable(translationIndex, this.language);
                t.rank = translationIndex;
                this.translations.add(t);
            }
        }
        // Entry 999 is added only for languages 1, 2, 4 and 10, the ones attachWords has a column
        // for.
        if (this.preferences.getBoolean("meal999", false) && (this.language == 1 || this.language == 2 || this.language == 4 || this.language == 10)) {
            WordEntry s = new WordEntry();
            s.tableName = getTranslationTable(999, this.language);
            s.rank = 999;
            this.translations.add(s);
        }
    }

    /**
     * Returns every verse with a positive "Favori" value, in Id order, without segments; errors
     * are swallowed and give an empty or partial list.
     */
    public ArrayList<Verse> getFavorites() {
        ArrayList<Verse> arrayList = new ArrayList<>();
        try {
            this.database = this.quranHelper.getReadableDatabase();
            Cursor cursor = this.database.query("ayetler", new String[]{"*"}, "Favori > 0", null, null, null, "Id");
            while (cursor.moveToNext()) {
                arrayList.add(readVerse(cursor, false));
            }
            cursor.close();
            this.database.close();
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * The filter excludes null, empty and literal "null" notes, the same values readVerse turns
     * into an empty note.
     */
    public ArrayList<Verse> getNotedVerses() {
        ArrayList<Verse> arrayList = new ArrayList<>();
        try {
            this.database = this.quranHelper.getReadableDatabase();
            Cursor cursor = this.database.query("ayetler", new String[]{"*"}, "Note is not null and Note != '' and Note != 'null'", null, null, null, "Id");
            while (cursor.moveToNext()) {
                arrayList.add(readVerse(cursor, false));
            }
            cursor.close();
            this.database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Attaches one translation table's text to each AyahTag, with one query per tag; tag surah 18,
     * ayah 10 looks up id 18010. An exception stops the remaining tags, and the handle is closed
     * either way.
     */
    public void attachTranslationToVerses(ArrayList list, WordEntry wordEntry) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.database = this.translationHelper.getReadableDatabase();
        try {
            for (int i = 0; i < list.size(); i++) {
                Cursor cursor = this.database.query(wordEntry.tableName, new String[]{"*"}, "id =" + ((((AyahTag) list.get(i)).surah * 1000) + ((AyahTag) list.get(i)).ayah), null, null, null, "id");
                while (cursor.moveToNext()) {
                    SearchHit hit = new SearchHit();
                    hit.translationIndex = wordEntry.rank;
                    hit.verseId = cursor.getInt(cursor.getColumnIndex("id"));
                    hit.text = cursor.getString(cursor.getColumnIndex("text"));
                    ((AyahTag) list.get(i)).translations.add(hit);
                }
                cursor.close();
            }
        } catch (Exception ignored) {}
        this.database.close();
    }

    /**
     * Loads one verse by id, with segments only when the positions helper exists and reqAudio is
     * set. When the helper reports no database the default Verse is returned at once, before the
     * id fallback applies; a missing row sets the id to 114007.
     */
    public Verse getVerseById(int verseId, boolean reqAudio) {
        Verse verse = new Verse();
        if (!this.quranHelper.databaseExists) {
            return verse;
        }
        SQLiteDatabase database = this.quranHelper.getReadableDatabase();
        try {
            Cursor cursor = database.query("ayetler", new String[]{"*"}, "Id =" + verseId, null, null, null, "Id", "1");
            while (cursor.moveToNext()) {
                verse = readVerse(cursor, this.positionHelper != null && reqAudio);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the local handle, so a query failure still releases it.
            database.close();
        }
        if (verse.id == 0) {
            verse.id = 114007;
        }
        return verse;
    }

    /**
     * Returns the audio part for one verse of the current reciter, with time in milliseconds.
     * Reciters below 9 use the stored seconds directly, the others divide by the reciter id and
     * double first; reciter 12 with time 3.0 gives 3.0 / 12 * 2 = 0.5 seconds, that is 500 ms.
     * With several rows the last one wins, and with none a placeholder uses the ayah number as
     * part and time 0.
     */
    public AudioInfo getAudioPart(int ayet, int sure) {
        int reciterId = this.reciterId;
        AudioInfo audioInfo = null;
        try {
            SQLiteDatabase readableDatabase = this.quranHelper.getReadableDatabase();
            this.database = readableDatabase;
            Cursor query = readableDatabase.query("audioparts", new String[]{"*"}, "surah = " + sure + " and reciter =" + reciterId + " and verse= " + ayet + " ", null, null, null, null);
            while (query.moveToNext()) {
                AudioInfo audioInfo2 = new AudioInfo();
                audioInfo2.part = query.getInt(query.getColumnIndex("part"));
                audioInfo2.surah = query.getInt(query.getColumnIndex("surah"));
                audioInfo2.time = (int) (((double) 1000) * ((double) (reciterId < 9 ? query.getDouble(query.getColumnIndex("time")) : (query.getDouble(query.getColumnIndex("time")) / ((double) reciterId)) * 2.0d)));
                audioInfo2.reciter = reciterId;
                audioInfo = audioInfo2;
            }
            query.close();
            // The placeholder is built only after a successful query; if an exception happens
            // first, null is returned.
            if (audioInfo == null) {
                audioInfo = new AudioInfo();
                audioInfo.part = ayet;
                audioInfo.reciter = reciterId;
                audioInfo.surah = sure;
                audioInfo.time = 0;
            }
            this.database.close();
        } catch (Exception ignored) {}
        return audioInfo;
    }

    /**
     * Lists the audio parts for verse ids from baslangic to bitis inclusive. The special reciter
     * gets one entry per verse with part equal to the ayah, plus a part 0 entry before each ayah
     * 1; ids 1001 to 1002 give (1,0), (1,1), (1,2). Other reciters read "audioparts" by surah *
     * 1000 + verse, and repeated surah-and-part pairs in a row are collapsed into one.
     */
    public ArrayList<AudioInfo> getAudioParts(int baslangic, int bitis) {
        ArrayList<AudioInfo> arrayList = new ArrayList<>();
        AudioInfo lastPart = new AudioInfo();
        this.database = this.quranHelper.getReadableDatabase();
        int reciterId = this.reciterId;
        boolean specialReciter = isSpecialReciter(reciterId);
        try {
            if (specialReciter) {
                // No ORDER BY is given, so entries follow the order the database returns rows in.
                Cursor baslangicCursor = this.database.query("ayetler", new String[]{"*"}, "Id >= " + baslangic + " and Id <= " + bitis, null, null, null, null);
                while (baslangicCursor.moveToNext()) {
                    int surah = baslangicCursor.getInt(baslangicCursor.getColumnIndex("Sure"));
                    int ayah = baslangicCursor.getInt(baslangicCursor.getColumnIndex("Ayet"));
                    if (ayah == 1) {
                        AudioInfo joinedAudioInfo = new AudioInfo();
                        joinedAudioInfo.part = 0;
                        joinedAudioInfo.surah = surah;
                        joinedAudioInfo.reciter = reciterId;
                        arrayList.add(joinedAudioInfo);
                    }
                    AudioInfo baslangicSesi = new AudioInfo();
                    baslangicSesi.part = ayah;
                    baslangicSesi.surah = surah;
                    baslangicSesi.reciter = reciterId;
                    arrayList.add(baslangicSesi);
                }
                baslangicCursor.close();
            } else {
                Cursor query = this.database.rawQuery("Select * from audioparts WHERE reciter =" + reciterId + " and ( surah *1000) + verse >=" + baslangic + " and ( surah *1000) + verse <=" + bitis, null);
                try {
                    while (query.moveToNext()) {
                        AudioInfo baslangicSesi2 = new AudioInfo();
                        baslangicSesi2.part = query.getInt(query.getColumnIndex("part"));
                        baslangicSesi2.surah = query.getInt(query.getColumnIndex("surah"));
                        baslangicSesi2.reciter = reciterId;
                        // Only consecutive duplicates are collapsed; lastPart starts as a blank
                        // AudioInfo, so the first row is kept unless it equals that blank's
                        // fields.
                        if (!(baslangicSesi2.surah == lastPart.surah && baslangicSesi2.part == lastPart.part)) {
                            arrayList.add(baslangicSesi2);
                            lastPart = baslangicSesi2;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    query.close();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.database.close();
        return arrayList;
    }

    /**
     * Returns the lowest-Id verse of the juz; on a query failure it returns a default Verse with
     * id 1001.
     */
    public Verse getFirstVerseOfJuz(int cuz) {
        Verse verse = new Verse();
        try {
            this.database = this.quranHelper.getReadableDatabase();
            Cursor cursor = this.database.query("ayetler", new String[]{"*"}, "Cuz =" + cuz, null, null, null, "Id", "1");
            while (cursor.moveToNext()) {
                verse = readVerse(cursor, false);
            }
            cursor.close();
            this.database.close();
            return verse;
        } catch (Exception exception) {
            verse.id = 1001;
            exception.printStackTrace();
            return verse;
        }
    }

    /**
     * Returns the highest-Id verse of the juz, or a default Verse if the query fails.
     */
    public Verse getLastVerseOfJuz(int cuz) {
        Verse verse = new Verse();
        try {
            this.database = this.quranHelper.getReadableDatabase();
            Cursor cursor = this.database.query("ayetler", new String[]{"*"}, "Cuz =" + cuz, null, null, null, "Id desc", "1");
            while (cursor.moveToNext()) {
                verse = readVerse(cursor, false);
            }
            cursor.close();
            this.database.close();
            return verse;
        } catch (Exception exception) {
            exception.printStackTrace();
            return verse;
        }
    }

    /**
     * Creates the memorization table on first use and seeds one entry for verses 1001 to 1007,
     * named from the first surah name and a suffix for language 1 or a prefix otherwise. It then
     * returns all rows when includeInactive is true, since aktif > -1 matches both 0 and 1, or
     * only rows with aktif above 0 otherwise.
     */
    public ArrayList<EzberEntry> getMemorizations(boolean includeInactive) {
        if (!tableExists("ezberler")) {
            SQLiteDatabase writableDatabase = this.quranHelper.getWritableDatabase();
            this.database = writableDatabase;
            try {
                // A failed CREATE is only logged, and the seed insert below still runs.
                writableDatabase.execSQL("CREATE TABLE ezberler (id integer NOT NULL,eklemeZamani text NOT NULL,acilmaZamani text NOT NULL,isim text NOT NULL,ilkAyet integer NOT NULL,sonAyet integer NOT NULL,aktif integer NOT NULL,acilmaSayisi integer NOT NULL,PRIMARY KEY(id));");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            this.database.close();
            EzberEntry ezber = new EzberEntry();
            if (this.language == 1) {
                ezber.name = this.context.getResources().getStringArray(R.array.sureadlari)[0] + " " + this.context.getString(R.string.surasinin_sonu);
            } else {
                ezber.name = this.context.getString(R.string.sonuna_kadar) + " " + this.context.getResources().getStringArray(R.array.sureadlari)[0];
            }
            // Only addedAt gets the current time; openedAt keeps the entry's default and is stored
            // as text like the other timestamp.
            ezber.addedAt = Calendar.getInstance().getTimeInMillis();
            ezber.firstVerse = 1001;
            ezber.lastVerse = 1007;
            ezber.openCount = 0;
            insertMemorization(ezber);
        }
        ArrayList<EzberEntry> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase readableDatabase = this.quranHelper.getReadableDatabase();
            this.database = readableDatabase;
            Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM ezberler WHERE aktif>" + (includeInactive ? -1 : 0), null);
            while (rawQuery.moveToNext()) {
                EzberEntry ezber2 = new EzberEntry();
                ezber2.id = rawQuery.getInt(rawQuery.getColumnIndex("id"));
                // Both timestamp columns must hold decimal text; a non-numeric value throws, and
                // the catch returns only the rows read before it.
                ezber2.addedAt = Long.parseLong(rawQuery.getString(rawQuery.getColumnIndex("eklemeZamani")));
                ezber2.openedAt = Long.parseLong(rawQuery.getString(rawQuery.getColumnIndex("acilmaZamani")));
                ezber2.name = rawQuery.getString(rawQuery.getColumnIndex("isim"));
                ezber2.firstVerse = rawQuery.getInt(rawQuery.getColumnIndex("ilkAyet"));
                ezber2.lastVerse = rawQuery.getInt(rawQuery.getColumnIndex("sonAyet"));
                rawQuery.getInt(rawQuery.getColumnIndex("aktif"));
                ezber2.openCount = rawQuery.getInt(rawQuery.getColumnIndex("acilmaSayisi"));
                arrayList.add(ezber2);
            }
            rawQuery.close();
            this.database.close();
        } catch (Exception exception2) {
            exception2.printStackTrace();
            this.database.close();
        }
        return arrayList;
    }
}
