/*
 * Keeps ad templates in the "ugen_template" table, with a small in-memory LRU copy held by
 * TemplateStore, and also supplies many other interface callbacks in one class. Templates enter
 * through saveTemplate, which upserts the row and then calls trimCache. Reads go through
 * loadTemplate, fetchTemplateData and loadTemplatesByRit, which fill the cache from database rows.
 * Cache gets and puts in these static methods are wrapped in synchronized(templateStore.lock), the
 * state they share with TemplateStore. The remaining methods stand alone: load-retry rules,
 * animator building, request-body encoding, binder wrapping, bundle decoding, and callbacks with
 * empty or constant bodies.
 */
package app.template.cache;

import app.io.StringUtils2;

import codec.ColorGradientDrawable;
import codec.HijriCalendar;

import loading.BitmapGradientDrawable;
import loading.FallbackOptions;
import loading.FallbackSelection;
import loading.HttpStatusException;
import loading.NonRetryableException;
import loading.PagerTouchListener;
import loading.SoundPickerDialog;
import loading.SourceReadException;

import http.BinaryBody;
import http.BroadcastRegistry;
import http.ModeChangeListener;

import media.ChunkIterator;

import app.crypto.LinkTracker;

import ui.AddButtonClickListener;

import images.BitmapCallback;

import app.util.ThreadConfig;

import session.ResumePlaybackTask;

import extractor.ExtractorsFactory;
import extractor.Extractor;

import ads.AdSettings;
import ads.util.AppContextHolder;
import ads.util.ReportUtils;

import app.playback.AdValuesMapper;
import app.playback.PlaybackPositionInfo;
import playback.PlayerEventListener;

import core.AppContext;
import core.StorageService;

import appbar.AppBarOffsetListener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.openadsdk.core.NXR.LD.Z_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.C4_2;
import com.google.android.gms.internal.ads.Fc_2;
import com.google.android.gms.internal.ads.Ha_2;
import com.google.android.gms.internal.ads.Kb_2;
import com.google.android.gms.internal.ads.Z3_2;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.Z6_2;
import com.google.android.gms.internal.ads.xb_2;

import remote.CallbackBinder;
import com.google.android.gms.common.internal.GmsClient;
import remote.ServiceBinder;
import remote.ServiceConstants;
import remote.ServiceProxy;

import screens.DrawerScreen;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import integrity.BinderAdapter;
import integrity.IntegrityService;
import integrity.IntegrityServiceProxy;
import integrity.IntegrityServiceStub;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.TaskSource;

import app.settings.ConfigManager;
import settings.MenuItemClickListener;

import app.animation.AnimationMode;
import app.animation.AnimationModeMapper;
import app.animation.AnimatorProvider;
import app.animation.CompleteAnimatorHolder;
import app.animation.GrowAnimatorHolder;
import app.animation.RotateAnimatorHolder;
import app.animation.ShrinkAnimatorHolder;

import adstate.AdGroupState;
import adstate.AdScheduleState;

import ping.LogThread;
import ping.PingResult;

import eventlog.LogConfigEntry;

import app.cursor.MapCursor;
import app.database.DatabaseHelper;

import reporting.ReportClient;

import app.cache.ProviderConstants;

import encoding.TextEncodings;

import buffers.ByteArrays;

import formats.StreamReader;

import transitions.ImageTransition;

import progress.ProgressListener;

import filters.EntryFilter;

import app.pool.Factory;

import dialogs.CancelClickListener;

