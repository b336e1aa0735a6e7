/*
 * Static helpers for ad rendering and its I/O. They classify resource URLs by file extension,
 * cache the battery state, build image requests and read cached image bytes, turn an ad's template
 * or product data into JSON, call methods by reflection, and wrap files and sockets in stream
 * readers. The general helpers cover integer division under a RoundingMode, recursive file
 * deletion, unmodifiable list and map copies, and expanding a code over a Galois field into a bit
 * matrix. The static fields hold shared mutable state: battery readings refreshed at most once a
 * minute by getBatteryState, and lastMessage, which each parseTemplate call overwrites. Only
 * invokeSafely calls another method here, invokeByReflection, and only openFileReader calls
 * sneakyThrow.
 */
package ad.support;

import app.io.BroadcastRegistry;
import app.io.OkioTimeout;
import app.io.OkioLogger;
import app.io.ResumePlaybackTask;
import app.io.SocketReader;
import app.io.SocketStreams;
import app.io.SocketTimeout;

import app.text.StringUtil;

import app.pager.CancellableStart;

import app.util.ColorGradientDrawable;
import app.util.ContextUtils;

import ads.util.AdUtils;
import ads.util.AppContextHolder;

import app.lang.FailureResult;
import app.lang.PostLayoutRunnable;

import ads.core.Logger2;
import ads.core.SdkCore;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.OY.T_2;
import com.draverio.ezanvakti.StringHelper;

import api.SecureStore;

import app.sound.MainThreadUtils;

import app.image3.ImageLoader;
import app.image3.ImageLoaderHolder;
import app.image3.RequestBuilder;

import app.image.ResourceType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.RoundingMode;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.stream.IntStream;

import cache.DiskCache;

import diskstore.FileCache;
import diskstore.CacheSnapshot;
import store.ByteStore;

import ads.model.AdInfo;
import ads.model.AdMaterial;
import ads.model.TemplateData;
import ads.model.TrackingSession;

import app.db.DatabaseProvider;

import app.scope.ActionReceiver;
import app.scope.Dependency2;
import app.scope.KindFilter;
import app.scope.Scope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.settings.AppSettings;
import app.settings.DownloadCallback;
import app.settings.SettingsHolder;

import T2.ValueUtils;

import app.template.cache.TemplateAdManager;

import app.util3.AppUtils;

import app.arrays.ArrayUtils;
import app.arrays.EmptyLists;
import app.arrays.EmptyMaps;

import app.coroutine.AbstractCoroutine;

import app.runtime.AppRuntime;

import hashing.HashUtils;

import app.math.GaloisMath;

import app.context.ContextHolder;

import app.log.DebugLog;

import time.TimeUtil;

import app.extension.ExtensionParser;

import app.codec.BitMatrix;
import app.codec.GaloisField;
import app.codec.ReedSolomonCode;

/**
 * Declared abstract and holding only static members, so it serves as a namespace rather than as a
 * type to instantiate.
 */
public abstract class AdSupportUtils {
    /**
     * Battery charge as a percentage, computed as level * 100 / scale from the last successful
     * read, and kept between reads.
     */
    public static float batteryLevel;
    /**
     * Holds -1 until the first battery read; after that 1 when the broadcast status is 2
     * (charging) and 0 for any other status, including full.
     */
    public static int batteryCharging = -1;
    /**
     * elapsedRealtime of the last successful battery read; 0 means no read yet, which forces one
     * on the next getBatteryState call.
     */
    public static long batteryUpdatedAt;
    /**
     * Status text from the most recent parseTemplate call; each call clears it first and then sets
     * it on every exit path.
     */
    public static String lastMessage = "";
    public static UiModeManager uiModeManager;

