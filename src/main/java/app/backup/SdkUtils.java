/*
 * Collects unrelated static helpers for an Android ad and account SDK. The groups are: feature
 * probes on the shared cache store, selection of a VAST companion ad, precondition checks that
 * throw on bad arguments or session state, JSON error messages that quote a window of the input,
 * and hex, masking, duration and transaction-id formatting. The probes read the cache store held
 * by the AppContext singleton, and getAppName and getAppContext read the settings held by
 * AppComponentHolder. Some helpers call each other: checkPositionIndexes builds its message
 * through boundsMessage, the JSON exception builders clip input through truncateAround, and the
 * session checks test "started" before "finished".
 */
package app.backup;

import app.io.StringUtils2;

import json.JsonException;

import logging.Logger2;

import app.text.StringUtil;

import ads.util.AppContextHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.V5_2;
import com.google.android.gms.internal.ads.Z6_2;
import com.draverio.ezanvakti.StringHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;

import app.playback.control.CompanionAd;

import config.AppComponentHolder;

import config.AppSettings;

import buffer.Wrapper;

import buffer.BufferState;

import typeutil.PrimitiveTypeUtils;

import appcontext.AppContext;

import cache.CacheStore;

import tasks.LogEntry;

import tasks.LogTag;

import tasks.LoggerHolder;

import measurement.MeasuredSession;

import measurement.OwnerKind;

import measurement.SessionContext;

import adsession.AdSession;

import adsession.AdSessionContext;

import adsession.AdSessionKind;

import header.ClassHeaderBuilder;

import header.ClassKind;

import header.ClassHeader;

import jvmmeta.JvmMetadataVersion;

import jvmmeta.JvmMetadataUtil;

import resolve.ClassEntry;

import vast.VastParser;

import vast.CompanionBuilder;

import app.vast.IconAlignment;

import app.vast.CreativeType;

import resource.ResourceTypes;

import tracking.TrackingItemBuilder;

import debuglog.DebugLog;

import time.TimeUtil;

import app.lottie.util.AppUtils;

import txid.StringFitter;

import naming.EnumNamingStrategy;

import serializers.KSerializer;

import encoding.ValueEncoder;

import descriptors.SerialDescriptor;

import adsloader.DynamiteCreator;

import adsloader.DynamiteLoadException;

import logutil.LogUtil;

/**
 * Declared abstract and holds only static methods, so callers use it without creating an instance.
 */
