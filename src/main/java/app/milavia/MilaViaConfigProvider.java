/*
 * Implements a long list of callback, factory and settings interfaces in one class: most methods
 * return fixed constants, and a few do real work. The working paths are a registry of named
 * DelayedRefreshRunnable objects kept in the static DelayedRefreshRunnable.INSTANCES map and
 * guarded by that map's lock, a blocking HTTP GET in fetch that fills an AdEvent, and bus-monitor
 * settings read from the "bus_monitor_config" preferences and clamped to ranges. Two more are a
 * lazily started HandlerThread shared through InitHandlerHolder and rebuilding a subtitle cue from
 * a Bundle. State that outlives a call sits only in static fields of other classes, so every
 * instance sees the same registry, handler and cached enable flag. The only ordering is inside
 * getHandler, which starts the shared thread on first use.
 */
package app.milavia;

import requests.SupportRequest;

import tasks.TaskListener;

import cipher.DelayedRefreshRunnable;

import imaging.ImageFormatDetector;

import imagecache.DatabaseProvider;
import imagecache.ActionReceiver;

import loading.LoadCallback;

import dialogs.CancelClickListener;

import resolving.Resolver;

import extractor.Buffer;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.MainPagerAdapter;
import extractor.ExtractorsFactory;
import extractor.FixedTimeout;
import extractor.ControllerHolder;

import ads.util.DebugFlags;
import ads.util.AppContextHolder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Layout;

import androidx.transition.PublicTransitionNotification;
import androidx.transition.Transition;

import coil.memory.MemoryCache$Key;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.ump.FormError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import converters.TreeSetHolder;
import converters.Converter;

import prefs.Prefs;

import org.json.JSONObject;

import protocol.ProtocolDecodeException;

import app.settings.Settings2;
import settings.SettingsLevel;

import app.report2.AppRuntime;

import monitor.BusMonitorConfig;
import monitor.BusMonitorEvent;
import monitor.InitHandlerHolder;

import api.LogSink;

import hooks.AdSettingsProvider;

import database.DatabaseFunction;
import database.EventStoreCursors;

import api.StoreProvider;

import events.BusMonitorEntry;

import app.media2.MediaUtils;

import network.AdEvent;
import network.AdRequest;

import formats.BundledExtractor;

import subtitles.SubtitleCue;
import subtitles.SubtitleCueBuilder;

import model.Item;

import reporting.ReportMode;

import callbacks.CallbackTarget;

/**
 * Declares no instance fields, so behaviour does not depend on which constructor built the object;
 * anything shared lives in the static fields of DelayedRefreshRunnable and InitHandlerHolder.
 */
