/*
 * Collects loosely related static helpers. The groups are: opening an ad click URL in another app
 * with conversion codes, describing non-default displays through reflection, checking Parcel
 * object headers and sizes, probing WAV chunk headers, GF(2) polynomial arithmetic, saturating
 * request counters, depth-first graph walks, generic type matching, lenient formatting,
 * motion-easing interpolators and font choice. The only shared mutable state is the three display
 * slots and displayManager. hasDisplayInfo fills displayManager lazily, and updateDisplayState
 * needs it set first. Otherwise its lookup throws inside a swallowed catch and no slot changes.
 * Subclasses supply the two abstract typeface factories.
 */
package app.lottie.util;

import app.io.StringUtils2;

import errors.IllegalShapeException;

import graph.AnyMatchHandler;
import graph.BroadcastRegistry;
import graph.QuranDbHelper;
import graph.SoundPickerDialog;

import app.tracking.ClickTracker;

import detail.CityDetailFragment;
import detail.ResultCallback2;

import logging.Logger2;

import wav.CancelClickListener;

import storage.ApiKeyProvider;

import app.util.HijriCalendar;
import app.util.ReportFlags;

import common.AppConfig;
import common.BitReader;
import common.LanguageCodes;

import extractor.ExtractorInput;

import streams.StreamFetcher;

import strings.StringUtil;

import app.support.GeneralUtils;

import android.adservices.AdServicesState;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Typeface;
import android.hardware.display.DisplayManager;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Trace;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import com.applovin.impl.s3_2;
import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.internal.ads.L3_2;
import com.google.android.gms.internal.ads.R6_2;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.g8_2;
import com.draverio.ezanvakti.StringHelper;

import app.backup.ReflectionUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import session.ClickSession;
import session.TrackingSession;

import types.TypeResolver;

import typeinfo.TypeDescription;

import bindings.ClickListener;

import conditions.CredentialTask;

import privacy.ConsentChecker;

import textutil.TextJoiner;

import fontinfo.FontEntry;

import fontres.FontFamilyEntry;

import org.json.JSONObject;

import adapters.SoundListAdapter;

public abstract class AppUtils {
    public static volatile ResultCallback2 sharedQueue;

    /**
     * Three cached display descriptions, one per stateSlot 1 to 3; hasDisplayInfo treats any
     * non-null slot as proof that display info exists.
     */
    public static String displayStateFirst;
    public static String displayStateSecond;
    public static String displayStateThird;
    public static volatile boolean initialized;
    public static Context appContext;
    /**
     * Set lazily by hasDisplayInfo from the context's display service; updateDisplayState reads it
     * without a null check.
     */
    public static DisplayManager displayManager;
    public static String displayInfo;

    public AppUtils() {
        new ConcurrentHashMap();
    }

    // Builds the image file name or the image URL; the results are not kept.
    public static void resolveImageUrl(String url, String imageUrl) {
        if (ReflectionUtils.isBound()) {
            if (url.indexOf('.') < 0) {
                url.concat(".png");
            }
            return;
        }
        "https://sf16-static.i18n-pglstatp.com/obj/ad-pattern-sg/static/images/".concat(url);
    }