    public static ResourceType getResourceType(String url) {
        ResourceType type = ResourceType.IMAGE;
        if (!TextUtils.isEmpty(url)) {
            try {
                String path = Uri.parse(url).getPath();
                if (path != null) {
                    boolean endsWith = path.endsWith(".css");
                    ResourceType resourceType = ResourceType.CSS;
                    if (!endsWith) {
                        resourceType = ResourceType.JS;
                        if (!path.endsWith(".js")) {
                            boolean endsWith2 = path.endsWith(".jpg");
                            resourceType = ResourceType.IMAGE;
                            if (!endsWith2) {
                                if (!path.endsWith(".gif")) {
                                    if (!path.endsWith(".png")) {
                                        if (!path.endsWith(".jpeg")) {
                                            if (!path.endsWith(".webp")) {
                                                if (!path.endsWith(".bmp")) {
                                                    if (!path.endsWith(".ico")) {
                                                        // Only ".html" gives HTML; any other suffix that
                                                        // reaches this point resets to the IMAGE default.
                                                        resourceType = ResourceType.HTML;
                                                        if (!path.endsWith(".html")) {
                                                            resourceType = type;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return resourceType;
                }
            } catch (Throwable unused) {
            }
        }
        return type;
    }

    /**
     * registerReceiver with a null receiver returns the last sticky battery broadcast without
     * registering anything. The read happens only when no read has been made yet or more than 60
     * 000 ms have passed; otherwise intent stays null and the cached fields are returned as they
     * are.
     */
    public static ColorGradientDrawable getBatteryState() {
        Intent intent;
        if (batteryUpdatedAt == 0 || SystemClock.elapsedRealtime() - batteryUpdatedAt > 60000) {
            intent = AppContextHolder.getContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            "obtainCurrentState: registerReceiver result is ".concat(String.valueOf(intent));
        } else {
            intent = null;
        }
        if (intent != null) {
            // Status 2 counts as charging; every other status, including full, stores 0.
            batteryCharging = intent.getIntExtra("status", -1) != 2 ? 0 : 1;
            // The multiplication runs in int before the float division, so level 45 with scale 50
            // gives 4500 / 50 = 90.0.
            batteryLevel = (float) (intent.getIntExtra("level", -1) * 100) / intent.getIntExtra("scale", -1);
            // The timestamp advances only when an intent arrived, so a null broadcast triggers
            // another read on the next call.
            batteryUpdatedAt = SystemClock.elapsedRealtime();
        }
        return new ColorGradientDrawable(batteryCharging, batteryLevel);
    }

    /**
     * Builds a request with height fixed at 1 and priority 5, the shared image loader, and a
     * memory policy and error resource taken from the app context; url, width and placeholder are
     * left for the caller to set.
     */
    public static RequestBuilder createRequest(String tag) {
        ImageLoader imageLoader = AppRuntime.imageHolder.loader;
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.height = 1;
        requestBuilder.priority = 5;
        requestBuilder.loader = imageLoader;
        requestBuilder.tag = tag;
        requestBuilder.memoryPolicy = ContextUtils.memoryPolicy(AppContextHolder.getContext());
        requestBuilder.errorResId = ContextUtils.errorResId(AppContextHolder.getContext());
        return requestBuilder;
    }

    /**
     * Same setup as createRequest, plus tag, placeholder, width and url copied from the ad; height
     * is still fixed at 1 whatever the ad's width.
     */
    public static RequestBuilder createRequestFromAd(AdInfo ad) {
        ImageLoaderHolder imageLoaderHolder = AppRuntime.imageHolder;
        String tag = ad.tag;
        ImageLoader imageLoader = imageLoaderHolder.loader;
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.height = 1;
        requestBuilder.priority = 5;
        requestBuilder.loader = imageLoader;
        requestBuilder.tag = tag;
        requestBuilder.placeholderResId = ad.placeholder;
        requestBuilder.width = ad.width;
        requestBuilder.memoryPolicy = ContextUtils.memoryPolicy(AppContextHolder.getContext());
        requestBuilder.errorResId = ContextUtils.errorResId(AppContextHolder.getContext());
        requestBuilder.url = ad.url;
        return requestBuilder;
    }

    /**
     * An empty key falls back to the hash of url; if both are empty the method returns null. Every
     * memory engine is searched before any disk cache, and the first hit wins. A memory hit is
     * wrapped in a ByteArrayInputStream and a disk hit returns the snapshot's first stream. A null
     * loader or no hit anywhere gives null.
     */
    public static InputStream openCachedStream(String url, String key) {
        ImageLoaderHolder imageLoaderHolder = AppRuntime.imageHolder;
        ImageLoader imageLoader = imageLoaderHolder.loader;
        InputStream stream = null;
        if (imageLoader != null) {
            if (TextUtils.isEmpty(key)) {
                if (TextUtils.isEmpty(url)) {
                    return stream;
                }
                key = HashUtils.hash(url);
            }
            // Memory caches first
            Collection values = imageLoaderHolder.loader.engines.values();
            if (values != null) {
                for (SecureStore store : (Collection<SecureStore>) values) {
                    byte[] bytes = (byte[]) ((DiskCache) store).get(key);
                    if (bytes != null) {
                        return new ByteArrayInputStream(bytes);
                    }
                }
            }
            // Then the disk caches
            Collection values2 = imageLoaderHolder.loader.diskCaches.values();
            if (values2 != null) {
                Iterator it = values2.iterator();
                while (it.hasNext()) {
                    // Each disk cache entry is read as a ByteStore; entries whose inner FileCache
                    // is null are skipped.
                    FileCache cache = ((ByteStore) it.next()).cache;
                    InputStream cached = null;
                    if (cache != null) {
                        try {
                            CacheSnapshot snapshot = cache.get(key);
                            if (snapshot != null) {
                                cached = snapshot.streams[0];
                            }
                        } catch (IOException e) {
                            // An IOException from one disk cache is swallowed, cached stays null,
                            // and the loop moves on to the next cache.
                            e.getMessage();
                        }
                    }
                    if (cached != null) {
                        stream = cached;
                        return stream;
                    }
                }
            }
        }
        return stream;
    }

    /**
     * Stamps the event with source "ad" and a start time, then takes the template text from the
     * session's TemplateData. If the inline template is empty, it looks the template up by id and
     * md5. On success it records "local", an end time and the completion flag. A JSON parse error
     * or any thrown error reports code 2 with "local"; a missing template reports code 3 with
     * "net".
     */
    public static JSONObject parseTemplate(TrackingSession session, T_2 event) {
        event.F = "ad";
        event.C = SystemClock.elapsedRealtime();
        String template = "";
        lastMessage = "";
        JSONObject json = null;
        try {
            // Any session that is not an AdMaterial fails this cast and ends in the
            // catch below.
            TemplateData data = ((AdMaterial) session).templateData;
            if (data != null) {
                template = data.template;
                // The lookup runs only when the inline template is empty and both md5 and id are
                // non-empty; otherwise template stays empty and the code-3 path follows.
                if (TextUtils.isEmpty(template)) {
                    if (!TextUtils.isEmpty(data.md5)) {
                        if (!TextUtils.isEmpty(data.id)) {
                            TemplateAdManager templateAdManager = TemplateAdManager.getInstance();
                            String id = data.id;
                            String md5 = data.md5;
                            // fetchTemplateData is static, so the instance is used only for this
                            // null check: a null instance throws NullPointerException, and the
                            // outer catch handles it.
                            templateAdManager.getClass();
                            template = TemplateAdManager.fetchTemplateData("ad", id, md5);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(template)) {
                try {
                    json = new JSONObject(template);
                } catch (JSONException e) {
                    lastMessage = "parse json exception data is ".concat(String.valueOf(template));
                    event.A(2, lastMessage, "local");
                    // A JSONException is handled here, so the outer catch is not reached and
                    // lastMessage keeps the failing text.
                    return null;
                }
                lastMessage = "getTemplate success";
                // The source, end time and completion flag are set only on this success path; both
                // failure paths report through event.A instead.
                event.A = "local";
                event.B = SystemClock.elapsedRealtime();
                event.E.set(true);
                return json;
            }
            // When data is null, both id and md5 print as "null" in the message.
            lastMessage = "local data is null id is " + (data != null ? data.id : null) + " md5 is " + (data != null ? data.md5 : null);
            event.A(3, lastMessage, "net");
            return null;
        } catch (Throwable th) {
            lastMessage = "get template error " + th.getMessage();
            event.A(2, lastMessage, "local");
            return json;
        }
    }

    public static boolean isType7Ad(TrackingSession session) {
        // Null-safe. A non-null session must be an AdMaterial.
        return session != null && ((AdMaterial) session).renderType == 7;
    }

    /**
     * Builds the exception but does not throw it. The reason is the cause's message, or a generic
     * phrase when that is null. Values up to 1000 chars are simply quoted; a 1500-char value keeps
     * its first 1000 chars followed by "(truncated to 1000 chars (from 1500))". value must be
     * non-null because length() is called on it.
     */
    public static NumberFormatException newBigDecimalFormatException(String value, RuntimeException runtimeException) {
        String reason;
        String message = runtimeException.getMessage();
        if (message == null) {
            reason = "Not a valid number representation";
        } else {
            reason = message;
        }
        int length = value.length();
        if (length <= 1000) {
            value = StringUtil.concat3("\"", value, "\"");
        } else {
            value = String.format("\"%s\" (truncated to %d chars (from %d))", value.substring(0, 1000), 1000, Integer.valueOf(length));
        }
        return new NumberFormatException(StringHelper.formatFour("Value ", value, " can not be deserialized as `java.math.BigDecimal`, reason: ", reason));
    }

    /**
     * Steps forward cyclically through indices 0..2, starting just after current. Index 0 is
     * always accepted, 1 only when mask bit 0 is set, and 2 only when mask bit 1 is set. Examples:
     * current 0 with mask 2 skips 1 and returns 2; current 1 with mask 0 skips 2 and returns 0.
     */
    public static int findNextIndex(int current, int mask) {
        for (int step = 1; step <= 2; ++step) {
            int next = (current + step) % 3;
            if (next == 0) {
                return next;
            }
            if (next == 1 && (mask & 1) != 0) {
                return next;
            }
            if (next == 2 && (mask & 2) != 0) {
                return next;
            }
        }
        // Reached only when current is 0 and neither bit is set, because from 1 or 2 the walk
        // meets 0 within two steps.
        return current;
    }

    // Evaluates the code polynomial over every field element and expands the
    // resulting check matrix into a bit matrix.
    public static BitMatrix buildCodeMatrix(GaloisField galoisField, ReedSolomonCode reedSolomonCode) {
        int degree = galoisField.degree;
        // One column per field element: degree 4 gives 16 columns.
        int order = 1 << degree;
        int[] coefficients = reedSolomonCode.coefficients;
        int length = coefficients.length - 1;
        if (coefficients[length] == 0) {
            length = -1;
        }
        int[][] checkMatrix = new int[length][order];
        int[][] powers = new int[length][order];
        // Horner's rule: start from the coefficient at codeDegree, then for each lower coefficient
        // multiply by the element and XOR the coefficient in (XOR is addition in the field). Row 0
        // stores the log of each result.
        for (int element = 0; element < order; element++) {
            int[] codeCoefficients = reedSolomonCode.coefficients;
            int codeDegree = reedSolomonCode.degree;
            int value = codeCoefficients[codeDegree];
            for (int k = codeDegree - 1; k >= 0; k--) {
                value = GaloisMath.gfMultiply(value, element, reedSolomonCode.field.generator) ^ reedSolomonCode.coefficients[k];
            }
            powers[0][element] = galoisField.toLog(value);
        }
        int generator = galoisField.generator;
        // Each later row is the previous row multiplied by the column's element, so row r holds
        // row 0 times element^r.
        for (int row = 1; row < length; row++) {
            for (int col = 0; col < order; col++) {
                powers[row][col] = GaloisMath.gfMultiply(powers[row - 1][col], col, generator);
            }
        }
        // checkMatrix[row][col] is the XOR over k = 0..row of powers[k][col] times coefficient
        // (length + k - row). For row 1 that is powers[0]*coef(length-1) ^ powers[1]*coef(length).
        for (int row = 0; row < length; row++) {
            for (int col = 0; col < order; col++) {
                for (int k = 0; k <= row; k++) {
                    int[] matrixRow = checkMatrix[row];
                    int previous = matrixRow[col];
                    matrixRow[col] = GaloisMath.gfMultiply(powers[k][col], reedSolomonCode.getCoefficient(length + k - row), generator) ^ previous;
                }
            }
        }
        // Columns are packed 32 per int word, rounded up: 16 columns give (16+31)>>>5 = 1 word,
        // and 64 give 2.
        int paddedColumns = order + 31;
        // Each field symbol becomes degree bit rows, so length symbol rows become length * degree
        // bit rows.
        int[][] bits = new int[length * degree][paddedColumns >>> 5];
        for (int col = 0; col < order; col++) {
            int word = col >>> 5;
            int bit = 1 << (col & 0x1f);
            for (int row = 0; row < length; row++) {
                int value = checkMatrix[row][col];
                for (int b = 0; b < degree; b++) {
                    if ((value >>> b & 1) != 0) {
                        // Bit b of a symbol in row r lands in bit row (r+1)*degree - b - 1, so the
                        // most significant bit comes first: with degree 4, row 0's bit 3 goes to
                        // row 0 and bit 0 to row 3.
                        bits[(row + 1) * degree - b - 1][word] ^= bit;
                    }
                }
            }
        }
        BitMatrix matrix = new BitMatrix();
        int[] firstRow = bits[0];
        // Checks that the word count of the packed rows matches the column count before the matrix
        // is filled in.
        if (firstRow.length != paddedColumns >> 5) {
            throw new ArithmeticException("Int array does not match given number of columns.");
        }
        matrix.numColumns = order;
        matrix.numRows = bits.length;
        matrix.rowLength = firstRow.length;
        // Clears bits beyond the last column in each final word. With 16 columns the mask is
        // 0xFFFF; when the column count is a multiple of 32 the mask is -1 and every bit is kept.
        int remainder = order & 0x1f;
        int lastWordMask = remainder == 0 ? -1 : (1 << remainder) - 1;
        for (int row = 0; row < matrix.numRows; row++) {
            bits[row][matrix.rowLength - 1] &= lastWordMask;
        }
        matrix.rows = bits;
        return matrix;
    }

    /**
     * Each argument is mapped to a parameter type for the method lookup. Activity is tested before
     * Context because an Activity is also a Context, and Integer and Boolean map to primitive int
     * and boolean. The class is built through its no-argument constructor and the public method is
     * invoked on that new instance. An empty className or methodName is logged and gives null.
     * args must be non-null.
     */
    public static Object invokeByReflection(String className, String methodName, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        String message;
        if (!TextUtils.isEmpty(className)) {
            if (!TextUtils.isEmpty(methodName)) {
                int length = args.length;
                Class[] clsArr = new Class[length];
                for (int i = 0; i < length; ++i) {
                    Object obj = args[i];
                    if (obj instanceof Activity) {
                        clsArr[i] = Activity.class;
                    } else if (obj instanceof Context) {
                        clsArr[i] = Context.class;
                    } else if (obj instanceof ContextHolder) {
                        clsArr[i] = ContextHolder.class;
                    } else if (obj instanceof Integer) {
                        clsArr[i] = Integer.TYPE;
                    } else if (obj instanceof Boolean) {
                        clsArr[i] = Boolean.TYPE;
                    } else {
                        // Any other argument type leaves its slot in clsArr null and only logs the
                        // index.
                        DebugLog.log("UpdateAdapter", "not set args[" + i + "] type");
                    }
                }
                Class<?> cls = Class.forName(className);
                Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                return cls.getMethod(methodName, clsArr).invoke(newInstance, args);
            }
            message = "methodName is empty.";
        } else {
            message = "className is empty.";
        }
        DebugLog.log("UpdateAdapter", message);
        return null;
    }

    /**
     * Flag bit 0 replaces the filter with KindFilter.DEFAULT and bit 1 supplies
     * ActionReceiver.INSTANCE; otherwise the receiver passed on is null. For example, flags 3
     * applies both and flags 0 passes the filter through with a null receiver.
     */
    public static Collection collectWithOptions(Scope scope, KindFilter kindFilter, int flags) {
        if ((flags & 1) != 0) {
            kindFilter = KindFilter.DEFAULT;
        }
        ActionReceiver actionReceiver = null;
        if ((flags & 2) != 0) {
            Dependency2.INSTANCE.getClass();
            actionReceiver = ActionReceiver.INSTANCE;
        }
        return scope.collect(kindFilter, actionReceiver);
    }

    /**
     * Size 0 gives the shared EmptyLists.EMPTY, size 1 a singleton list, and larger sizes an
     * unmodifiable copy. Later changes to the argument therefore never show through the result.
     */
    public static final List toUnmodifiableList(ArrayList arrayList) {
        int size = arrayList.size();
        if (size != 0) {
            return size != 1 ? Collections.unmodifiableList(new ArrayList(arrayList)) : Collections.singletonList(ArrayUtils.onlyOf(arrayList));
        }
        return EmptyLists.EMPTY;
    }

    /**
     * Yields UTF-16 code units, so a character outside the BMP appears as two surrogate values;
     * codePointStream below merges those pairs.
     */
    public static IntStream charStream(Spannable spannable) {
        return spannable.chars();
    }

    /**
     * A null WebView returns without logging. Otherwise the operation string is loaded as a URL
     * through MainThreadUtils. A Throwable raised while forwarding is logged when WebView logging
     * is enabled and reported with the operation in a one-entry map.
     */
    public static void forwardToWebView(WebView instance, String operation, SdkCore core) {
        if (instance == null) {
            return;
        }
        try {
            core.getClass();
            if (Logger2.isEnabled(SdkCore.LOG_WEBVIEW)) {
                core.logger.getClass();
                Logger2.debug("AdWebView", "Forwarding \"" + operation + "\" to WebView");
            }
            MainThreadUtils.runOnUiThread(() -> instance.loadUrl(operation), false);
        } catch (Throwable th) {
            core.getClass();
            if (Logger2.isEnabled(SdkCore.LOG_WEBVIEW)) {
                core.logger.getClass();
                Logger2.error("AdWebView", "Unable to forward to WebView", th);
            }
            HashMap map = ValueUtils.singletonMap("operation", operation);
            core.eventTracker.reportError("AdWebView", th, map);
        }
    }

    /**
     * Same size rules as toUnmodifiableList. The LinkedHashMap copy keeps the source's iteration
     * order, and a single entry is copied into a singleton map.
     */
    public static final Map toUnmodifiableMap(Map map) {
        int size = map.size();
        if (size != 0) {
            if (size != 1) {
                return Collections.unmodifiableMap(new LinkedHashMap(map));
            }
            Map.Entry entry = (Map.Entry) ArrayUtils.firstOf(map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return EmptyMaps.EMPTY;
    }

    public static IntStream codePointStream(Spannable spannable) {
        return spannable.codePoints();
    }

    /**
     * Works depth-first, deleting children before their directory because File.delete fails on a
     * non-empty directory. It stops at the first failure, which can leave part of the tree in
     * place. A directory whose list() returns null (an I/O error) gives false.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children == null) {
                return false;
            }
            for (String child : children) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * A non-empty operation value for group and key takes priority. Otherwise the cached settings
     * channel is used, and when that is empty the "CHANNEL" entry of the app's meta-data is read
     * (flag 128 is GET_META_DATA). "Unknown" replaces a missing entry, a value over 256 chars, or
     * a package that is not found.
     */
    public static String getChannelName(Context context, String group, String key) {
        DownloadCallback operationValueResult = AppUtils.findOperation(group, key);
        String fallback = "";
        if (!TextUtils.isEmpty(operationValueResult != null ? operationValueResult.value : "")) {
            DownloadCallback operationValueResult2 = AppUtils.findOperation(group, key);
            return operationValueResult2 != null ? operationValueResult2.value : "";
        }
        AppSettings setting = SettingsHolder.getInstance().settings;
        if (TextUtils.isEmpty(setting.channel)) {
            String channel;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                BaseBundle metaData;
                Object value;
                if (applicationInfo == null || (metaData = applicationInfo.metaData) == null
                        || (value = metaData.get("CHANNEL")) == null || (channel = value.toString()).length() > 256) {
                    channel = "Unknown";
                }
            } catch (PackageManager.NameNotFoundException unused) {
                channel = "Unknown";
            }
            // The channel is stored only when AdUtils.isWithinLength(256, channel) accepts it,
            // otherwise an empty string is stored; an empty setting leads to another meta-data
            // read on the next call.
            setting.channel = AdUtils.isWithinLength(256, channel) ? channel : fallback;
        }
        return setting.channel;
    }

    /**
     * Creates the coroutine unintercepted, wraps it with its interceptor and starts it
     * cancellably. If any of these steps throws, abstractCoroutine2 is resumed with a
     * FailureResult and the Throwable is then rethrown, so both it and the caller see the failure.
     */
    public static void startCoroutineSafely(DatabaseProvider databaseProvider, AbstractCoroutine abstractCoroutine, AbstractCoroutine abstractCoroutine2) {
        try {
            CancellableStart.startCoroutineCancellable(ExtensionParser.intercepted(ExtensionParser.createCoroutineUnintercepted(databaseProvider, abstractCoroutine, abstractCoroutine2)), PostLayoutRunnable.INSTANCE, null);
        } catch (Throwable th) {
            abstractCoroutine2.resumeWith(new FailureResult(th));
            throw th;
        }
    }

    /**
     * The single SocketTimeout serves as the input side and is also given to the output wrapper,
     * so reads and writes share one timeout object.
     */
    public static final SocketStreams createSocketStreams(Socket socket) throws IOException {
        Logger logger = OkioLogger.logger;
        SocketTimeout input = new SocketTimeout(socket);
        BroadcastRegistry output = new BroadcastRegistry(socket.getOutputStream(), input);
        return new SocketStreams(input, output);
    }

    /**
     * Every Throwable, including the checked reflection exceptions, is caught and logged with the
     * class and method names. A null result can therefore mean a failure, empty names, or a method
     * that returned null.
     */
    public static Object invokeSafely(String className, String methodName, Object[] args) {
        try {
            return invokeByReflection(className, methodName, args);
        } catch (Throwable th) {
            DebugLog.log("UpdateAdapter", TimeUtil.concat5("invoke ", className, ".", methodName, " fail. ").append(th.getMessage()).toString());
            return null;
        }
    }

    /**
     * FileNotFoundException is checked; sneakyThrow rethrows it unchecked and undeclared, so
     * callers receive the original exception type. sneakyThrow never returns normally, and the
     * throw keyword completes the method's flow.
     */
    public static final ResumePlaybackTask openFileReader(File file) {
        try {
            Logger logger = OkioLogger.logger;
            return new ResumePlaybackTask(new FileInputStream(file), OkioTimeout.DEFAULT);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final ResumePlaybackTask openStreamReader(InputStream inputStream) {
        Logger logger = OkioLogger.logger;
        // Each stream gets its own OkioTimeout, while file readers share DEFAULT.
        return new ResumePlaybackTask(inputStream, new OkioTimeout());
    }

    /**
     * The same SocketTimeout is both the reader's timeout source and the timeout of the wrapped
     * socket input stream.
     */
    public static final SocketReader createSocketReader(Socket socket) throws IOException {
        Logger logger = OkioLogger.logger;
        SocketTimeout input = new SocketTimeout(socket);
        return new SocketReader(input, new ResumePlaybackTask(socket.getInputStream(), input));
    }

    /**
     * Maps the product JSON into one item whose keys drop the "dpa_" prefix. Missing prices and
     * discount default to 0.0 and sale_price_i18n to 0, and the image is the first entry of
     * dpa_images only when that array is non-empty. A cast failure, a null TemplateData, bad JSON
     * or any other error before the loop gives null.
     */
    public static JSONArray buildDpaProductsJson(TrackingSession session) {
        try {
            TemplateData data = ((AdMaterial) session).templateData;
            if (data == null) {
                return null;
            }
            JSONObject product = new JSONObject(data.productJson);
            JSONObject item = new JSONObject();
            item.putOpt("original_price", Double.valueOf(product.optDouble("original_price", 0.0d)));
            item.putOpt("price_unit", product.optString("price_unit"));
            item.putOpt("discount", Double.valueOf(product.optDouble("discount", 0.0d)));
            item.putOpt("product_name", product.optString("dpa_product_name"));
            item.putOpt("description", product.optString("dpa_description"));
            JSONArray images = product.optJSONArray("dpa_images");
            if (images != null && images.length() > 0) {
                item.putOpt("image", images.get(0));
            }
            item.putOpt("brand_name", product.optString("dpa_brand_name"));
            item.putOpt("sale_price_i18n", Integer.valueOf(product.optInt("sale_price_i18n")));
            item.putOpt("real_price", Double.valueOf(product.optDouble("real_price", 0.0d)));
            item.put("button_text", session.getButtonText());
            JSONArray result = new JSONArray();
            JSONArray related = product.optJSONArray("dpa_related_products");
            // Without a related-products array the method returns an empty array and leaves the
            // built item out.
            if (related == null) {
                return result;
            }
            result.put(item);
            try {
                // The main item comes first, followed by each related object with button_text
                // added. An error partway through keeps the entries already added.
                for (int i = 0; i < related.length(); ++i) {
                    JSONObject relatedItem = related.getJSONObject(i);
                    relatedItem.put("button_text", session.getButtonText());
                    result.put(relatedItem);
                }
            } catch (Throwable unused) {
            }
            return result;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Java's division truncates toward zero, and the remainder then decides whether to step one
     * away from zero by signum. Example: -7 / 2 with FLOOR gives quotient -3 and remainder -1, and
     * signum -1 moves it to -4. Integer.MIN_VALUE / -1 wraps to Integer.MIN_VALUE with remainder 0
     * and is returned as it is.
     */
    public static int divideWithRounding(int dividend, int divisor, RoundingMode roundingMode) {
        if (roundingMode == null) {
            throw new NullPointerException();
        }
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int quotient = dividend / divisor;
        int remainder = dividend - divisor * quotient;
        if (remainder != 0) {
            // +1 when the exact result is positive, -1 when negative
            int signum = ((dividend ^ divisor) >> 31) | 1;
            switch (roundingMode) {
                case UNNECESSARY:
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    int absRemainder = Math.abs(remainder);
                    // A positive comparison means the remainder is past half the divisor, zero
                    // means an exact tie, and negative means below half.
                    int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                    // On a tie, HALF_UP rounds away from zero, HALF_EVEN does so only when the
                    // quotient is odd, and HALF_DOWN never does. Example: 7 / 2 with HALF_EVEN has
                    // quotient 3 (odd) and gives 4, while 5 / 2 keeps 2. Without a tie, the result
                    // rounds away only past half.
                    if (comparison == 0
                            ? roundingMode == RoundingMode.HALF_UP
                            || (quotient & 1 & (roundingMode != RoundingMode.HALF_EVEN ? 0 : 1)) != 0
                            : comparison > 0) {
                        break;
                    }
                    return quotient;
                }
                default:
                    throw new AssertionError();
            }
            quotient += signum;
        }
        return quotient;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // kotlin-reflect getContributedDescriptors$default: every descriptor the scope contributes.
    public static java.util.Collection fetchWithDefaults(scopes.MemberScope scope, Object kindFilter, int mask) {
        return scope.getContributedDescriptors();
    }
}