public final class MilaViaConfigProvider implements CancelClickListener, SupportRequest, TaskListener, DrmSessionManager.DrmSessionReference,
        ActionReceiver, LoadCallback, MainPagerAdapter, Resolver, AdSettingsProvider, ExtractorsFactory,
        DatabaseFunction, Z5_2, StoreProvider, LogSink, Bundleable.Creator, Converter, ProtocolDecodeException,
        PublicTransitionNotification, Settings2, BusMonitorConfig {

    public MilaViaConfigProvider() {
        new HashMap<>();
    }

    public MilaViaConfigProvider(Context context) {
        new Handler(Looper.getMainLooper());
        new AtomicReference<>(context.getApplicationContext());
    }

    public MilaViaConfigProvider(int unused) {}

    /**
     * Returns a new (and unique instance) {@link DelayedRefreshRunnable}.
     *
     * @return a new cipher suite instance.
     */
    public static final DelayedRefreshRunnable newCipherSuite(
            MilaViaConfigProvider namedType,
            String cipherSuiteName
    ) {
        // Always creates a new object, even when the name is already registered; the put then
        // replaces the earlier entry, so later lookups by getRemoteRuleTask return this newest
        // object.
        DelayedRefreshRunnable cipherSuite = new DelayedRefreshRunnable(cipherSuiteName);
        LinkedHashMap<String, DelayedRefreshRunnable> cipherSuites = DelayedRefreshRunnable.INSTANCES;
        // Takes the map's own monitor, the same lock getRemoteRuleTask holds, so a lookup never
        // sees the LinkedHashMap halfway through an insert.
        synchronized (cipherSuites) {
            cipherSuites.put(cipherSuiteName, cipherSuite);
        }
        return cipherSuite;
    }

    // Keeps the first value of each response header.
    public static HashMap getHeaders(HttpURLConnection connection) {
        // Example: a header listed with values [a, b] maps to "a", and a header whose list is null
        // or empty is left out. The map is raw, so callers must cast the String values themselves.
        HashMap headers = new HashMap<>();
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        for (String name : headerFields.keySet()) {
            List<String> values = headerFields.get(name);
            if (values != null && values.size() > 0) {
                headers.put(name, values.get(0));
            }
        }
        return headers;
    }

    @Override
    public void onEvent(
            String eventName
    ) {
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Synchronously find a cipher suite with a given name.
     * If the cipher suite is not found it will return one based on the name;
     */
    public DelayedRefreshRunnable getRemoteRuleTask(String cipherSuiteName) {

        // The name must not be null, since a miss reaches startsWith. Lookups go through the
        // shared static map and hold that map's own lock.
        LinkedHashMap<String, DelayedRefreshRunnable> cipherSuites = DelayedRefreshRunnable.INSTANCES;

        // The whole get, miss check and put run under one lock, so two threads missing on the same
        // name end up sharing one object in the map rather than each storing their own.
        synchronized (cipherSuites) {
        DelayedRefreshRunnable cipherSuite = cipherSuites.get(cipherSuiteName);

        // Example: a miss on "TLS_X" retries with "SSL_X", and a miss on "SSL_X" retries with
        // "TLS_X"; substring(4) drops the four-character prefix. Any other name is retried
        // unchanged, so its second lookup misses again.
        if (cipherSuite == null) {
            // Try to infer the cipher suite name based on the name variations
            String
                    anotherCandidateCipherSuiteName =
                    cipherSuiteName.startsWith("TLS_")
                    ? "SSL_"
                              + cipherSuiteName.substring(
                            4)
                    : cipherSuiteName.startsWith("SSL_")
                      ? "TLS_"
                                + cipherSuiteName.substring(
                                4)
                      : cipherSuiteName;

            cipherSuite = cipherSuites.get(anotherCandidateCipherSuiteName);
            // Fallback for an unknown cipher suite. Create a new one based on the name.
            if (cipherSuite == null) {
                // Built from the requested name, not the alternate spelling, so the new object
                // carries the name the caller asked for.
                cipherSuite = new DelayedRefreshRunnable(cipherSuiteName);
            }
            // Stores the result under the requested name even when it was found under the
            // alternate spelling, so the next lookup of this name hits at once and both spellings
            // share one object.
            cipherSuites.put(
                    cipherSuiteName,
                    cipherSuite
            );
        }

        return cipherSuite;
        }
    }

    @Override
    public DatabaseProvider getErrors(
            MemoryCache$Key key
    ) {
        return null;
    }

    @Override
    public void initBusMonitors(
            ArrayList payloads
    ) {
        // A null list throws NullPointerException here; an empty list reports nothing.
        if (!payloads.isEmpty()) {
            for (Object item : payloads) {
                // Every element must be a BusMonitorEntry, otherwise the cast throws
                // ClassCastException and the remaining entries are not reported.
                BusMonitorEntry payload = (BusMonitorEntry) item;
                AppRuntime.getInstance();
                // Each entry is wrapped in its own BusMonitorEvent and reported under the
                // "bus_monitor" name through the static reportSampledEvent.
                AppRuntime.reportSampledEvent("bus_monitor",
                        new BusMonitorEvent(payload));
            }
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isHidden(
    ) {
        return false;
    }

    @Override
    public boolean isGrouped(
            String key
    ) {
        return true;
    }

    @Override
    public long getTimeoutMillis() {
        // 600000 ms is ten minutes.
        return 600000L;
    }

    @Override
    public JSONObject getExtras() {
        return null;
    }

    @Override
    public String getKind() {
        // Returns a fixed base address that ends in a slash, so callers can append a path
        // directly.
        return "https://sf16-static.i18n-pglstatp.com/obj/ad-pattern-sg/";
    }

    @Override
    public String getYear() {
        return "";
    }

    @Override
    public int getDefaultForInt(
            int zone
    ) {
        return -1;
    }

    @Override
    public int getDefaultForKey(String name) {
        return -1;
    }

    @Override
    public int getGroup() {
        return -1;
    }

    @Override
    public JSONObject getObject(String key) {
        return null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getZoneIndex() {
        return -1;
    }

    // Intervals below one hour fall back to one day.
    @Override
    public int getMonitorInterval() {
        // The first argument is the value used when nothing is stored: 43200000 ms (12 h), which
        // passes the check below.
        int
                interval =
                Prefs.getInt(43200000, "bus_monitor_config", "interval");
        // The check is strict. Example: 1800000 (30 min) becomes 86400000 (24 h), while exactly
        // 3600000 (1 h) is kept.
        if (interval < 3600000) {
            interval = 86400000;
        }
        return interval;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public boolean isUpdated(
    ) {
        return false;
    }

    @Override
    public boolean isBoundless() {
        return false;
    }

    @Override
    public Set getKeys() {
        return Collections.emptySet();
    }

    @Override
    public int getAttrIndex(
            String tag
    ) {
        return -1;
    }

    @Override
    public boolean hasKey(String key) {
        return false;
    }

    @Override
    public String[] getItems() {
        return null;
    }

    @Override
    public boolean isAgreed() {
        return true;
    }

    @Override
    public long getLastChecked() {
        return 0L;
    }

    @Override
    public String getDeviceType(
            Context context
    ) {
        // Checks run in a fixed order and the first match wins, so a device reporting both the
        // television and the automotive feature is reported as "tv". A device with none of the
        // features gives the empty string.
        int sdkInt = Build.VERSION.SDK_INT;
        final PackageManager pm = context.getPackageManager();

        final boolean isTv = pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);

        if (isTv) {
            return "tv";
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return "watch";
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto";
        }
        // The embedded feature is only queried on API 26 (O) and above; older devices skip
        // straight to the empty result.
        if (sdkInt >= Build.VERSION_CODES.O
            && pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            return "embedded";
        }

        return "";
    }

    @Override
    public int getX(
    ) {
        return -1;
    }

    @Override
    public Object maybeSendMainContentType() {
        return new TreeSetHolder();
    }

    @Override
    public Set getChildren() {
        return Collections.emptySet();
    }

    @Override
    public void setLevel(
            int level
    ) {
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
        // The source must be an AssetFileDescriptor. Passing its start offset and length confines
        // the retriever to that asset's byte range inside the underlying file rather than reading
        // the whole file.
        AssetFileDescriptor afd = (AssetFileDescriptor) source;
        retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    @Override
    public int getColumnIndex(
            String name
    ) {
        return -1;
    }

    @Override
    public Object apply(Object db) {
        // The database must be a SQLiteDatabase. The join keeps only transport contexts that have
        // at least one event, and distinct collapses the one row per event the join would give
        // into one row per context.
        final String sql =
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, "
                        + "events AS e WHERE e.context_id = t._id";
        // The raw cursor and a new MediaUtils go to EventStoreCursors.read, whose result is
        // returned as a List.
        return (List) EventStoreCursors.read(((SQLiteDatabase) db).rawQuery(sql, new String[]{}),
                                             new MediaUtils());
    }

    @Override
    public ControllerHolder createHolder() {
        return new FixedTimeout(-9223372036854775807L);
    }

    @Override
    public AdEvent fetch(AdRequest request) {
        HashMap headers = null;
        ByteArrayOutputStream output = null;
        InputStream input = null;
        int responseCode = 0;
        byte[] body = null;
        String message;
        try {
            // A URL whose scheme is not HTTP makes this cast throw ClassCastException, which the
            // IOException handler below does not catch.
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setRequestMethod("GET");
            // Connecting and each read wait up to 5000 ms; a timeout surfaces as an IOException
            // and its text becomes the message.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            // For HTTP error statuses (400 and up) getInputStream throws IOException, so only
            // successful responses reach the read loop.
            input = connection.getInputStream();
            byte[] buffer = new byte[1024];
            output = new ByteArrayOutputStream();
            int read;
            // Copies the body 1024 bytes at a time until read returns -1 at end of stream.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // The code is set to 200 here rather than read from the connection, so any response
            // that reaches this point reports 200.
            responseCode = 200;
            body = output.toByteArray();
            // Headers are collected only when the request asks for them; otherwise the result
            // carries null headers.
            if (request.includeHeaders) {
                headers = getHeaders(connection);
            }
            message = "success";
        } catch (IOException e) {
            message = e.getMessage();
        } finally {
            // Runs on both paths. Either stream may still be null here when the failure came
            // before it was created.
            ImageFormatDetector.closeQuietly(input);
            ImageFormatDetector.closeQuietly(output);
        }
        return new AdEvent(responseCode, body, message, headers);
    }

    @Override
    public Extractor[] getInterceptors() {
        // Builds a fresh array and extractor on each call, so no two callers share extractor
        // state.
        return new Extractor[]{new BundledExtractor()};
    }

    @Override
    public boolean isTemporary() {
        return false;
    }

    @Override
    public void onTick(long delay) {
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public int getQueryIndex(String key) {
        return 3500;
    }

    @Override
    public String getUrl(
    ) {
        return null;
    }

    @Override
    public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
        // Same byte-range setup as setRetrieverSource; setDataSource on MediaExtractor can throw
        // IOException, which is passed to the caller.
        AssetFileDescriptor afd = (AssetFileDescriptor) source;
        extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    @Override
    public int getEntryIndex(String name) {
        return -1;
    }

    @Override
    public Buffer createBuffer(
            int id,
            int type
    ) {
        // Every call throws, so this factory must not be used to create buffers.
        throw new UnsupportedOperationException();
    }

    @Override
    public void notifyListener(Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        // Always reports a cancel, whatever isReverse is, and calls no other listener method.
        listener.onTransitionCancel(transition);
    }

    @Override
    public int getErrorCode(
    ) {
        return -1;
    }

    @Override
    public boolean matches(
            Item event
    ) {
        return false;
    }

    @Override
    public boolean isFinal() {
        return false;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Each field is copied only when its key is present or its value non-null, so absent keys
        // leave the builder's own defaults in place.
        SubtitleCueBuilder builder = new SubtitleCueBuilder();
        CharSequence text = bundle.getCharSequence(SubtitleCue.KEY_TEXT);
        if (text != null) {
            builder.text = text;
        }
        Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT);
        if (textAlignment != null) {
            builder.textAlignment = textAlignment;
        }
        Layout.Alignment multiRowAlignment =
                (Layout.Alignment) bundle.getSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT);
        if (multiRowAlignment != null) {
            builder.multiRowAlignment = multiRowAlignment;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(SubtitleCue.KEY_BITMAP);
        if (bitmap != null) {
            builder.bitmap = bitmap;
        }
        // line and lineType are read as a pair. If either key is missing neither is set: a bundle
        // with KEY_LINE but no KEY_LINE_TYPE keeps the builder's default line.
        String lineKey = SubtitleCue.KEY_LINE;
        if (bundle.containsKey(lineKey)) {
            String lineTypeKey = SubtitleCue.KEY_LINE_TYPE;
            if (bundle.containsKey(lineTypeKey)) {
                float line = bundle.getFloat(lineKey);
                int lineType = bundle.getInt(lineTypeKey);
                builder.line = line;
                builder.lineType = lineType;
            }
        }
        String lineAnchorKey = SubtitleCue.KEY_LINE_ANCHOR;
        if (bundle.containsKey(lineAnchorKey)) {
            builder.lineAnchor = bundle.getInt(lineAnchorKey);
        }
        String positionKey = SubtitleCue.KEY_POSITION;
        if (bundle.containsKey(positionKey)) {
            builder.position = bundle.getFloat(positionKey);
        }
        String positionAnchorKey = SubtitleCue.KEY_POSITION_ANCHOR;
        if (bundle.containsKey(positionAnchorKey)) {
            builder.positionAnchor = bundle.getInt(positionAnchorKey);
        }
        // Text size and its type follow the same pair rule as line and lineType: both keys must be
        // present for either to be copied.
        String textSizeKey = SubtitleCue.KEY_TEXT_SIZE;
        if (bundle.containsKey(textSizeKey)) {
            String textSizeTypeKey = SubtitleCue.KEY_TEXT_SIZE_TYPE;
            if (bundle.containsKey(textSizeTypeKey)) {
                float textSize = bundle.getFloat(textSizeKey);
                int textSizeType = bundle.getInt(textSizeTypeKey);
                builder.textSize = textSize;
                builder.textSizeType = textSizeType;
            }
        }
        String sizeKey = SubtitleCue.KEY_SIZE;
        if (bundle.containsKey(sizeKey)) {
            builder.size = bundle.getFloat(sizeKey);
        }
        String bitmapHeightKey = SubtitleCue.KEY_BITMAP_HEIGHT;
        if (bundle.containsKey(bitmapHeightKey)) {
            builder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
        }
        String windowColorKey = SubtitleCue.KEY_WINDOW_COLOR;
        // A present color key stores the color and marks it set, but the flag check that follows
        // can clear that mark again.
        if (bundle.containsKey(windowColorKey)) {
            builder.windowColor = bundle.getInt(windowColorKey);
            builder.windowColorSet = true;
        }
        // windowColorSet ends up following the explicit flag, not the color key. Example: a bundle
        // with a color and no KEY_WINDOW_COLOR_SET keeps the color but reports windowColorSet
        // false.
        if (!bundle.getBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, false)) {
            builder.windowColorSet = false;
        }
        String verticalTypeKey = SubtitleCue.KEY_VERTICAL_TYPE;
        if (bundle.containsKey(verticalTypeKey)) {
            builder.verticalType = bundle.getInt(verticalTypeKey);
        }
        String shearDegreesKey = SubtitleCue.KEY_SHEAR_DEGREES;
        if (bundle.containsKey(shearDegreesKey)) {
            builder.shearDegrees = bundle.getFloat(shearDegreesKey);
        }
        // The cue is built only after every optional field has been applied, so build sees the
        // final builder state.
        return builder.build();
    }

    @Override
    public int getPriority(
    ) {
        return -1;
    }

    @Override
    public boolean isJoined(
            String key
    ) {
        return true;
    }

    @Override
    public Context getContext() {
        return AppContextHolder.getContext();
    }

    // Lazily starts the shared init thread and creates its handler.
    @Override
    public Handler getHandler() {
        // Fast path: while the thread is alive, only a missing handler needs the lock, and the
        // handler is checked again inside it so two callers create just one Handler.
        if (InitHandlerHolder.initHandlerThread != null && InitHandlerHolder.initHandlerThread.isAlive()) {
            if (InitHandlerHolder.initHandler == null) {
                synchronized (DebugFlags.class) {
                    if (InitHandlerHolder.initHandler == null) {
                        InitHandlerHolder.initHandler = new Handler(InitHandlerHolder.initHandlerThread.getLooper());
                    }
                }
            }
        } else {
            // When the thread is missing or has died, a new thread and handler are made under the
            // lock. The recheck inside stops a second waiting caller from starting another thread
            // after the first already did. Both branches lock DebugFlags.class, so they exclude
            // each other.
            synchronized (DebugFlags.class) {
                if (InitHandlerHolder.initHandlerThread == null || !InitHandlerHolder.initHandlerThread.isAlive()) {
                    InitHandlerHolder.initHandlerThread = new HandlerThread("csj_init_handle", -1);
                    // start must come before getLooper, which waits until the new thread has
                    // prepared its looper.
                    InitHandlerHolder.initHandlerThread.start();
                    InitHandlerHolder.initHandler = new Handler(InitHandlerHolder.initHandlerThread.getLooper());
                }
            }
        }
        return InitHandlerHolder.initHandler;
    }

    @Override
    public int getHeight() {
        return 300;
    }

    @Override
    public int getMaxCount(
    ) {
        return -1;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public JSONObject getInfo(
    ) {
        return null;
    }

    @Override
    public void invoke(Object target) {
        // Only checks that the argument has the expected type.
        ((CallbackTarget) target).getClass();
    }

    @Override
    public void setController(ControllerHolder controller) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasValue(String key) {
        return true;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void setFlag(
            int a,
            boolean b
    ) {
    }

    @Override
    public long getKeyCount(
    ) {
        return -1L;
    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public SettingsLevel getHolder() {
        return SettingsLevel.STANDARD;
    }

    @Override
    public long getUpdatedAt() {
        return -1L;
    }

    @Override
    public String getNote() {
        return "";
    }

    @Override
    public boolean isExpired() {
        return true;
    }

    @Override
    public int getMode(String key, boolean fallback) {
        return -1;
    }

    @Override
    public int getCount(
    ) {
        return 0;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public int getHash() {
        return 0;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        "Failed to load and cache a form, error=".concat(String.valueOf(formError.B));
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public String getLockKey(
    ) {
        return "";
    }

    @Override
    public int getRowIndex(String key) {
        return -1;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void store(MemoryCache$Key key, Bitmap bitmap, Map extras, int size) {
    }

    @Override
    public int getIndexOfKey(String key) {
        return -1;
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.EMPTY.release();
    }

    @Override
    public ReportMode getSource() {
        return ReportMode.DEFAULT;
    }

    @Override
    public int getStartIndex(
            String key
    ) {
        return -1;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public long getTimeout(
            ExtractorInput input
    ) {
        return -1L;
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    // Never less than ten seconds.
    @Override
    public int getOnceInterval() {
        // The first argument, 10000, is the value used when nothing is stored. Example: a stored
        // 5000 becomes 10000, and 15000 is kept.
        int
                onceInterval =
                Prefs.getInt(10000, "bus_monitor_config", "once_interval");
        if (onceInterval < 10000) {
            onceInterval = 10000;
        }
        return onceInterval;
    }

    @Override
    public boolean isMilaViaEnabled() {

        // The first result is cached in the static InitHandlerHolder.isMilaViaEnabled and returned
        // from then on, so this method does not pick up later changes to the stored "enable"
        // value.
        Boolean enabled = InitHandlerHolder.isMilaViaEnabled;

        if (enabled != null) {
            return enabled;
        }
        boolean
                isMilaViaEnable =
                Prefs.getInt(0, "bus_monitor_config", "enable") == 1;
        // Only a stored value of exactly 1 counts as enabled; 0, 2 or a missing value (default 0)
        // give false.
        InitHandlerHolder.isMilaViaEnabled = isMilaViaEnable;
        return isMilaViaEnable;
    }

    @Override
    public int getXOffset(
    ) {
        return -1;
    }

    @Override
    public int getWidth(
    ) {
        return -1;
    }

    @Override
    public int getOrder(
    ) {
        return -1;
    }

    @Override
    public String getJson() {
        return "";
    }

    // Counts outside 5..100 fall back to 10.
    @Override
    public int getOnceCount() {
        // Example: 4 becomes 10, 5 and 100 are kept, and 101 becomes 10. A missing value gives the
        // default 10.
        int onceCount = Prefs.getInt(10, "bus_monitor_config", "once_count");
        if (onceCount > 100 || onceCount < 5) {
            onceCount = 10;
        }
        return onceCount;
    }

    @Override
    public Set getExcludedKeys() {
        return null;
    }

    // LogSink: an image request's failure and result; this object is handed to no request as its
    // listener, so both are dropped.
    @Override
    public void log(int level, String message, Throwable cause) {
    }

    @Override
    public void attach(api.ImageResult data) {
    }

    @Override
    public void zza(Object value) {
        // The value must be an xb_2, otherwise the cast throws ClassCastException; nothing else is
        // done with it.
        xb_2 adObject = (xb_2) value;
    }
}