    // Opens an external URL in an app after checking installation and sending tracking data.
    public static boolean openUrlInApp(Context context, TrackingSession clickInfo, String url) {
        Intent intent;
        String appKey = ReportFlags.getTag(clickInfo);
        int appInstalled = 1;

        // Status 1 is reported before any work, so every call logs a start even when it later ends
        // with -2, -3 or -4.
        app.util3.AppUtils.sendConvertTrack(clickInfo, appKey, appInstalled, null);
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } catch (Throwable t) {
            // Any failure while building the intent leaves it null, which is then reported as
            // status -2.
            intent = null;
            t.getMessage();
        }
        // Tracking data is attached only when clickInfo is a ClickSession.
        if (TextUtils.isEmpty(url) || intent == null) {
            app.util3.AppUtils.sendConvertTrack(clickInfo, appKey, -2, clickInfo instanceof ClickSession ? ((ClickSession) clickInfo).trackingData.toJson() : null);
            return false;
        } else {
            // When installed apps can't be queried, the match check below is skipped and the
            // launch is still attempted; this 0 is also what a launch failure reports as
            // can_query_install.
            int appConverted = ReportFlags.canQueryInstalledApps(context) ? 1 : 0;
            HashMap extraAppResultMap = new HashMap();
            extraAppResultMap.put("url", url);
            if (appConverted != 0) {
                HijriCalendar hijriCalendar = ReportFlags.queryActivities(context, intent);
                int matchedAppCount = hijriCalendar.matchedCount;
                // No activity matches the intent, so the launch is abandoned with status -3 and
                // the intent text is sent along.
                if (matchedAppCount <= 0) {
                    JSONObject extraAppParamsJson = new JSONObject();
                    try {
                        extraAppParamsJson.put("intent", intent.toString());
                        extraAppParamsJson.put("can_query_install", 1);
                    } catch (Exception ignored) {
                    }
                    app.util3.AppUtils.sendConvertTrack(clickInfo, appKey, -3, extraAppParamsJson);
                    return false;
                }
                try {
                    if (clickInfo != null) {
                        // A clickInfo that is not a ClickSession throws here and the catch
                        // swallows it, so matched_count and the resolved component are then never
                        // set.
                        ClickSession clickSession = (ClickSession) clickInfo;
                        // auto_click is recorded only for clickSource 0, as the inverse of
                        // userClicked.
                        if (clickSession.clickSource == 0) {
                            extraAppResultMap.put("auto_click", !clickSession.userClicked);
                        }
                    }
                    extraAppResultMap.put("can_query_install", ReportFlags.canQueryInstalledApps(context) ? 1 : 0);
                    extraAppResultMap.put("matched_count", matchedAppCount);
                    ComponentName componentName = hijriCalendar.componentName;
                    if (componentName != null) {
                        // Pins the launch to the component the query resolved, when it resolved
                        // one.
                        intent.setComponent(componentName);
                    }
                } catch (Throwable e) {
                    e.getMessage();
                }
            }
            try {
                Logger2.logEvent(clickInfo, appKey, "open_url_app", extraAppResultMap);
                // Success logging runs only after startActivity returns; a thrown launch goes to
                // status -4 with the exception message.
                context.startActivity(intent);
                ClickTracker.getInstance().extraParams = extraAppResultMap;
                ClickTracker.getInstance().onOpened(clickInfo, appKey);
                Logger2.logOpenSuccess(clickInfo, appKey, extraAppResultMap);
                return true;
            } catch (Throwable t) {
                JSONObject extraAppParamsJson = new JSONObject();
                try {
                    extraAppParamsJson.put("exception", t.getMessage());
                    extraAppParamsJson.put("intent", intent.toString());
                    extraAppParamsJson.put("can_query_install", appConverted);
                } catch (Exception ignored) {
                }
                app.util3.AppUtils.sendConvertTrack(clickInfo, appKey, -4, extraAppParamsJson);
                return false;
            }
        }
    }

    /**
     * Parses one cubic-bezier coordinate; non-numeric text throws NumberFormatException, and a
     * value outside 0 to 1, such as 1.5, throws IllegalArgumentException.
     */
    public static float parseControlPoint(int index, String[] controlPointStrings) {
        float value = Float.parseFloat(controlPointStrings[index]);
        if (value < 0.0F || value > 1.0F) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1;" +
                    " instead got: " + value);
        }
        return value;
    }

    /**
     * Returns the index of the highest set bit by counting unsigned shifts: 1 gives 0, 8 and 9
     * give 3, 0 gives -1, and any negative n gives 31 because >>> fills with zeros.
     */
    public static int floorLog2(int n) {
        int floorLog = -1;
        while (n != 0) {
            ++floorLog;
            n >>>= 1;
        }
        return floorLog;
    }

    /**
     * Atomically adds n and returns the value seen before the add; Long.MAX_VALUE is sticky
     * (unbounded), and an overflowing sum is clamped to it by addSaturated.
     */
    public static long getAndAddSaturated(AtomicLong atomicLong, long n) {
        while (true) {
            long oldValue = atomicLong.get();
            if (oldValue == Long.MAX_VALUE) return Long.MAX_VALUE;
            long newValue = addSaturated(oldValue, n);
            // A failed compareAndSet means another thread changed the value in between, so the
            // loop rereads and retries.
            if (atomicLong.compareAndSet(oldValue, newValue)) return oldValue;
        }
    }

    // Describes a display as "owner package#name#isVirtual", reading hidden members by reflection.
    public static String describeDisplay(Display display) {
        boolean isVirtualDisplay = false;

        String displayName = display.getName();
        Class displayClass = display.getClass();
        // invokeMethod calls the Display methods by name; a null type later yields false, and a
        // null package prints as the text null.
        Object typeObj = CityDetailFragment.invokeMethod(display, displayClass, "getType", new Class[0]);
        Object packageNameObj = CityDetailFragment.invokeMethod(display, display.getClass(), "getOwnerPackageName", new Class[0]);
        Class displayClassFinal = display.getClass();
        Object virtualTypeObj = null;
        try {
            Field field = null;
            // TYPE_VIRTUAL is looked up only when the reflection handles held by
            // CityDetailFragment exist; every failure is swallowed and leaves virtualTypeObj null.
            if (CityDetailFragment.forNameMethod != null && CityDetailFragment.declaredMethodMethod != null) {
                Method getDeclaredField = CityDetailFragment.declaredFieldMethod;
                if (getDeclaredField != null) {
                    try {
                        field = (Field) getDeclaredField.invoke(displayClassFinal, "TYPE_VIRTUAL");
                        field.setAccessible(true);
                    } catch (Throwable ignored) {
                    }
                }
            }
            if (field != null) {
                field.setAccessible(true);
                // The field is static, so get takes null as its receiver.
                virtualTypeObj = field.get(null);
            }
        } catch (Throwable ignored) {
        }
        // A display counts as virtual only when both its type and the constant were read and are
        // equal as Integers.
        isVirtualDisplay = typeObj != null && virtualTypeObj != null
                && ((Integer) typeObj).intValue() == ((Integer) virtualTypeObj).intValue();

        return String.format("%s#%s#%b", new Object[]{packageNameObj, displayName, isVirtualDisplay});
    }

    /**
     * Gives a short reason why the view can't be seen, or null when it is attached, VISIBLE (0)
     * and not fully transparent; attachment is checked first, so a detached view reports
     * notAttached whatever its visibility.
     */
    public static String getInvisibleReason(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }

        switch (view.getVisibility()) {
            case 0:
                return view.getAlpha() == 0.0F ? "viewAlphaZero" : null;
            case 4:
                return "viewInvisible";
            case 8:
                return "viewGone";
            // Visibility values other than 0, 4 and 8 land here.
            default:
                return "viewNotVisible";
        }
    }

    /**
     * Always throws; index picks both the parameter name and the method in the message, e.g. 22
     * gives 'current' of doDfs, 4 gives 'nodes' of dfs, and 7 gives 'nodes' of ifAny.
     */
    public static void throwNotNullArgument(int index) {
        String paramName;
        switch (index) {
            case 1:
            case 5:
            case 8:
            case 11:
            case 15:
            case 18:
            case 21:
            case 23:
                paramName = "neighbors";
                break;
            case 2:
            case 12:
            case 16:
            case 19:
            case 24:
                paramName = "visited";
                break;
            case 3:
            case 6:
            case 13:
            case 25:
                paramName = "handler";
                break;
            case 9:
                paramName = "predicate";
                break;
            case 10:
            case 14:
                paramName = "node";
                break;
            case 22:
                paramName = "current";
                break;
            default:
                paramName = "nodes";
        }

        String className = "kotlin/reflect/jvm/internal/impl/utils/DFS";
        String methodName;
        switch (index) {
            case 7:
            case 8:
            case 9:
                methodName = "ifAny";
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                methodName = "dfsFromNode";
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                methodName = "topologicalOrder";
                break;
            case 22:
            case 23:
            case 24:
            case 25:
                methodName = "doDfs";
                break;
            default:
                methodName = "dfs";
        }

        Object[] args = new Object[]{paramName, className, methodName};
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Stores a description of the given display in slot 1, 2 or 3; any other slot number changes
     * nothing.
     */
    public static void updateDisplayState(int displayId, int stateSlot) {
        // Display id 0 is never tracked, matching hasDisplayInfo, which also skips id 0.
        if (displayId != 0) {
            try {
                // A null displayManager (hasDisplayInfo not yet run with a context) throws here,
                // and the catch below swallows it.
                Display display = displayManager.getDisplay(displayId);
                // 'pd' marks an id for which getDisplay returned null.
                String displayState = (display != null) ? describeDisplay(display) : "pd";
                switch (stateSlot) {
                    case 1:
                        if (!displayState.equals(displayStateFirst)) {
                            displayStateFirst = displayState;
                        }
                        break;
                    case 2:
                        if (!displayState.equals(displayStateSecond)) {
                            displayStateSecond = displayState;
                        }
                        break;
                    case 3:
                        if (!displayState.equals(displayStateThird)) {
                            displayStateThird = displayState;
                        }
                        break;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Rejects a negative position, or a position plus size outside int range; the sum is done in
     * long so it can't wrap, e.g. 2147483000 plus 1000 gives 2147484000 and throws.
     */
    public static void validateDataPosition(Parcel parcel, int position, int size) {
        if (position >= 0) {
            long end = ((long) position) + ((long) size);
            if (end <= 2147483647L && end >= -2147483648L) {
                return;
            }
        }
        throw new IllegalShapeException("dataPosition cannot be beyond integer scope", parcel);
    }

    /**
     * Trace exists from API 18, so older platforms skip tracing; each call should pair with
     * endTraceSection on the same thread.
     */
    public static void beginTraceSection(String str) {
        if (LanguageCodes.sdkInt >= 18) {
            Trace.beginSection(str);
        }
    }

    /**
     * Reads the first chunk header and accepts only the two ids below, then requires the next four
     * bytes to hold the expected form type; a wrong form type logs a warning and, like a wrong id,
     * returns false.
     */
    public static boolean isWavHeader(ExtractorInput input) throws IOException {
        // One 8-byte scratch buffer serves both the header read and the form-type peek.
        BitReader bitReader = new BitReader(8);
        int chunkId = CancelClickListener.read(input, bitReader).id;
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false;
        } else {
            input.peekFully(0, 4, bitReader.data);
            // Rewinds the reader so readInt decodes the four bytes just peeked.
            bitReader.setPosition(0);
            int formType = bitReader.readInt();
            if (formType != 1463899717) {
                AppConfig.logWarning("WavHeaderReader", "Unsupported form type: " + formType);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Walks every start node depth-first with one shared visited set, so a node reachable from
     * several starts is handled once, then returns what the handler reports from result().
     */
    public static Object dfsCollect(List nodes, QuranDbHelper QuranDbHelper,
                                    SoundPickerDialog SoundPickerDialog) {
        if (nodes == null) {
            // throwNotNullArgument always throws, so a null list never reaches the iterator.
            throwNotNullArgument(4);
        }

        BroadcastRegistry broadcastRegistry = new BroadcastRegistry();
        Iterator iterator = nodes.iterator();

        while (iterator.hasNext()) {
            Object node = iterator.next();
            visitNode(node, QuranDbHelper, broadcastRegistry, SoundPickerDialog);
        }

        return SoundPickerDialog.result();
    }

    /**
     * Reads the size encoded in header, or in the int after it, and throws IllegalShapeException
     * unless it equals expectedSize; a read size of 26 against 24 reports both sizes plus the hex
     * form 1a.
     */
    public static void enforceChunkSize(Parcel parcel, int header, int expectedSize) {
        int readChunkSize_size = readSize(parcel, header);
        if (readChunkSize_size != expectedSize) {
            String hexString = Integer.toHexString(readChunkSize_size);
            throw new IllegalShapeException(StringUtils2.appendAll(new StringBuilder((hexString.length() + 46)).append("Expected size ").append(expectedSize)
                    .append(" got ").append(readChunkSize_size), " (0x", hexString, ")"), parcel);
        }
    }

    /**
     * Returns true at once when any display slot is filled; otherwise it describes every
     * non-default display and returns true only if at least one exists, since describeDisplay
     * never returns an empty string. A null context with empty slots gives false.
     */
    public static boolean hasDisplayInfo(Context context) {
        if (displayStateFirst == null && displayStateSecond == null && displayStateThird == null) {
            if (context != null) {
                // Caches the manager for later updateDisplayState calls.
                if (displayManager == null) {
                    displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                }
                DisplayManager manager = displayManager;
                Display[] displays = manager != null ?
                        manager.getDisplays() : null;
                // This local shadows the static displayInfo field, which stays unchanged.
                String displayInfo = "";
                if (displays != null) {
                    StringBuffer displayStringBuf = new StringBuffer();
                    for (int i = 0; i < displays.length; ++i) {
                        Display display = displays[i];
                        if (display != null && display.getDisplayId() != 0) {
                            displayStringBuf.append(describeDisplay(displays[i]));
                            if (i != displays.length - 1) {
                                displayStringBuf.append(",");
                            }
                        }
                    }
                    displayInfo = displayStringBuf.toString();
                }
                if (!TextUtils.isEmpty(displayInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Treats any negative sum as overflow and returns Long.MAX_VALUE, e.g. Long.MAX_VALUE - 1 plus
     * 5 returns Long.MAX_VALUE, so inputs need to be non-negative.
     */
    public static long addSaturated(long a, long b) {
        long result = a + b;
        return result < 0L ? Long.MAX_VALUE : result;
    }

    /**
     * Wraps the simple name of obj's runtime class, e.g. 'ArrayList' for a java.util.ArrayList;
     * obj must not be null.
     */
    public static SoundListAdapter getSimpleClassName(Object obj) {
        return new SoundListAdapter(obj.getClass().getSimpleName());
    }

    /**
     * Closes the section opened by the latest beginTraceSection, under the same API 18 guard so
     * begin and end stay balanced.
     */
    public static void endTraceSection() {
        if (LanguageCodes.sdkInt >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Multiplies two GF(2) polynomials held as bit masks and reduces by poly: set bits of x select
     * shifted copies of y to XOR in, and y is reduced whenever it reaches poly's degree. Example
     * x=3, y=3, poly=7: result 3, y becomes 6 then 6^7=1, result 3^1=2, so it returns 2.
     */
    public static int gfMultiply(int x, int y, int poly) {
        x = gfModulo(x, poly);
        y = gfModulo(y, poly);

        int result = 0;
        if (y == 0) {
            return result;
        } else {
            // mask is the bit of poly's leading term, e.g. 4 for poly 7.
            int mask = (1 << floorLog2(poly));
            while (x != 0) {
                if ((byte) (x & 1) == 1) {
                    result ^= y;
                }
                x = x >>> 1;
                y = y << 1;
                if (y >= mask) {
                    y = y ^ poly;
                }
            }
            return result;
        }
    }

    /**
     * Reads chunk headers in sequence and returns the first whose id matches; every other chunk is
     * skipped by its size plus 8 bytes, e.g. size 100 skips 108.
     */
    public static CancelClickListener findWavChunk(int chunkId, ExtractorInput input, BitReader bitReader) throws IOException {
        while (true) {
            CancelClickListener chunkHeader = CancelClickListener.read(input, bitReader);
            if (chunkHeader.id == chunkId) {
                return chunkHeader;
            }

            StringUtils2.logWithNumber("Ignoring unknown WAV chunk: ", chunkHeader.id, "WavHeaderReader");
            long bytesToSkip = chunkHeader.size + 8L;
            // skipFully takes an int, so a skip above Integer.MAX_VALUE is rejected as
            // unsupported.
            if (bytesToSkip > 2147483647L) {
                int unknownId = chunkHeader.id;
                throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: " +
                        unknownId);
            }

            input.skipFully((int) bytesToSkip);
        }
    }

    /**
     * Recursive step of the walk: visited.add returns false for a node seen before, which stops
     * cycles and repeats. A false from beforeChildren skips both the neighbours and afterChildren,
     * so afterChildren runs only after all neighbours finish.
     */
    public static void visitNode(Object node, QuranDbHelper clickListener3, BroadcastRegistry broadcastRegistry, SoundPickerDialog l) {
        if (node == null) {
            // Index 22 names 'current' of doDfs in the message.
            throwNotNullArgument(22);
        }

        if (broadcastRegistry.visited.add(node)) {
            if (!l.beforeChildren(node)) {
                return;
            }

            Iterator iterator = clickListener3.getNeighbors(node).iterator();

            while (iterator.hasNext()) {
                Object neighbor = iterator.next();
                visitNode(neighbor, clickListener3, broadcastRegistry, l);
            }

            l.afterChildren(node);
            return;
        }
    }

    /**
     * Builds a dynamic proxy implementing only cls, so cls must be an interface; map feeds two
     * handlers, each wrapped in a StreamFetcher, and both go with list to the invocation handler.
     */
    public static final Object createProxy(Class cls, Map map, List list) {
        proxy.CancelClickListener mapHandler = new proxy.CancelClickListener(map);
        StreamFetcher mapFetcher = new StreamFetcher(mapHandler);
        proxy.ColorGradientDrawable typeHandler = new proxy.ColorGradientDrawable(cls, map);
        StreamFetcher typeFetcher = new StreamFetcher(typeHandler);

        return Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls},
                new proxy.BroadcastRegistry(cls, map, typeFetcher, mapFetcher, list));
    }

    /**
     * Atomically deducts n from an outstanding request count; Long.MAX_VALUE means unbounded and
     * is left as is. Producing more than requested, e.g. current 3 and n 5, reports an
     * IllegalStateException through Logger2.onError and stores 0 instead of -2.
     */
    public static void subtractProduced(AtomicLong atomicLong, long n) {
        while (true) {
            long current = atomicLong.get();
            if (current == Long.MAX_VALUE) return;
            long update = current - n;
            if (update < 0L) {
                Logger2.onError(new IllegalStateException(StringHelper.withNumber("More produced than requested: ", update)));
                update = 0L;
            }
            if (atomicLong.compareAndSet(current, update)) return;
        }
    }

    /**
     * Reduces polynomial ezan modulo asr over GF(2) by XOR-ing asr shifted up to ezan's degree
     * until ezan's degree falls below asr's. Example ezan=5, asr=3: 5^6=3, then 3^3=0, and
     * floorLog2(0)=-1 ends the loop, returning 0. A zero asr prints an error and returns 0.
     */
    public static int gfModulo(int ezan, int asr) {
        if (asr == 0) {
            System.err.println("Error: to be divided by 0");
            return 0;
        } else {
            while (floorLog2(ezan) >= floorLog2(asr)) {
                ezan = ezan ^ (asr << (floorLog2(ezan) - floorLog2(asr)));
            }
            return ezan;
        }
    }

    /**
     * Runs the shared depth-first walk with an AnyMatchHandler over predicate and returns the
     * handler's result cast to Boolean; a null list throws with index 7, naming 'nodes' of ifAny.
     */
    public static Boolean checkAll(List nodes, QuranDbHelper QuranDbHelper,
                                   CredentialTask predicate) {
        if (nodes == null) {
            throwNotNullArgument(7);
        }

        boolean[] result = new boolean[1];
        return (Boolean) dfsCollect(nodes, QuranDbHelper, new AnyMatchHandler(predicate, result));
    }

    /**
     * True only on API 34 or later when ConsentChecker reports no restriction and AdServicesState
     * reports enabled; && short-circuits, so AdServicesState is never queried on older releases.
     */
    public static boolean isAdServicesEnabled(Context context) {
        HashMap map = s3_2.A;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !ConsentChecker.isRestricted(context) && AdServicesState.isAdServicesStateEnabled();
    }

    /**
     * Matches text shaped as name(...) by prefix and suffix only, e.g. 'path(M0 0)' with 'path' is
     * true while 'pathx(1)' is false; the text between the brackets isn't checked.
     */
    public static boolean isFunctionCall(String s, String s1) {
        return s.startsWith(s1 + "(") && s.endsWith(")");
    }

    /**
     * Uses the data of the value from L3_2.B only when it is non-null and of type 16; anything
     * else falls back to defaultInt.
     */
    public static int resolveIntAttr(Context context, int default16px, int defaultInt) {
        TypedValue typedValue = L3_2.B(default16px, context);
        return (typedValue != null && typedValue.type == 16) ? typedValue.data : defaultInt;
    }

    /**
     * Turns the theme attribute into an easing curve: an unresolved attribute gives defaultPath, a
     * cubic-bezier(...) or path(...) string becomes a PathInterpolator, and any other type-3 value
     * is loaded as an interpolator resource by its id.
     */
    public static TimeInterpolator resolveInterpolator(Context context, int despickAttrId, TimeInterpolator defaultPath) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(despickAttrId, typedValue, true)) {
            return defaultPath;
        }
        // Values of any type other than 3 are rejected before the string is read.
        if (typedValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource" +
                    " for ?attr/motionEasing*Interpolator attributes or a string for" +
                    " ?attr/motionEasing* attributes.");
        } else {
            String pathString = String.valueOf(typedValue.string);
            if (isFunctionCall(pathString, "cubic-bezier") || isFunctionCall(pathString, "path")) {
                if (isFunctionCall(pathString, "cubic-bezier")) {
                    // Strips 'cubic-bezier(' and the closing ')', e.g. 'cubic-bezier(0.4, 0, 0.2,
                    // 1)' gives four comma pieces; Float.parseFloat trims the spaces around each.
                    String[] controlPointStrings =
                            pathString.substring("cubic-bezier".length() + 1, pathString.length() - 1)
                                    .split(",");
                    if (controlPointStrings.length != 4) {
                        throw new IllegalArgumentException("Motion easing theme attribute must have 4 control " +
                                "points if using bezier curve format; instead" +
                                " got: " + controlPointStrings.length);
                    }
                    float x1 = parseControlPoint(0, controlPointStrings);
                    float y1 = parseControlPoint(1, controlPointStrings);
                    float x2 = parseControlPoint(2, controlPointStrings);
                    float y2 = parseControlPoint(3, controlPointStrings);
                    return new PathInterpolator(x1, y1, x2, y2);
                } else if (!isFunctionCall(pathString, "path")) {
                    throw new IllegalArgumentException("Invalid motion easing type: " + pathString);
                } else {
                    String pathData = StringUtil.slice(pathString, -1, "path".length() + 1);
                    Path path = new Path();
                    vector.PathDataNode[] nodes = GeneralUtils.parsePathData(pathData);

                    try {
                        GeneralUtils.applyPathData(nodes, path);
                    } catch (RuntimeException e) {
                        throw new RuntimeException("Error in parsing " + pathData, e);
                    }

                    return new PathInterpolator(path);
                }
            } else {
                // Reached when the string isn't one of the two function forms; resourceId is then
                // loaded as an @interpolator resource.
                return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
            }
        }
    }

    /**
     * Unwraps a wildcard with no lower bound and exactly one upper bound, recursively, e.g. '?
     * extends List<String>' gives List<String>; '? super X', multi-bound wildcards and other types
     * give null.
     */
    public static ParameterizedType asParameterizedType(Type type) {
        if (type instanceof ParameterizedType) {
            return (ParameterizedType) type;
        } else if (type instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) type;
            if (wildcardType.getLowerBounds().length == 0) {
                Type[] typeArray = wildcardType.getUpperBounds();
                if (typeArray.length == 1) {
                    return asParameterizedType(typeArray[0]);
                }
            }
        }

        return null;
    }

    /**
     * Same unwrapping for type variables: '? extends T' gives T, a plain T is returned as is, and
     * anything else gives null.
     */
    public static TypeVariable asTypeVariable(Type type) {
        if (type instanceof TypeVariable) {
            return (TypeVariable) type;
        } else if (type instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) type;
            if (wildcardType.getLowerBounds().length == 0) {
                Type[] typeArray = wildcardType.getUpperBounds();
                if (typeArray.length == 1) {
                    return asTypeVariable(typeArray[0]);
                }
            }
        }

        return null;
    }

    /**
     * The resolved raw class must first satisfy hasRawClass. When type is parameterized over
     * description's own raw class, each type argument must then match the bound type at the same
     * index, recursively. A parameterized type with another raw type, or a non-parameterized type,
     * passes on the raw-class check alone.
     */
    public static boolean matchesParameterizedType(TypeResolver resolver, TypeDescription description, Type type) {
        if (!description.hasRawClass(resolver.resolve(type).rawClass)) {
            return false;
        }

        ParameterizedType parameterizedType = asParameterizedType(type);
        if (parameterizedType != null) {
            Type rawType = parameterizedType.getRawType();
            if (!Objects.equals(description.rawClass, rawType)) {
                return true;
            }
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            ClickListener typeBindings = description.getBindings();
            // Different argument counts, e.g. two type arguments against one binding, fail at
            // once.
            if (typeBindings.types.length != typeArguments.length) {
                return false;
            } else {
                for (int index = 0; index < typeBindings.types.length; ++index) {
                    if (!matchesParameterizedType(resolver, typeBindings.getBoundType(index), typeArguments[index])) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    /**
     * The size sits in the header's top 16 bits unless they are all ones, in which case the next
     * int in the parcel holds it; e.g. header 0x00180000 gives 24, while 0xFFFF0000 reads the size
     * from the parcel.
     */
    public static int readSize(Parcel parcel, int i) {
        if ((i & -65536) != -65536) {
            return i >> 16 & '\uffff';
        } else {
            return parcel.readInt();
        }
    }

    /**
     * Reads an object header whose low 16 bits must equal 20293, and returns the end position:
     * payload size plus the position after the size. That end must not wrap below the start or
     * pass dataSize.
     */
    public static int readObjectHeader(Parcel parcel) {
        int i = parcel.readInt();
        // The size is read before the magic check, so a header whose top bits are all ones
        // consumes an extra int even when the check then throws.
        int size = readSize(parcel, i);
        int currentPosition = parcel.dataPosition();
        if ((0xffff & i) != 20293) {
            String hexString = Integer.toHexString(i);
            throw new IllegalShapeException(hexString.length() != 0 ? "Expected object header. Got 0x".concat(hexString)
                    : "Expected object header. Got 0x", parcel);
        } else {
            i = size + currentPosition;
            // i < currentPosition catches int overflow of size plus position.
            if (i < currentPosition || i > parcel.dataSize()) {
                throw new IllegalShapeException(StringUtils2.join("invalid start=", currentPosition, " end=", i), parcel);
            } else {
                return i;
            }
        }
    }

    /**
     * Replaces each %s in template with the next argument in turn; leftover arguments are appended
     * in square brackets and leftover placeholders stay as literal %s, e.g. 'a %s b' with 1, 2, 3
     * gives 'a 1 b [2, 3]'.
     */
    public static String formatLenient(String template, Object... args) {
        int argIndex;
        for (argIndex = 0; argIndex < args.length; ++argIndex) {
            Object arg = args[argIndex];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    // A throwing toString is logged and replaced by a marker built from the class
                    // name and identity hash, so one bad argument doesn't abort the message.
                    String objectToString = TextJoiner.join(arg.getClass().getName(), "@",
                            Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for ".concat(objectToString), e);
                    text = StringHelper.join("<", objectToString, " threw ", e.getClass().getName(), ">");
                }
            }
            // Writes the string form back into args, so an array passed in by the caller is
            // changed.
            args[argIndex] = text;
        }

        // Capacity allows 16 characters per argument; StringBuilder grows if more are needed.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;

        int index;
        for (index = 0; index < args.length; ++index) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart).append(args[index]);
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        if (index < args.length) {
            builder.append(" [").append(args[index++]);

            while (index < args.length) {
                builder.append(", ").append(args[index++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    public static void setOptionalInteger(MediaFormat format, String key, int value) {
        // -1 marks an unknown value, so the key is left unset rather than stored as -1.
        if (value != -1) {
            format.setInteger(key, value);
        }
    }

    /**
     * Chooses e8_2 for RandomAccess lists and g8_2 for all others, passing aR6_2 to either.
     */
    public static AbstractList wrapList(List list, R6_2 aR6_2) {
        AbstractList result;
        if (list instanceof RandomAccess) {
            result = new e8_2(list, aR6_2);
        } else {
            result = new g8_2(list, aR6_2);
        }
        return result;
    }

    /**
     * Stores each byte[] in list order under a key from TextJoiner.withIndex with 'csd-' and the
     * index; ByteBuffer.wrap shares the array, so later changes to it show through, and a
     * non-byte[] element throws ClassCastException.
     */
    public static void setCsdBuffers(MediaFormat format, List buffers) {
        for (int i = 0; i < buffers.size(); ++i) {
            String key = TextJoiner.withIndex("csd-", i);
            ByteBuffer byteBuffer = ByteBuffer.wrap((byte[]) buffers.get(i));
            format.setByteBuffer(key, byteBuffer);
        }
    }

    /**
     * Copies resource id into a temporary file and loads a Typeface from it; a missing temp file,
     * a failed copy or a RuntimeException gives null, and finally deletes the file whether loading
     * succeeded or not.
     */
    public Typeface createFromResources(Context context, Resources resources, int id, String path, int flags) {
        File tmpFile = ApiKeyProvider.getTempFile(context);
        if (tmpFile == null) return null;

        try {
            boolean copied = ApiKeyProvider.copyResourceToFile(tmpFile, resources, id);
            if (!copied) return null;

            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * Scores each font as twice its weight distance from 400 (700 when flag value 1 is set), plus
     * 1 if its italic differs from flag value 2, and keeps the lowest. With flags 3 (700 italic),
     * a 700 upright font scores 1 and beats a 400 italic font's 600. Ties keep the earlier font;
     * an empty array gives null.
     */
    public FontEntry findBestFont(int flags, FontEntry[] fonts) {
        int desiredWeight = ((flags & 1) == 0) ? 400 : 700;
        boolean desiredItalic = (flags & 2) != 0;
        FontEntry bestFont = null;
        int bestScore = Integer.MAX_VALUE;

        for (FontEntry currentFont : fonts) {
            int score = Math.abs(currentFont.weight - desiredWeight) * 2;
            score += (currentFont.italic == desiredItalic) ? 0 : 1;
            if (bestFont == null || bestScore > score) {
                bestFont = currentFont;
                bestScore = score;
            }
        }

        return bestFont;
    }

    public abstract Typeface createTypeface(Context dismissFunc, FontFamilyEntry requestCode, Resources result, int index);

    public abstract Typeface createTypefaceFromItems(Context context, FontEntry[] font, int index);

    public AppUtils(int value) {
    }
}