public final class TemplateAdManager implements ColorGradientDrawable, AddButtonClickListener, PagerTouchListener,
        ChunkIterator, ExtractorsFactory, BitmapCallback, Bundleable.Creator, EntryFilter, ResumePlaybackTask,
        ProgressListener, AppBarOffsetListener, Z_2, Z6_2, Z3_2, Z5_2, Fc_2, BinderAdapter, RemoteCall, Factory,
        MenuItemClickListener, CancelClickListener {

    /**
     * Lazily created by getInstance; volatile so the double-checked read outside the lock sees a
     * fully built instance.
     */
    public static volatile TemplateAdManager instance;
    /**
     * Set by getDatabase and reused afterwards; if the lookup throws it stays null and the lookup
     * is tried again on the next call.
     */
    public static StorageService database;

    /**
     * Both constructors that take arguments ignore them; instances carry no state of their own.
     */
    public TemplateAdManager(PlaybackPositionInfo positionInfo, Player.Commands commands) {
    }

    public TemplateAdManager(Object obj) {
    }

    public TemplateAdManager() {
    }

    // Loads all templates into the cache and deletes the oldest ones once the stored count exceeds the limit.
    public static void trimCache() {
        // The limit caps how many rows may stay in the table; a limit of zero or less falls back
        // to 100.
        int limit = ConfigManager.getInstance().getTemplateCacheLimit();
        if (limit <= 0) {
            limit = 100;
        }
        TemplateStore templateStore = TemplateStore.getInstance();
        templateStore.getClass();
        // Collects every complete row so the oldest can be chosen after the cursor is closed.
        ArrayList arrayList = new ArrayList();
        // Queries the whole table with no selection, so every stored template is read.
        MapCursor cursor = new MapCursor(DatabaseHelper.query(AppContextHolder.getContext(), "ugen_template", null, null));
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Column indexes are looked up per row; a row is used only if id, md5, url,
                    // data and update_time all exist, while rit is optional and becomes null when
                    // absent.
                    int idColumn = cursor.getColumnIndex("id");
                    int md5Column = cursor.getColumnIndex("md5");
                    int urlColumn = cursor.getColumnIndex("url");
                    int dataColumn = cursor.getColumnIndex("data");
                    int updateTimeColumn = cursor.getColumnIndex("update_time");
                    if (idColumn != -1 && md5Column != -1 && urlColumn != -1 && updateTimeColumn != -1 && dataColumn != -1) {
                        int ritColumn = cursor.getColumnIndex("rit");
                        String rit = ritColumn != -1 ? cursor.getString(ritColumn) : null;
                        String id = cursor.getString(idColumn);
                        String md5 = cursor.getString(md5Column);
                        String url = cursor.getString(urlColumn);
                        String data = cursor.getString(dataColumn);
                        Long updateTime = Long.valueOf(cursor.getLong(updateTimeColumn));
                        TemplateEntry templateEntry = new TemplateEntry();
                        templateEntry.id = id;
                        templateEntry.md5 = md5;
                        templateEntry.url = url;
                        templateEntry.data = data;
                        templateEntry.rit = rit;
                        templateEntry.updateTime = updateTime;
                        arrayList.add(templateEntry);
                        // Each row is also pushed into the LRU cache, which keeps only the last 20
                        // ids put, so a full scan leaves the cache holding the last rows read.
                        synchronized (templateStore.lock) {
                            templateStore.cache.put(id, templateEntry);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
        } finally {
            // Closed even when reading fails; a failure ends the scan quietly, and the rows
            // gathered so far still drive the trimming below.
            cursor.close();
        }
        // Nothing is deleted when the table holds no more rows than the limit, e.g. 100 rows with
        // limit 100.
        if (arrayList.isEmpty() || limit >= arrayList.size()) {
            arrayList.size();
            return;
        }
        // Trims down to three quarters of the limit rather than to the limit itself: with limit
        // 100 and 130 rows, 130 - 75 = 55 of the oldest rows are removed, leaving 75.
        int size = (int) (arrayList.size() - (limit * 0.75f));
        if (size > 0) {
            // The TreeMap orders entries by update time ascending, so its first entries are the
            // oldest.
            TreeMap<Long, TemplateEntry> treeMap = new TreeMap<>();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                TemplateEntry templateEntry2 = (TemplateEntry) it.next();
                treeMap.put(templateEntry2.updateTime, templateEntry2);
            }
            HashSet hashSet = new HashSet();
            int taken = 0;
            // Takes ids from the first size entries in time order; later entries are walked but
            // skipped.
            for (Map.Entry<Long, TemplateEntry> entry : treeMap.entrySet()) {
                if (entry != null && taken < size) {
                    taken++;
                    TemplateEntry entryValue = entry.getValue();
                    if (entryValue != null) {
                        hashSet.add(entryValue.id);
                    }
                }
            }
            // A failed delete is swallowed here and does not reach the caller.
            try {
                TemplateStore.getInstance().deleteByIds(hashSet);
            } catch (Throwable th2) {
                th2.getMessage();
            }
        }
    }

    /**
     * Stamps the entry with the current time so it counts as newest in trimCache, upserts it
     * through TemplateStore.save, then trims the table.
     */
    public static void saveTemplate(String url, String md5, String rit, String data, String id) {
        TemplateEntry templateEntry = new TemplateEntry();
        templateEntry.url = url;
        templateEntry.rit = rit;
        templateEntry.data = data;
        templateEntry.md5 = md5;
        templateEntry.id = id;
        templateEntry.updateTime = Long.valueOf(System.currentTimeMillis());
        TemplateStore.getInstance().save(templateEntry);
        trimCache();
    }

    /**
     * Double-checked lazy lookup locked on AppContext's tracker object; any exception is swallowed
     * and the current, possibly null, field is returned.
     */
    public static StorageService getDatabase() {
        try {
            if (database == null) {
                synchronized ((LinkTracker) AppContext.getInstance().tracker) {
                    if (database == null) {
                        database = DatabaseHelper.getService(AppContextHolder.getContext());
                    }
                }
            }
            return database;
        } catch (Exception unused) {
            return database;
        }
    }

    /**
     * Double-checked lazy singleton; the class monitor ensures only one instance is created even
     * when first calls race.
     */
    public static TemplateAdManager getInstance() {
        if (instance == null) {
            synchronized (TemplateAdManager.class) {
                if (instance == null) {
                    instance = new TemplateAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up by id and requires the stored md5 to match the given one; either argument empty gives null.
     */
    public static TemplateEntry loadTemplate(String id, String md5) {
        TemplateEntry templateEntry;
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(md5)) {
            return null;
        }
        TemplateStore templateStore = TemplateStore.getInstance();
        templateStore.getClass();
        if (!TextUtils.isEmpty(id)) {
            synchronized (templateStore.lock) {
                templateEntry = templateStore.cache.get(id);
            }
            // A cached entry with a different md5 is evicted and null is returned at once, without
            // checking the table for a newer row.
            if (templateEntry != null) {
                if (!TextUtils.equals(md5, templateEntry.md5)) {
                    templateStore.removeFromCache(id);
                    return null;
                }
                return templateEntry;
            }
            // On a cache miss the query filters on both id and md5, so a row with a different md5
            // is not returned.
            MapCursor cursor = new MapCursor(DatabaseHelper.query(AppContextHolder.getContext(), "ugen_template", "id=? AND md5=?", new String[]{id, md5}));
            try {
                if (cursor.moveToFirst()) {
                    TemplateEntry templateEntry2;
                    do {
                        int idColumn = cursor.getColumnIndex("id");
                        int md5Column = cursor.getColumnIndex("md5");
                        int urlColumn = cursor.getColumnIndex("url");
                        int dataColumn = cursor.getColumnIndex("data");
                        int updateTimeColumn = cursor.getColumnIndex("update_time");
                        // A missing required column or an empty data value makes the whole lookup
                        // return null; the cursor is still closed by finally.
                        if (idColumn == -1 || md5Column == -1 || urlColumn == -1 || updateTimeColumn == -1 || dataColumn == -1) {
                            return null;
                        }
                        int ritColumn = cursor.getColumnIndex("rit");
                        String storedId = cursor.getString(idColumn);
                        String storedMd5 = cursor.getString(md5Column);
                        String storedUrl = cursor.getString(urlColumn);
                        String storedData = cursor.getString(dataColumn);
                        if (TextUtils.isEmpty(storedData)) {
                            return null;
                        }
                        String storedRit = ritColumn != -1 ? cursor.getString(ritColumn) : null;
                        Long updateTime = Long.valueOf(cursor.getLong(updateTimeColumn));
                        templateEntry2 = new TemplateEntry();
                        templateEntry2.id = storedId;
                        templateEntry2.md5 = storedMd5;
                        templateEntry2.data = storedData;
                        templateEntry2.url = storedUrl;
                        templateEntry2.rit = storedRit;
                        templateEntry2.updateTime = updateTime;
                        // Every matching row is cached; if several rows match, the entry built
                        // from the last one read is returned and also cached last.
                        synchronized (templateStore.lock) {
                            templateStore.cache.put(storedId, templateEntry2);
                        }
                    } while (cursor.moveToNext());
                    return templateEntry2;
                }
            } catch (Throwable th) {
            } finally {
                // Read failures are swallowed and fall through to the null return.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The cache key is prefix and id joined by an underscore, e.g. "a" and "b" give "a_b"; md5 is
     * the expected md5.
     */
    public static String fetchTemplateData(String prefix, String id, String md5) {
        TemplateEntry templateEntry = loadTemplate(prefix + "_" + id, md5);
        if (templateEntry == null) {
            return null;
        }
        // The entry from loadTemplate is the same object held in the cache, so refreshing its
        // updateTime also changes the cached copy; the entry is then handed to a DatabaseProvider
        // task through ThreadConfig.submit.
        templateEntry.updateTime = Long.valueOf(System.currentTimeMillis());
        ThreadConfig.submit(new DatabaseProvider(templateEntry), 10);
        return templateEntry.data;
    }

    /**
     * Returns the entries of every row whose rit matches: null for an empty rit, and an empty set
     * when nothing matches; rows read before a failure stay in the set.
     */
    public static HashSet loadTemplatesByRit(String rit) {
        if (TextUtils.isEmpty(rit)) {
            return null;
        }
        TemplateStore templateStore = TemplateStore.getInstance();
        templateStore.getClass();
        if (TextUtils.isEmpty(rit)) {
            return null;
        }
        // TemplateEntry does not override equals, so the set holds entries by identity.
        HashSet hashSet = new HashSet();
        MapCursor cursor = new MapCursor(DatabaseHelper.query(AppContextHolder.getContext(), "ugen_template", "rit=?", new String[]{rit}));
        try {
            if (cursor.moveToFirst()) {
                do {
                    int idColumn = cursor.getColumnIndex("id");
                    if (idColumn != -1) {
                        String id = cursor.getString(idColumn);
                        if (!TextUtils.isEmpty(id)) {
                            TemplateEntry templateEntry2;
                            synchronized (templateStore.lock) {
                                templateEntry2 = templateStore.cache.get(id);
                            }
                            // An entry already cached for the id is reused as-is instead of being
                            // rebuilt from the row, so the set may mix cached objects with fresh
                            // ones.
                            if (templateEntry2 != null) {
                                hashSet.add(templateEntry2);
                            } else {
                                TemplateEntry templateEntry3 = new TemplateEntry();
                                int dataColumn = cursor.getColumnIndex("data");
                                if (dataColumn != -1) {
                                    String data = cursor.getString(dataColumn);
                                    // Rows with no data are left out; md5, url and update_time are
                                    // copied only when their columns exist, otherwise those fields
                                    // stay null.
                                    if (!TextUtils.isEmpty(data)) {
                                        templateEntry3.data = data;
                                        templateEntry3.id = id;
                                        templateEntry3.rit = rit;
                                        int md5Column = cursor.getColumnIndex("md5");
                                        int urlColumn = cursor.getColumnIndex("url");
                                        int updateTimeColumn = cursor.getColumnIndex("update_time");
                                        if (md5Column != -1) {
                                            templateEntry3.md5 = cursor.getString(md5Column);
                                        }
                                        if (urlColumn != -1) {
                                            templateEntry3.url = cursor.getString(urlColumn);
                                        }
                                        if (updateTimeColumn != -1) {
                                            templateEntry3.updateTime = Long.valueOf(cursor.getLong(updateTimeColumn));
                                        }
                                        hashSet.add(templateEntry3);
                                        synchronized (templateStore.lock) {
                                            templateStore.cache.put(id, templateEntry3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
        } finally {
            cursor.close();
        }
        return hashSet;
    }

    public static String getAdLogEventUrl() {
        return StringUtils2.concat(new StringBuilder(), ProviderConstants.contentUri, "/ad_log_event/");
    }

    public static ValueAnimator createAnimator(AnimationMode animationMode, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Animator.AnimatorListener animatorListener) {
        AnimatorProvider growAnimatorHolder;
        ValueAnimator animatorOfFloat;
        DecelerateInterpolator decelerateInterpolator;
        // Case numbers come from AnimationModeMapper's table indexed by the mode's ordinal, not
        // from the ordinal itself.
        int mode = AnimationModeMapper.$SwitchMap$animations$AnimationMode[animationMode.ordinal()];
        // Case 1 spins from 0 to 360 over 2000 ms linearly and restarts forever; it is the only
        // branch that does not attach animatorListener.
        if (mode == 1) {
            ShrinkAnimatorHolder shrinkHolder = new ShrinkAnimatorHolder();
            growAnimatorHolder = shrinkHolder;
            animatorOfFloat = ValueAnimator.ofFloat(0.0f, 360.0f);
            shrinkHolder.animator = animatorOfFloat;
            animatorOfFloat.setInterpolator(new LinearInterpolator());
            animatorOfFloat.setDuration(2000L);
            animatorOfFloat.addUpdateListener(animatorUpdateListener);
            animatorOfFloat.setRepeatCount(ValueAnimator.INFINITE);
            animatorOfFloat.setRepeatMode(ValueAnimator.RESTART);
        } else {
            // Cases 2 and 3 share the tail below: case 2 grows from 20 to 300 and case 3 shrinks
            // from 300 to 20, each decelerating over 1000 ms.
            if (mode == 2) {
                GrowAnimatorHolder growHolder = new GrowAnimatorHolder();
                growAnimatorHolder = growHolder;
                animatorOfFloat = ValueAnimator.ofFloat(20.0f, 300.0f);
                growHolder.animator = animatorOfFloat;
                decelerateInterpolator = new DecelerateInterpolator();
            } else if (mode != 3) {
                RotateAnimatorHolder rotateAnimatorHolder = new RotateAnimatorHolder();
                ValueAnimator animatorOfFloat2 = ValueAnimator.ofFloat(300.0f, 20.0f);
                rotateAnimatorHolder.animator = animatorOfFloat2;
                animatorOfFloat2.setInterpolator(new DecelerateInterpolator());
                animatorOfFloat2.setDuration(2000L);
                animatorOfFloat2.addUpdateListener(animatorUpdateListener);
                animatorOfFloat2.addListener(animatorListener);
                return rotateAnimatorHolder.getAnimator();
            }
            else {
                CompleteAnimatorHolder completeHolder = new CompleteAnimatorHolder();
                growAnimatorHolder = completeHolder;
                animatorOfFloat = ValueAnimator.ofFloat(300.0f, 20.0f);
                completeHolder.animator = animatorOfFloat;
                decelerateInterpolator = new DecelerateInterpolator();
            }
            animatorOfFloat.setInterpolator(decelerateInterpolator);
            animatorOfFloat.setDuration(1000L);
            animatorOfFloat.addUpdateListener(animatorUpdateListener);
            animatorOfFloat.addListener(animatorListener);
        }
        return growAnimatorHolder.getAnimator();
    }

    public static BinaryBody createStringRequestBody(String text, ModeChangeListener modeChangeListener) {
        // The encoding starts as TextEncodings.DEFAULT and is replaced only by a charset that the
        // media type declares.
        Charset charset = TextEncodings.DEFAULT;
        if (modeChangeListener != null) {
            Pattern pattern = ModeChangeListener.PATTERN;
            Charset charset1 = modeChangeListener.charset(null);
            // With no declared charset, the media type is reparsed with "; charset=utf-8"
            // appended, and the text is still encoded with the default charset.
            if (charset1 == null) {
                modeChangeListener = BroadcastRegistry.parse(modeChangeListener + "; charset=utf-8");
            } else {
                charset = charset1;
            }
        }
        // Encodes the whole string and passes offset 0 with the full byte length, which always
        // satisfies newRequestBody's bounds check.
        byte[] bytes = text.getBytes(charset);
        return newRequestBody(0, bytes.length, modeChangeListener, bytes);
    }

    public static BinaryBody newRequestBody(int offset, int byteCount, ModeChangeListener modeChangeListener, byte[] content) {
        byte[] defaultBytes = ByteArrays.DEFAULT;
        long length = content.length;
        long j = offset;
        long j2 = byteCount;
        // Rejects out-of-range slices: OR-ing the two values is negative if either one is, and the
        // test length - offset < count avoids an overflowing sum; e.g. length 10, offset 4, count
        // 7 throws because 10 - 4 = 6 < 7.
        if ((j | j2) < 0 || j > length || length - j < j2) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new BinaryBody(byteCount, offset, modeChangeListener, content);
    }

    /**
     * These callbacks have empty bodies and ignore every event passed to them.
     */
    @Override
    public void onProgress(long j, long j2, long j3, boolean z, boolean z2) {
    }

    @Override
    public void onError(String str, Throwable th) {
    }

    @Override
    public void onFailure(Throwable th, String str, float f) {
    }

    @Override
    public void onBitmap(Bitmap bitmap, ImageTransition transition) {
    }

    @Override
    public Object asIntegrityService(IBinder iBinder) {
        Object service;
        int i = IntegrityServiceStub.MARKER;
        if (iBinder == null) {
            return null;
        }
        // When the binder belongs to this process and already implements IntegrityService it is
        // returned directly; otherwise calls go through an IntegrityServiceProxy bound to the same
        // descriptor string.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService");
        if (localInterface instanceof IntegrityService) {
            service = (IntegrityService) localInterface;
        } else {
            service = new IntegrityServiceProxy(iBinder, "com.google.android.play.core.integrity.protocol.IIntegrityService");
        }
        return service;
    }

    // Parses a JSON object of keys to percentages; values outside 0..100 are skipped.
    @Override
    public Object LD(String encodedString) {
        // An empty input returns the shared ConfigManager.DEFAULT_PERCENTAGES object rather than a
        // new map.
        if (TextUtils.isEmpty(encodedString)) {
            return ConfigManager.DEFAULT_PERCENTAGES;
        }
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        try {
            JSONObject jSONObject = new JSONObject(encodedString);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // optInt falls back to 100 when a value cannot be read as an int, so
                // {"a":50,"b":150,"c":"x"} gives a=50 and c=100, with b dropped as out of range.
                int value = jSONObject.optInt(next, 100);
                if (!TextUtils.isEmpty(next) && value >= 0 && value <= 100) {
                    concurrentHashMap.put(next, Integer.valueOf(value));
                }
            }
            return concurrentHashMap;
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so malformed JSON returns an empty
            // map.
            e.getMessage();
            return concurrentHashMap;
        }
    }

    public void reportEvent(LogConfigEntry logConfigEntry, String eventPrefix) {
        // Entries without an id are dropped before any work is queued.
        if (logConfigEntry == null || TextUtils.isEmpty(logConfigEntry.id)) {
            return;
        }
        // The event key is the prefix, an underscore and the entry id, e.g. "ad" and "42" give
        // "ad_42".
        String eventKey = StringUtils2.builderOf(eventPrefix, "_").append(logConfigEntry.id).toString();
        String eventName = logConfigEntry.eventName;
        String md5 = logConfigEntry.md5;
        String packageName = logConfigEntry.packageName;
        String packageId = logConfigEntry.packageId;
        // A missing packageId is filled from the app id for prefix "ad" and from the app id plus
        // "_v3" for "adv3"; other prefixes leave it empty, and eventPrefix must not be null here
        // since equals is called on it.
        if (TextUtils.isEmpty(packageId)) {
            if (eventPrefix.equals("ad")) {
                ReportClient reportClient = ReportUtils.client;
                packageId = AdSettings.current.getAppId();
            } else if (eventPrefix.equals("adv3")) {
                ReportClient reportClient = ReportUtils.client;
                packageId = AdSettings.current.getAppId() + "_v3";
            }
        }
        // The collected values go to a DismissListener task handed to ThreadConfig.submit.
        ThreadConfig.submit(new DismissListener(this, eventKey, eventName, md5, packageName, packageId), 10);
    }

    public FallbackSelection getRetryPolicy(FallbackOptions fallbackOptions, BitmapGradientDrawable errorInfo) {
        IOException iOException = errorInfo.exception;
        if (iOException instanceof HttpStatusException) {
            int responseCode = ((HttpStatusException) iOException).responseCode;
            // Only these HTTP status codes get a fallback: type 1 with 300000 ms is preferred,
            // then type 2 with 60000 ms; any other code, and any error that is not an
            // HttpStatusException, returns null.
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
                if (fallbackOptions.isAvailable(1)) {
                    return new FallbackSelection(1, 300000L);
                }
                if (fallbackOptions.isAvailable(2)) {
                    return new FallbackSelection(2, 60000L);
                }
            }
        }
        return null;
    }

    /**
     * Progressive live media gets a minimum of 6 retries; every other data type gets 3.
     */
    public int getMinRetryCount(int dataType) {
        return dataType == C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE ? 6 : 3;
    }

    public long getRetryDelayMs(BitmapGradientDrawable errorInfo) {
        Throwable th = errorInfo.exception;
        // Parser errors, missing files, NonRetryableException and SoundPickerDialog errors return
        // C.TIME_UNSET instead of a delay, as does a cause chain holding a SourceReadException
        // with the read-position-out-of-range code.
        if (!(th instanceof ParserException) && !(th instanceof FileNotFoundException) && !(th instanceof NonRetryableException) && !(th instanceof SoundPickerDialog)) {
            int i = SourceReadException.MARKER;
            for (Throwable cause = th; cause != null; cause = cause.getCause()) {
                if ((cause instanceof SourceReadException) && ((SourceReadException) cause).reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE) {
                    return C.TIME_UNSET;
                }
            }
            // Other errors back off 1000 ms per earlier attempt, capped at 5000: errorCount 1
            // gives 0, 3 gives 2000, and 7 or more gives 5000.
            return Math.min((errorInfo.errorCount - 1) * 1000, 5000);
        }
        return C.TIME_UNSET;
    }

    /**
     * Starts a new LogThread on each call and reports SUCCESS right away, without waiting for the
     * thread.
     */
    public PingResult startLogThread(String str) {
        new LogThread(str).start();
        return PingResult.SUCCESS;
    }

    @Override
    public int isGoogleOmxCodec(Object obj) {
        // Returns 1 when the codec name begins with "OMX.google" and 0 otherwise; obj must be a
        // HijriCalendar or the cast throws.
        return ((HijriCalendar) obj).name.startsWith("OMX.google") ? 1 : 0;
    }

    /**
     * Always throws NoSuchElementException, as does readLongValue; with next always false,
     * iteration yields nothing.
     */
    @Override
    public long readLong() {
        throw new NoSuchElementException();
    }

    /**
     * Each call builds a new DrawerScreen.
     */
    @Override
    public Object create() {
        return new DrawerScreen();
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object obj, Object obj2) throws RemoteException {
        // obj must be the client and obj2 the TaskSource; the callback binder wrapping the task
        // source is written into the parcel from ServiceProxy.obtainParcel, and the parcel is sent
        // with transaction code 1.
        BaseGmsClient client = (GmsClient) obj;
        ServiceProxy service = (ServiceBinder) client.getService();
        CallbackBinder callbackBinder = new CallbackBinder((TaskSource) obj2);
        service.getClass();
        Parcel parcel = ServiceProxy.obtainParcel();
        int i = ServiceConstants.MARKER;
        parcel.writeStrongBinder(callbackBinder);
        service.transact(1, parcel);
    }

    @Override
    public long readLongValue() {
        throw new NoSuchElementException();
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public Extractor[] createInitializers() {
        // Returns a fresh array with one new StreamReader on every call, so callers never share an
        // extractor.
        return new Extractor[]{new StreamReader()};
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        AdGroupState[] groups;
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdScheduleState.KEY_GROUPS);
        // A bundle without the groups list decodes to zero groups; each listed bundle is decoded
        // in order through AdGroupState.CREATOR.
        if (parcelableArrayList == null) {
            groups = new AdGroupState[0];
        } else {
            groups = new AdGroupState[parcelableArrayList.size()];
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                groups[i] = (AdGroupState) AdGroupState.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i));
            }
        }
        // Absent keys fall back to start 0, duration C.TIME_UNSET and count 0.
        long start = bundle.getLong(AdScheduleState.KEY_START, 0L);
        long duration = bundle.getLong(AdScheduleState.KEY_DURATION, C.TIME_UNSET);
        int count = bundle.getInt(AdScheduleState.KEY_COUNT, 0);
        return new AdScheduleState(groups, start, duration, count);
    }

    /**
     * Only null-checks the listener through getClass; nothing else is called.
     */
    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    @Override
    public boolean next() {
        return false;
    }

    /**
     * Accepts every object, so filtering with it removes nothing.
     */
    @Override
    public boolean test(Object obj) {
        return true;
    }

    @Override
    public Object zza() {
        int i = com.google.android.gms.internal.ads.F_2.A;
        Object processorFactory;
        try {
            // Builds the media3 DefaultVideoFrameProcessor factory by reflection through its
            // nested Builder; any reflective failure is rethrown as IllegalStateException.
            Class<?> cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
            Object builder = cls.getConstructor(null).newInstance(null);
            processorFactory = cls.getMethod("build", null).invoke(builder, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        processorFactory.getClass();
        try {
            return (C4_2) processorFactory;
        } catch (Exception e2) {
            throw new IllegalStateException(e2);
        }
    }

    @Override
    public void zza(Object obj) {
        xb_2 source = (xb_2) obj;
        int i = Ha_2.q;
        Kb_2 target = (Kb_2) source;
        target.D(target.B(), 14, new AdValuesMapper());
    }
}