public abstract class SdkUtils {
    /**
     * Asks the cache store to refresh first, then decides the flag; without a cache store nothing
     * is refreshed and the result is false.
     */
    public static boolean isLkEnabled() {
        CacheStore cacheStore = AppContext.getInstance().cacheStore;
        boolean enabled = false;
        if (cacheStore != null) {
            cacheStore.refreshLk();
            // The argument is the null literal, which TextUtils.isEmpty treats as empty, so this
            // branch is not taken.
            if (!TextUtils.isEmpty(null)) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Refreshes the ad-event entry when a cache store exists. The checked string is a non-empty
     * literal, so the result is true exactly when a cache store is present.
     */
    public static boolean isAdEventEnabled() {
        CacheStore cacheStore = AppContext.getInstance().cacheStore;
        boolean enabled = false;
        if (cacheStore != null) {
            cacheStore.refreshAdEvent();
            if (!TextUtils.isEmpty("adevent")) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Scales the requested count i down by the memory the heap can still use, measured in whole
     * MiB, and returns i unchanged when context is null. Example: free 30, max 256 and total 64
     * give a headroom of 192. Half is (30 + 192 - 10) / 2 = 106, and the result is min(1060, i),
     * so i = 500 yields 500.
     */
    public static long calcMaxByFreeMemory(int i, Context context) {
        if (context != null) {
            Runtime runtime = Runtime.getRuntime();
            long freeMemory = runtime.freeMemory() / 1048576;
            long totalMemory = runtime.totalMemory() / 1048576;
            // Headroom is the part of the maximum heap the runtime has not reserved yet; it is
            // zero or negative once the heap has grown to its limit.
            long maxMemory = (runtime.maxMemory() / 1048576) - totalMemory;
            // With no headroom only the current free memory counts: 2 MiB or less gives 1, up to
            // 10 MiB caps at 10, and otherwise half the free memory is used.
            if (maxMemory <= 0) {
                if (freeMemory <= 2) {
                    return 1;
                }
                if (freeMemory <= 10) {
                    return (long) Math.min(i, 10);
                }
                freeMemory /= 2;
            } else {
                // Keeps a 10 MiB reserve off the combined free memory and headroom, then halves
                // it. The same thresholds of 2 and 10 apply to the result.
                long half = ((freeMemory + maxMemory) - 10) / 2;
                if (half <= 2) {
                    return 1;
                }
                if (half <= 10) {
                    return (long) Math.min(i, 10);
                }
                freeMemory = half;
            }
            // Allows ten units per remaining MiB but never more than the caller asked for.
            return Math.min(freeMemory * 10, (long) i);
        }
        return (long) i;
    }

    // Returns the best-scoring companion of at least 300x250 that has a usable resource.
    public static CompanionAd parseCompanion(Context context, XmlPullParser xmlPullParser)
            throws org.xmlpull.v1.XmlPullParserException, java.io.IOException {
        // With no context the whole CompanionAds element is skipped, so the parser still ends past
        // it.
        if (context == null) {
            VastParser.skipElement(xmlPullParser);
            return null;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Screen size in dp is passed to each click-coefficient call so that resources are scored
        // against this device.
        int screenWidthDp = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        int screenHeightDp = (int) (((float) displayMetrics.heightPixels) / displayMetrics.density);
        // Best score of any companion already chosen. Float.MIN_VALUE is the smallest positive
        // float, so a resource must score above zero to be taken.
        float f = Float.MIN_VALUE;
        CompanionAd companionAd2 = null;
        while (true) {
            // Stops at the closing CompanionAds tag and returns the last companion that won; null
            // when none qualified.
            if (xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName().equals("CompanionAds")) {
                return companionAd2;
            }
            xmlPullParser.next();
            if (xmlPullParser.getEventType() == XmlPullParser.START_TAG && xmlPullParser.getName().equals("Companion")) {
                String attributeValue = xmlPullParser.getAttributeValue(null, "width");
                int parseIntSafe = VastParser.parseIntSafe(attributeValue);
                String attributeValue2 = xmlPullParser.getAttributeValue(null, "height");
                int parseIntSafe2 = VastParser.parseIntSafe(attributeValue2);
                // Companions smaller than 300 by 250 are skipped whole, including their children.
                if (parseIntSafe < 300 || parseIntSafe2 < 250) {
                    VastParser.skipElement(xmlPullParser);
                } else {
                    // Gathers one Companion's children: tracking lists and click-through always,
                    // and only the highest-scoring creative resource.
                    CompanionBuilder companionBuilder = new CompanionBuilder();
                    while (true) {
                        if (xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName().equals("Companion")) {
                            // Replaces the earlier winner only when a resource was kept. The >=
                            // lets a later companion with an equal score win.
                            if (!TextUtils.isEmpty(companionBuilder.resource) && companionBuilder.bestScore >= f) {
                                companionAd2 = new CompanionAd(parseIntSafe, parseIntSafe2, companionBuilder.creativeType, companionBuilder.resourceType, companionBuilder.resource, companionBuilder.clickTrackings, companionBuilder.trackingEvents, companionBuilder.clickThrough);
                                f = companionBuilder.bestScore;
                            }
                            break;
                        }
                        xmlPullParser.next();
                        if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                            String name = xmlPullParser.getName();
                            // 65535 matches no case below, so unknown child tags reach the default
                            // branch and are skipped.
                            char c = 65535;
                            switch (name) {
                                case "IFrameResource":
                                    c = 0;
                                    break;
                                case "CompanionClickThrough":
                                    c = 1;
                                    break;
                                case "TrackingEvents":
                                    c = 2;
                                    break;
                                case "StaticResource":
                                    c = 3;
                                    break;
                                case "CompanionClickTracking":
                                    c = 4;
                                    break;
                                case "HTMLResource":
                                    c = 5;
                                    break;
                            }
                            switch (c) {
                                case 0:
                                    Point point = ResourceTypes.resolvePoint(context, parseIntSafe, parseIntSafe2, IconAlignment.IFRAME_RESOURCE);
                                    float clickCoefficient = CompanionAd.getClickCoefficient(screenWidthDp, screenHeightDp, point.x, point.y, IconAlignment.IFRAME_RESOURCE, CreativeType.NONE);
                                    String readTagText = VastParser.readTagText(xmlPullParser, "IFrameResource");
                                    // An iframe resource is kept only if its text is non-empty and
                                    // its score is strictly higher than both this companion's best
                                    // and the best across companions. Otherwise the parser moves
                                    // past its end tag.
                                    if (TextUtils.isEmpty(readTagText) || clickCoefficient <= companionBuilder.bestScore || clickCoefficient <= f) {
                                        VastParser.skipToEndTag(xmlPullParser, "IFrameResource");
                                        break;
                                    } else {
                                        companionBuilder.bestScore = clickCoefficient;
                                        companionBuilder.resource = readTagText;
                                        companionBuilder.creativeType = CreativeType.NONE;
                                        companionBuilder.resourceType = IconAlignment.IFRAME_RESOURCE;
                                        break;
                                    }
                                case 1:
                                    companionBuilder.clickThrough = VastParser.readTagText(xmlPullParser, "CompanionClickThrough");
                                    break;
                                case 2:
                                    // Reads events until the closing TrackingEvents tag and turns
                                    // the text of each Tracking child into a tracking item. Any
                                    // other child tag inside is passed over by the loop.
                                    while (xmlPullParser.next() != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("TrackingEvents")) {
                                        if (xmlPullParser.getEventType() == XmlPullParser.START_TAG && xmlPullParser.getName().equals("Tracking")) {
                                            companionBuilder.trackingEvents.add(new TrackingItemBuilder(VastParser.readTagText(xmlPullParser, "Tracking")).build());
                                        }
                                    }
                                    break;
                                case 3:
                                    CreativeType creativeType = CreativeType.IMAGE;
                                    String creativeTypeAttr = xmlPullParser.getAttributeValue(null, "creativeType");
                                    // A missing creativeType attribute becomes "" so the set
                                    // lookups below need no null check. The lookup ignores case
                                    // because the value is lowercased.
                                    String lowerCase = creativeTypeAttr == null ? "" : creativeTypeAttr.toLowerCase();
                                    // MIME types in the image set score as IMAGE; every other
                                    // value, including unknown ones, scores as JAVASCRIPT.
                                    CreativeType creativeType2 = ResourceTypes.imageTypes.contains(lowerCase) ? CreativeType.IMAGE : CreativeType.JAVASCRIPT;
                                    Point point2 = ResourceTypes.resolvePoint(context, parseIntSafe, parseIntSafe2, IconAlignment.STATIC_RESOURCE);
                                    float clickCoefficient2 = CompanionAd.getClickCoefficient(screenWidthDp, screenHeightDp, point2.x, point2.y, IconAlignment.STATIC_RESOURCE, creativeType2);
                                    // Text is read only for types in the image or extra sets.
                                    // Other types leave it null, so the check below skips the
                                    // resource.
                                    String readTagText2 = (ResourceTypes.imageTypes.contains(lowerCase) || ResourceTypes.extraTypes.contains(lowerCase)) ? VastParser.readTagText(xmlPullParser, "StaticResource") : null;
                                    // Unlike the iframe and HTML branches, a static resource whose
                                    // score equals this companion's current best still replaces
                                    // it; it must still beat the cross-companion best strictly.
                                    if (clickCoefficient2 < companionBuilder.bestScore || clickCoefficient2 <= f || TextUtils.isEmpty(readTagText2)) {
                                        VastParser.skipToEndTag(xmlPullParser, "StaticResource");
                                        break;
                                    } else {
                                        companionBuilder.bestScore = clickCoefficient2;
                                        companionBuilder.resource = readTagText2;
                                        companionBuilder.creativeType = creativeType2;
                                        companionBuilder.resourceType = IconAlignment.STATIC_RESOURCE;
                                        break;
                                    }
                                case 4:
                                    String readTagText3 = VastParser.readTagText(xmlPullParser, "CompanionClickTracking");
                                    // Each CompanionClickTracking element adds one entry, so
                                    // repeated tags accumulate in document order.
                                    companionBuilder.clickTrackings.add(new TrackingItemBuilder(readTagText3).build());
                                    break;
                                case 5:
                                    Point point3 = ResourceTypes.resolvePoint(context, parseIntSafe, parseIntSafe2, IconAlignment.HTML_RESOURCE);
                                    float clickCoefficient3 = CompanionAd.getClickCoefficient(screenWidthDp, screenHeightDp, point3.x, point3.y, IconAlignment.HTML_RESOURCE, CreativeType.NONE);
                                    String readTagText4 = VastParser.readTagText(xmlPullParser, "HTMLResource");
                                    // Uses the same acceptance rule as the iframe branch:
                                    // non-empty text and a score strictly above both bests.
                                    if (TextUtils.isEmpty(readTagText4) || clickCoefficient3 <= companionBuilder.bestScore || clickCoefficient3 <= f) {
                                        VastParser.skipToEndTag(xmlPullParser, "HTMLResource");
                                        break;
                                    } else {
                                        companionBuilder.bestScore = clickCoefficient3;
                                        companionBuilder.resource = readTagText4;
                                        companionBuilder.creativeType = CreativeType.NONE;
                                        companionBuilder.resourceType = IconAlignment.HTML_RESOURCE;
                                        break;
                                    }
                                default:
                                    VastParser.skipElement(xmlPullParser);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the high-priority entry when a cache store exists. Because the checked literal is
     * non-empty, the result is true exactly when the store is present.
     */
    public static boolean isHighPriorityLogEnabled() {
        CacheStore cacheStore = AppContext.getInstance().cacheStore;
        boolean enabled = false;
        if (cacheStore != null) {
            cacheStore.refreshHighPriority();
            if (!TextUtils.isEmpty("loghighpriority")) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Follows the same pattern for the stats-batch entry: true exactly when a cache store exists,
     * after a refresh.
     */
    public static boolean isStatsBatchLogEnabled() {
        CacheStore cacheStore = AppContext.getInstance().cacheStore;
        boolean enabled = false;
        if (cacheStore != null) {
            cacheStore.refreshStatsBatch();
            if (!TextUtils.isEmpty("logstatsbatch")) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Uses the system display metrics instead of a context's resources, and the cast truncates. At
     * density 1.5, 3 dp becomes 4.5 and returns 4.
     */
    public static int dpToPx(float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Writes two lowercase hex digits per byte, padding single digits with a leading zero: byte 10
     * gives "0a" and byte -1 gives "ff". Null or empty input returns "".
     */
    public static String bytesToHex(byte[] bArr) {
        if (bArr != null && bArr.length != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bArr.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255, so negative bytes do not
                // sign-extend into eight digits.
                String hex = Integer.toHexString(bArr[i] & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Returns the shared EMPTY wrapper when the buffer holds nothing, otherwise the same wrapper.
     */
    public static Wrapper orEmpty(Wrapper wrapper) {
        BufferState state = wrapper.state;
        // prepare runs before size is read, so the size reflects the prepared state.
        state.prepare();
        return state.size > 0 ? wrapper : Wrapper.EMPTY;
    }

    /**
     * Builds a ClassEntry from the class's annotation data, or returns null when the header has no
     * kind or version data, or when a compatible class-like header has no strings.
     */
    public static ClassEntry readKotlinMetadata(Class cls) {
        ClassHeader classHeader;
        // Every builder field is cleared explicitly before the annotation visit fills in what it
        // finds.
        ClassHeaderBuilder classHeaderBuilder = new ClassHeaderBuilder();
        classHeaderBuilder.data = null;
        classHeaderBuilder.packageName = null;
        classHeaderBuilder.extraInt = 0;
        classHeaderBuilder.strings = null;
        classHeaderBuilder.extraStrings = null;
        classHeaderBuilder.incompatibleStrings = null;
        classHeaderBuilder.kind = null;
        classHeaderBuilder.compatibleStrings = null;
        BackupHelper.visitClassAnnotations(cls, classHeaderBuilder);
        JvmMetadataVersion jvmMetadataVersion = JvmMetadataVersion.LATEST;
        if (classHeaderBuilder.kind == null || classHeaderBuilder.data == null) {
            classHeader = null;
        } else {
            // Bit 8 of the extra flags is passed along with the raw version data when the metadata
            // version is built.
            JvmMetadataVersion jvmMetadataVersion2 = new JvmMetadataVersion(classHeaderBuilder.data, (classHeaderBuilder.extraInt & 8) != 0);
            if (!jvmMetadataVersion2.isCompatibleWith(jvmMetadataVersion)) {
                // For an incompatible version the strings are moved to incompatibleStrings and
                // strings is cleared, so the header is still built.
                classHeaderBuilder.incompatibleStrings = classHeaderBuilder.strings;
                classHeaderBuilder.strings = null;
            } else {
                ClassKind classKind = classHeaderBuilder.kind;
                // Only CLASS, FILE_FACADE and MULTIFILE_CLASS_PART headers need strings; other
                // kinds pass with none.
                if ((classKind == ClassKind.CLASS || classKind == ClassKind.FILE_FACADE || classKind == ClassKind.MULTIFILE_CLASS_PART) && classHeaderBuilder.strings == null) {
                    return null;
                }
            }
            if (classHeaderBuilder.compatibleStrings != null) {
                JvmMetadataUtil.loadStrings(classHeaderBuilder.compatibleStrings);
            }
            ClassKind classKind2 = classHeaderBuilder.kind;
            String[] strArr = classHeaderBuilder.strings;
            String[] strArr2 = classHeaderBuilder.incompatibleStrings;
            String[] strArr3 = classHeaderBuilder.extraStrings;
            String str = classHeaderBuilder.packageName;
            int i = classHeaderBuilder.extraInt;
            classHeader = new ClassHeader(classKind2, jvmMetadataVersion2, strArr, strArr2, strArr3, str, i);
        }
        if (classHeader == null) {
            return null;
        }
        return new ClassEntry(cls, classHeader);
    }

    /**
     * Logs at FINE level as the tag prefix, the label padded to 22 characters, and the entry
     * message. For example, the label "load" is followed by 18 spaces, which lines up the colons
     * across entries.
     */
    public static final void logFine(LogEntry logEntry, LogTag logTag, String str) {
        String format = String.format("%-22s", Arrays.copyOf(new Object[]{str}, 1));
        LoggerHolder.logger.fine(logTag.prefix + " " + format + ": " + logEntry.message);
    }

    /**
     * Sets the span with exclusive-exclusive flags and drops any span of the same class with
     * exactly this range and flags first. Repeated calls therefore do not stack duplicates; spans
     * with other ranges or flags stay.
     */
    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object span, int start, int end) {
        for (Object existing : spannableStringBuilder.getSpans(start, end, span.getClass())) {
            if (spannableStringBuilder.getSpanStart(existing) == start && spannableStringBuilder.getSpanEnd(existing) == end && spannableStringBuilder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannableStringBuilder.removeSpan(existing);
            }
        }
        spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Requires the measured session to be started and not finished. The "not started" error takes
     * precedence when both apply.
     */
    public static void requireStarted(MeasuredSession measuredSession) {
        if (measuredSession.started) {
            requireNotFinished(measuredSession);
            return;
        }
        throw new IllegalStateException("AdSession is not started");
    }

    /**
     * Throws IllegalArgumentException, not NullPointerException, using the given text as the
     * message.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Rejects both null and "" because TextUtils.isEmpty treats them alike.
     */
    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Applies the same started-then-not-finished check to an AdSession.
     */
    public static void requireSessionStarted(AdSession adSession) {
        if (adSession.started) {
            requireNotFinishedNative(adSession);
            return;
        }
        throw new IllegalStateException("AdSession is not started");
    }

    /**
     * Reports whether the shared-preferences XML file for the given name is longer than i bytes.
     * The path is built relative to the app's files directory.
     */
    public static boolean isPrefsFileTooLarge(Context context, int i, String str) {
        String prefsFileName = AppContextHolder.prefsName(context, str) + ".xml";
        File file = new File(context.getFilesDir(), StringUtils2.concat("../shared_prefs/", prefsFileName));
        // Falls back to a path two levels up whose name is prefixed by the package name. If
        // neither file exists, File.length returns 0 and the method returns false.
        if (!file.exists()) {
            String packagePrefsFileName = context.getPackageName() + "_" + prefsFileName;
            file = new File(context.getFilesDir(), StringUtils2.concat("../../shared_prefs/", packagePrefsFileName));
        }
        long length = file.length();
        // A file of exactly i bytes is still within the limit.
        if (length <= ((long) i)) {
            return false;
        }
        Object[] objArr = new Object[2];
        objArr[0] = Long.valueOf(length);
        objArr[1] = Integer.valueOf(i);
        String.format("reach local file limited size - file len: %d limitedSize: %d", objArr);
        return true;
    }

    /**
     * Same contract as checkNotNull: a null value throws IllegalArgumentException with the given
     * message.
     */
    public static void checkNotNullArg(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Same contract as checkNotEmpty: null or "" throws IllegalArgumentException.
     */
    public static void checkNotEmptyArg(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Replaces every odd-indexed character with '*': "abcdef" becomes "a*c*e*". Null and "" are
     * returned as given.
     */
    public static String maskString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (i % 2 != 0) {
                charArray[i] = '*';
            }
        }
        return new String(charArray);
    }

    /**
     * The -1 offset makes truncateAround keep only the last 60 characters of long output, shown
     * after a "....." marker.
     */
    public static final JsonException createSpecialFloatException(Number number, String str) {
        return new JsonException("Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + ((Object) truncateAround(-1, str)));
    }

    /**
     * Renders nanoseconds in µs, ms or s, rounding to the nearest unit with halves away from zero,
     * right-aligned in six characters. Example: 1,234,567 ns gives (1234567 + 500000) / 1000000 =
     * 1 ms, and -1,500,000 ns gives -2 ms.
     */
    public static final String formatDuration(long nanos) {
        String unit;
        long value;
        String negativeUnit;
        // The 999,500 bounds move values that would round up to 1000 of a smaller unit into the
        // next unit. For example, 999,600 ns prints as 1 ms, not 1000 µs.
        if (nanos <= -999500000) {
            negativeUnit = " s ";
            value = (nanos - 500000000) / 1000000000;
        } else if (nanos <= -999500) {
            negativeUnit = " ms";
            value = (nanos - 500000) / 1000000;
        } else if (nanos <= 0) {
            negativeUnit = " \u00b5s";
            value = (nanos - 500) / 1000;
        } else if (nanos < 999500) {
            unit = " \u00b5s";
            value = (nanos + 500) / 1000;
            return String.format("%6s", Arrays.copyOf(new Object[]{org.apache.commons.io.LayoutAndStringHelpers.concat(new StringBuilder(), value, unit)}, 1));
        } else if (nanos < 999500000) {
            unit = " ms";
            value = (nanos + 500000) / 1000000;
            return String.format("%6s", Arrays.copyOf(new Object[]{org.apache.commons.io.LayoutAndStringHelpers.concat(new StringBuilder(), value, unit)}, 1));
        } else {
            unit = " s ";
            value = (nanos + 500000000) / 1000000000;
            return String.format("%6s", Arrays.copyOf(new Object[]{org.apache.commons.io.LayoutAndStringHelpers.concat(new StringBuilder(), value, unit)}, 1));
        }
        unit = negativeUnit;
        return String.format("%6s", Arrays.copyOf(new Object[]{org.apache.commons.io.LayoutAndStringHelpers.concat(new StringBuilder(), value, unit)}, 1));
    }

    /**
     * Throws once the session is finished; unfinished sessions pass whether or not they were
     * started.
     */
    public static void requireNotFinished(MeasuredSession measuredSession) {
        if (measuredSession.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Sends the message at info level with a fixed SDK prefix placed directly before it, with no
     * separator.
     */
    public static void logInfo(String tag, String message) {
        DebugLog.info(tag, "HwID_SDK_Log[6.12.0.300]" + message);
    }

    /**
     * Uses the same fixed prefix at error level.
     */
    public static void logError(String tag, String message) {
        DebugLog.error(tag, "HwID_SDK_Log[6.12.0.300]" + message);
    }

    /**
     * Applies the same finished check to an AdSession.
     */
    public static void requireNotFinishedNative(AdSession adSession) {
        if (adSession.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Decodes hex pairs into bytes, high digit first: "1a" becomes "1A", and the pair gives (1 <<
     * 4) ^ 10 = 26. A trailing odd character is ignored. Any non-hex digit makes the method log
     * and return an empty array.
     */
    public static byte[] hexToBytes(String str) {
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        try {
            str = str.toUpperCase(Locale.ENGLISH);
        } catch (Throwable th) {
            Logger2.logError("HexUtil", "hex string toUpperCase exception : " + th.getMessage());
            return new byte[0];
        }
        // The array size is floored, so a five-character string yields two bytes.
        byte[] bArr = new byte[(str.length() / 2)];
        try {
            byte[] bytes = str.getBytes("UTF-8");
            for (int i = 0; i < bArr.length; i++) {
                // Each character is decoded alone as "0x" plus the digit, so it is at most 15. The
                // high nibble is shifted and XORed with the low nibble, which cannot overlap it.
                bArr[i] = (byte) (((byte) (Byte.decode("0x" + new String(new byte[]{bytes[i * 2]}, "UTF-8")).byteValue() << 4)) ^ Byte.decode("0x" + new String(new byte[]{bytes[(i * 2) + 1]}, "UTF-8")).byteValue());
            }
            return bArr;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            Logger2.logError("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Passes null as the previous value, so the encoder starts with no earlier value.
     */
    public static Object encodeSerializableDefault(ValueEncoder valueEncoder, SerialDescriptor serialDescriptor, int i, KSerializer kSerializer) {
        return valueEncoder.encodeSerializable(serialDescriptor, i, kSerializer, null);
    }

    /**
     * Signed bytes 0x80 to 0xBF fall in -128 to -65, so this returns true only for bytes outside
     * that range: ASCII bytes and multi-byte lead bytes.
     */
    public static boolean isUtf8Continuation(byte b) {
        return b > -65;
    }

    /**
     * Accepts null, the base EnumNamingStrategy class, or a subclass. A subclass is instantiated,
     * honoring the access-override flag, so a class that cannot be built fails here. Any other
     * class or a non-Class value throws IllegalArgumentException.
     */
    public static void validateEnumNamingStrategy(Object obj, boolean canOverrideAccessModifiers) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Class) {
            Class cls = (Class) obj;
            if (cls != EnumNamingStrategy.class) {
                if (EnumNamingStrategy.class.isAssignableFrom(cls)) {
                    StringUtils2.consume(PrimitiveTypeUtils.createInstance(cls, canOverrideAccessModifiers));
                    return;
                }
                throw new IllegalArgumentException(StringUtil.concat3("Problem with AnnotationIntrospector returned Class ", PrimitiveTypeUtils.typeName(cls), "; expected `Class<EnumNamingStrategy>`"));
            }
            return;
        }
        throw new IllegalArgumentException(StringUtil.concat3("AnnotationIntrospector returned EnumNamingStrategy definition of type ", PrimitiveTypeUtils.typeName(obj), "; expected type `Class<EnumNamingStrategy>` instead"));
    }

    /**
     * Names the key type and its kind, and points to the builder option that writes such maps as
     * flat key-value arrays.
     */
    public static final JsonException createInvalidMapKeyException(SerialDescriptor serialDescriptor) {
        return new JsonException("Value of type '" + serialDescriptor.getTypeName() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + serialDescriptor.getKind() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    public static void logDebug(String tag, String message) {
        DebugLog.debug(tag, "HwID_SDK_Log[6.12.0.300]" + message);
    }

    /**
     * A negative offset drops the position prefix and leaves the message unchanged.
     */
    public static final JsonException createUnexpectedTokenException(int offset, String message) {
        return new JsonException(offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " + message : message);
    }

    /**
     * Passes only when the session context kind is NATIVE; every other kind throws.
     */
    public static void checkImpressionAllowed(MeasuredSession measuredSession) {
        SessionContext sessionContext = measuredSession.context;
        if (OwnerKind.NATIVE != sessionContext.kind) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Applies the same kind check to an AdSession context.
     */
    public static void checkImpressionAllowedNative(AdSession adSession) {
        AdSessionContext adSessionContext = adSession.context;
        if (AdSessionKind.NATIVE != adSessionContext.kind) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Adds the input, clipped to about 30 characters on each side of the offset when it is 200
     * characters or longer, then adds the offset prefix when the offset is non-negative.
     */
    public static final JsonException createJsonInputException(String message, String input, int offset) {
        return createUnexpectedTokenException(offset, StringUtils2.concatBuilder(message, "\nJSON input: ").append((Object) truncateAround(offset, input)).toString());
    }

    /**
     * A non-empty override wins; null or "" falls back to the configured name.
     */
    public static String getAppName() {
        AppSettings appSettings = AppComponentHolder.getInstance().settings;
        if (TextUtils.isEmpty(appSettings.nameOverride)) {
            return appSettings.name;
        }
        return appSettings.nameOverride;
    }

    /**
     * Joins the first argument fitted to 9, the second fitted to 6, a 17-digit local timestamp
     * from year to millisecond, and a six-digit random suffix.
     */
    public static String createTransactionId(String str, String str2) {
        Locale locale = Locale.ENGLISH;
        String format = new SimpleDateFormat("yyyyMMddHHmmssSSS", locale).format(new Date(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder();
        sb.append(StringFitter.fit(str, 9));
        sb.append(StringFitter.fit(str2, 6));
        sb.append(format);
        Random random = null;
        try {
            // Prefers the SHA1PRNG algorithm. If it is unavailable, the failure is logged and the
            // default SecureRandom is used, so a random source always exists.
            random = SecureRandom.getInstance("SHA1PRNG");
        } catch (Exception unused) {
            DebugLog.debug("TransactionIdCreater", "SecureRandom getInstance happpened NoSuchAlgorithmException!");
        }
        if (random == null) {
            random = new SecureRandom();
        }
        // nextInt(1000000) gives 0 to 999999, and %06d zero-pads it, so 42 becomes "000042".
        sb.append(String.format(locale, "%06d", new Object[]{Integer.valueOf(random.nextInt(1000000))}));
        return sb.toString();
    }

    /**
     * Returns text shorter than 200 characters unchanged. Longer text is clipped to the
     * 60-character window around offset, or to its last 60 characters when offset is -1, with
     * "....." marking each cut end.
     */
    public static final CharSequence truncateAround(int offset, CharSequence charSequence) {
        if (charSequence.length() >= 200) {
            String prefix;
            String suffix;
            // Example: for 500 characters and offset 100, the window is 70 to 130, with markers on
            // both sides because neither end reaches a bound.
            int start = offset - 30;
            int end = offset + 30;
            if (offset != -1) {
                if (start <= 0) {
                    prefix = "";
                } else {
                    prefix = ".....";
                }
                if (end >= charSequence.length()) {
                    suffix = "";
                } else {
                    suffix = ".....";
                }
                StringBuilder newBuilder = StringUtils2.newBuilder(prefix);
                // Clamping follows the marker choice, so a window cut at the start gets no leading
                // marker.
                if (start < 0) {
                    start = 0;
                }
                int length = charSequence.length();
                if (end > length) {
                    end = length;
                }
                newBuilder.append(charSequence.subSequence(start, end).toString());
                newBuilder.append(suffix);
                return newBuilder.toString();
            }
            // For text of 200 characters or more this start is always positive, so the tail branch
            // is always taken.
            int tailStart = charSequence.length() - 60;
            if (tailStart > 0) {
                return "....." + charSequence.subSequence(tailStart, charSequence.length()).toString();
            }
        }
        return charSequence;
    }

    /**
     * Reads the context stored in the shared settings held by AppComponentHolder.
     */
    public static Context getAppContext() {
        return AppComponentHolder.getInstance().settings.appContext;
    }

    /**
     * Builds the message for an index already known to be out of range. A negative index is
     * reported first; otherwise the index exceeds a non-negative size. A negative size is itself
     * an error and throws.
     */
    public static String boundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return AppUtils.formatLenient("%s (%s) must not be negative", str, Integer.valueOf(i));
        } else if (i2 >= 0) {
            return AppUtils.formatLenient("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            throw new IllegalArgumentException(TimeUtil.concatInt("negative size: ", i2));
        }
    }

    /**
     * Takes the same shape as isLkEnabled: the refresh runs only with a cache store, and the null
     * literal checked afterwards counts as empty.
     */
    public static boolean isLcLogEnabled() {
        CacheStore cacheStore = AppContext.getInstance().cacheStore;
        boolean enabled = false;
        if (cacheStore != null) {
            cacheStore.refreshLc();
            if (!TextUtils.isEmpty(null)) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Refreshes the stats entry; because the literal is non-empty, the result is true exactly when
     * a cache store exists.
     */
    public static boolean isStatsLogEnabled() {
        CacheStore cacheStore = AppContext.getInstance().cacheStore;
        boolean enabled = false;
        if (cacheStore != null) {
            cacheStore.refreshStats();
            if (!TextUtils.isEmpty("logstats")) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Returns the suffix of str from index i, or "" when i is negative, beyond the length, or str
     * is empty. One of two equivalent paths is chosen by whether the optional secure-string class
     * can be loaded.
     */
    public static String safeSubstring(String str, int i) {
        ClassLoader classLoader = BackupHelper.class.getClassLoader();
        if (classLoader != null) {
            try {
                // Loading serves only as a presence probe. ClassNotFoundException sends control to
                // the plain fallback below.
                classLoader.loadClass("com.huawei.secure.android.common.util.SafeString");
                synchronized (SdkUtils.class) {
                }
                // i equal to the length is allowed and gives "".
                if (str.length() >= i && i >= 0) {
                    try {
                        return str.substring(i);
                    } catch (Exception e) {
                        e.getMessage();
                        return "";
                    }
                }
                return "";
            } catch (ClassNotFoundException unused) {
            } catch (Throwable unused2) {
                // Other failures, such as a null str reaching length(), are logged at level 5 and
                // then handled by the fallback, which returns "" for null.
                LogUtil.log("SafeString.substring error", "StringUtils", 5);
            }
        }
        if (!TextUtils.isEmpty(str) && str.length() >= i && i >= 0) {
            try {
                return str.substring(i);
            } catch (Exception unused3) {
                return "";
            }
        }
        return "";
    }

    // MurmurHash3 scrambling step
    public static int hashMix(int i) {
        // Multiplies, rotates left by 15 bits, then multiplies again. Multiplication wraps at 32
        // bits, so overflow is part of the mixing, and the mask and casts keep the low 32 bits.
        return (int) ((Integer.rotateLeft((int) (((long) i) * -862048943), 15) * 461845907) & 4294967295L);
    }

    /**
     * Returns the default when the key is missing or maps to null, the value when it is an
     * instance of cls, and otherwise throws with both type names.
     */
    public static Object getBundleValue(Bundle bundle, String str, Class cls, Object obj) {
        Object obj2 = bundle.get(str);
        if (obj2 == null) {
            return obj;
        }
        if (cls.isAssignableFrom(obj2.getClass())) {
            return obj2;
        }
        throw new IllegalStateException(StringUtil.buildConcat5("Invalid conditional user property field type. '", str, "' expected [", cls.getCanonicalName(), "] but was [").append(obj2.getClass().getCanonicalName()).append("]").toString());
    }

    /**
     * Runs the task with the current StrictMode thread policy widened to allow disk reads and
     * writes.
     */
    public static Object runWithDiskAccess(Z6_2 task) {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
            return task.zza();
        } finally {
            // Restoring in finally puts the caller's policy back even when the task throws.
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Fills each %s in order with an argument's string form. Surplus arguments are appended as "
     * [a, b]", and surplus placeholders stay as literal %s. Example: ("%s of %s", 1) gives "1 of
     * %s", and ("a %s", 1, 2) gives "a 1 [2]". The argument array is overwritten with the strings.
     */
    public static String lenientFormat(String str, Object... objArr) {
        for (int i = 0; i < objArr.length; i++) {
            Object obj2 = objArr[i];
            String str2;
            if (obj2 == null) {
                str2 = "null";
            } else {
                try {
                    // A toString that throws is logged and replaced by "<Class@hash threw
                    // ExceptionClass>", so formatting itself never fails on an argument.
                    str2 = obj2.toString();
                } catch (Exception e) {
                    String str3 = TimeUtil.concat(obj2.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj2)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str3), (Throwable) e);
                    str2 = StringHelper.concat5("<", str3, " threw ", e.getClass().getName(), ">");
                }
            }
            objArr[i] = str2;
        }
        // Reserves 16 characters per argument on top of the template length as a size estimate.
        StringBuilder sb2 = new StringBuilder((objArr.length * 16) + str.length());
        int templateStart = 0;
        int argIndex = 0;
        while (true) {
            if (argIndex >= objArr.length) {
                break;
            }
            int indexOf = str.indexOf("%s", templateStart);
            if (indexOf == -1) {
                break;
            }
            sb2.append(str, templateStart, indexOf);
            sb2.append(objArr[argIndex]);
            templateStart = indexOf + 2;
            argIndex++;
        }
        sb2.append(str, templateStart, str.length());
        if (argIndex < objArr.length) {
            sb2.append(" [");
            sb2.append(objArr[argIndex]);
            for (int i = argIndex + 1; i < objArr.length; i++) {
                sb2.append(", ");
                sb2.append(objArr[i]);
            }
            sb2.append(']');
        }
        return sb2.toString();
    }

    /**
     * Passes for 0 <= index < size. A negative index is reported first, then an index at or past a
     * non-negative size, and a negative size throws IllegalArgumentException.
     */
    public static void checkElementIndex(int index, int size) {
        String str;
        if (index < 0 || index >= size) {
            if (index < 0) {
                str = AppUtils.formatLenient("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size >= 0) {
                str = AppUtils.formatLenient("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            } else {
                throw new IllegalArgumentException(TimeUtil.concatInt("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Throws the declared V5_2 exception with the message when the condition is false; true
     * returns silently.
     */
    public static void checkAdCondition(String message, boolean condition) throws V5_2 {
        if (!condition) {
            throw new V5_2(message);
        }
    }

    /**
     * Looks only at the default display. Returns true when it reports HDR and its capabilities
     * list HDR type code 1; a missing display manager or display returns false.
     */
    public static boolean supportsHdr(Context context) {
        Display display;
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        if (displayManager != null) {
            display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        } else {
            display = null;
        }
        if (display != null && display.isHdr()) {
            for (int i : display.getHdrCapabilities().getSupportedHdrTypes()) {
                if (i == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null.
     */
    public static boolean objectsEqual(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    // A failed module load is wrapped twice, a failed instantiation once.
    public static Object loadDynamiteModule(Context context, String str, DynamiteCreator dynamiteCreator) throws DynamiteLoadException {
        try {
            DynamiteModule load;
            try {
                // Prefers the remote copy of the ads dynamite module when loading.
                load = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
            } catch (Exception e2) {
                throw new DynamiteLoadException(e2);
            }
            // Instantiates the named class from the module and hands the binder to the creator. A
            // failure in the creator is also wrapped once by the outer catch.
            return dynamiteCreator.create(load.instantiate(str));
        } catch (Exception e3) {
            throw new DynamiteLoadException(e3);
        }
    }

    /**
     * Passes when 0 <= start <= end <= size. Start is diagnosed before end, and their order last.
     * Example: (5, 3, 10) reports "end index (3) must not be less than start index (5)".
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        String str;
        if (i < 0 || i2 < i || i2 > i3) {
            if (i < 0 || i > i3) {
                // Reached when start is negative or past size; boundsMessage picks the wording and
                // throws if size is negative.
                str = boundsMessage(i, i3, "start index");
            } else if (i2 < 0 || i2 > i3) {
                str = boundsMessage(i2, i3, "end index");
            } else {
                str = AppUtils.formatLenient("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }
}
