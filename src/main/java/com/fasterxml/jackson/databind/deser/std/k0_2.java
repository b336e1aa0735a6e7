/*
 * Static Android helpers that share no state beyond the constant attribute arrays. The view
 * helpers add up layout offsets from a view through its ancestors. The text helpers convert base64
 * and compare values with null handling. The deep-link path opens a URL with a VIEW intent and
 * reports the outcome through AppUtils.sendConvertTrack with status codes. On success it logs and
 * tracks the open. Other helpers check the bounds of a ZIP archive's central directory, copy timed
 * events into Bundles, read one key from a bundled JSON services config, and decide from process
 * importance and the keyguard whether the app is not in front.
 */
package com.fasterxml.jackson.databind.deser.std;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.click.ClickHelper;
import app.util3.AppUtils;
import app.settings.ConfigManager;
import contract.Contract;
import app.util.ReportFlags;
import deeplink.ResolveResult;
import errors.ZipFormatException;
import events.Event;
import events.TimedEvent;
import flags.FeatureFlags;
import log.DebugLog;
import logging.Logger2;
import model.SessionData;
import model.TrackingSession;
import options.ConfigOptions;
import res.ResourceCache;
import services.ServicesConfig;
import setup.Setup;
import text.TextBuilder;
import tracking.OpenTracker;
import zip.ApkFile;
import zip.CentralDirectory;
import zip.ExtensionParser;
import zip.Pair;

public abstract class k0_2 implements Contract {
    public static final int[] A = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] B = new int[]{android.R.attr.name, android.R.attr.tag};

    public k0_2(Setup setup) {
    }

    /**
     * Sums getLeft() for this view and each ancestor, stopping at the view whose parent is the
     * root, so the root's own offset is never added. For example, a view at left 10 inside a
     * parent at left 30 that sits directly under the root returns 40. Every parent up the chain
     * must be a View, or the cast throws.
     */
    public static int E(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + E((View) view.getParent());
    }

    /**
     * Same recursion as E for the vertical axis: the view's getTop() plus each ancestor's top, up
     * to the view whose parent is the root view.
     */
    public static int J(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return view.getTop() + J((View) view.getParent());
    }

    /**
     * True only when the int read for "deeplink_utils_new" (with 0 passed alongside the key) is
     * exactly 1.
     */
    public static boolean C() {
        return FeatureFlags.getInt(0, "deeplink_utils_new") == 1;
    }

    /**
     * Falls back to themedContext's own theme when theme is null. Both the resources and the
     * drawable come from themedContext, not from context.
     */
    public static Drawable K(Context context, Context themedContext, int resId, Resources.Theme theme) {
        if (theme == null) {
            theme = themedContext.getTheme();
        }
        Resources resources = themedContext.getResources();
        ThreadLocal local = ResourceCache.THREAD_VALUES;
        return resources.getDrawable(resId, theme);
    }

    /**
     * Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, so input must be URL-safe base64, and malformed
     * input makes Base64.decode throw IllegalArgumentException. Null or empty input gives "", and
     * the decoded bytes become text in the platform default charset.
     */
    public static String A(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return new String(Base64.decode(str, 10));
    }

    /**
     * Inverse of A with the same flags: the default-charset bytes of str become URL-safe,
     * unwrapped base64. Null or empty input gives "".
     */
    public static String B(String str) {
        return TextUtils.isEmpty(str) ? "" : Base64.encodeToString(str.getBytes(), 10);
    }

    /**
     * Null-safe equality: two nulls are equal, a null against a non-null is not, and otherwise
     * obj.equals decides.
     */
    public static boolean I(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * Returns true only when startActivity succeeds. Status 1 is sent on entry. After that,
     * exactly one of three things happens: -2 is sent (empty URL or no intent), -3 is sent
     * (queries allowed but no handler resolves), -4 is sent (startActivity threw), or the open is
     * logged and tracked. A caller-supplied map is filled in place rather than copied.
     */
    public static boolean D(int i, Context context, TrackingSession session, String str, Map<String, Object> map, boolean fallbackFlag) {
        JSONObject details;
        Intent intent = null;
        String tag = ReportFlags.getEventTag(session);
        AppUtils.sendConvertTrack(session, tag, 1, null);
        try {
            Uri parse = Uri.parse(str);
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setData(parse);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (!(context instanceof Activity)) {
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent = viewIntent;
        } catch (Throwable th) {
            th.getMessage();
        }
        if (TextUtils.isEmpty(str) || intent == null) {
            // With no usable intent, the session's extra data is attached to the -2 report; a null
            // session attaches nothing.
            details = session == null ? null : ((SessionData) session).extra.toJson();
        } else {
            Map<String, Object> params;
            boolean canQuery = ReportFlags.canQueryInstall(context);
            if (map == null) {
                params = new HashMap<>();
            } else {
                params = map;
            }
            if (session != null) {
                SessionData data = (SessionData) session;
                // auto_click is written only when clickSource is 0, as the negation of clicked:
                // clicked=false records auto_click=true.
                if (data.clickSource == 0) {
                    boolean clicked = data.clicked;
                    params.put("auto_click", Boolean.valueOf(!clicked));
                }
            }
            params.put("can_query_install", Integer.valueOf(canQuery ? 1 : 0));
            params.put("url", str);
            // A handler is resolved only when install queries are allowed; otherwise the intent is
            // started without any check.
            if (canQuery) {
                ResolveResult result = ReportFlags.resolve(context, intent);
                int matched = result.matchedCount;
                if (matched > 0) {
                    try {
                        if (session != null) {
                            SessionData data2 = (SessionData) session;
                            if (data2.clickSource == 0) {
                                boolean clicked2 = data2.clicked;
                                params.put("auto_click", Boolean.valueOf(!clicked2));
                            }
                        }
                        params.put("can_query_install", Integer.valueOf(ReportFlags.canQueryInstall(context) ? 1 : 0));
                        params.put("matched_count", Integer.valueOf(matched));
                        // Setting the resolved component makes startActivity go straight to that
                        // handler.
                        if (result.component != null) {
                            intent.setComponent(result.component);
                        }
                    } catch (Throwable th2) {
                        th2.getMessage();
                    }
                } else {
                    // Nothing matched: report -3 with the intent text and return without trying to
                    // start it.
                    JSONObject noMatchInfo = new JSONObject();
                    try {
                        noMatchInfo.put("intent", intent.toString());
                        noMatchInfo.put("can_query_install", 1);
                    } catch (Exception e) {
                    }
                    AppUtils.sendConvertTrack(session, tag, -3, noMatchInfo);
                    return false;
                }
            }
            if (ConfigManager.getInstance().isReportEnabled()) {
                ReportFlags.reportOpen(session, tag);
            }
            try {
                Logger2.logEvent(session, tag, "open_url_app", params);
                context.startActivity(intent);
                // params are stored on the OpenTracker singleton before track runs, so the
                // tracking sees this call's values.
                OpenTracker.getInstance().params = params;
                OpenTracker.getInstance().track(session, tag);
                Logger2.logOpened(session, tag, params);
                return true;
            } catch (Throwable th3) {
                JSONObject failInfo = new JSONObject();
                try {
                    failInfo.put("exception", th3.getMessage());
                    failInfo.put("intent", intent.toString());
                    failInfo.put("can_query_install", canQuery ? 1 : 0);
                } catch (Exception e2) {
                }
                AppUtils.sendConvertTrack(session, tag, -4, failInfo);
                // Opens the detail page only when queries were allowed and reporting is off. The
                // session is cast and dereferenced here, so this path needs a non-null session.
                if (canQuery && !ConfigManager.getInstance().isReportEnabled()) {
                    ClickHelper.openDetailPage(i, context, session, tag, ((SessionData) session).detail, fallbackFlag);
                }
                return false;
            }
        }
        AppUtils.sendConvertTrack(session, tag, -2, details);
        return false;
    }

    /**
     * Returns the central directory's offset, size and entry count, plus the end record's offset
     * and buffer. Archives shorter than 22 bytes fail at once. Otherwise the end record is read
     * with argument 0 first, then with 65535, the largest ZIP comment length.
     */
    public static CentralDirectory F(ApkFile apkFile) throws ZipFormatException, IOException {
        Pair endOfCentralDirectory;
        // 22 bytes is the smallest possible End of Central Directory record
        if (apkFile.size() < 22L) {
            endOfCentralDirectory = null;
        } else {
            endOfCentralDirectory = AppUtils.readEndOfCentralDirectory(apkFile, 0);
            if (endOfCentralDirectory == null) {
                endOfCentralDirectory = AppUtils.readEndOfCentralDirectory(apkFile, 65535);
            }
        }
        if (endOfCentralDirectory == null) {
            throw new ZipFormatException("ZIP End of Central Directory record not found");
        }
        // first is the end-record buffer; second is that record's file offset, which bounds where
        // the directory may lie.
        ByteBuffer buffer = (ByteBuffer) endOfCentralDirectory.first;
        long longValue = (Long) endOfCentralDirectory.second;
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        AppUtils.requireLittleEndian(buffer);
        // Bytes 16..19 of the record hold the directory offset as an unsigned 32-bit value.
        // Masking keeps a raw int of -16 as 4294967280 instead of a negative offset.
        long centralDirOffset = ((long) buffer.getInt(buffer.position() + 16)) & 4294967295L;
        if (centralDirOffset > longValue) {
            throw new ZipFormatException(TextBuilder.start("ZIP Central Directory start offset out of range: ", centralDirOffset,
                    ". ZIP End of Central Directory offset: ").append(longValue).toString());
        }
        AppUtils.requireLittleEndian(buffer);
        // Bytes 12..15 hold the unsigned directory size, and the directory must end at or before
        // the record. For example, offset 1000 plus size 200 gives 1200, which passes only if the
        // record starts at 1200 or later.
        long centralDirSize = ((long) buffer.getInt(buffer.position() + 12)) & 4294967295L;
        long centralDirEnd = centralDirOffset + centralDirSize;
        if (centralDirEnd <= longValue) {
            AppUtils.requireLittleEndian(buffer);
            // Bytes 10..11 hold the total entry count, read as an unsigned 16-bit value.
            return new CentralDirectory(centralDirOffset, centralDirSize, buffer.getShort(buffer.position() + 10) & 65535, longValue, buffer);
        }
        throw new ZipFormatException(TextBuilder.start("ZIP Central Directory overlaps with End of Central Directory. CD end: ", centralDirEnd,
                ", EoCD start: ").append(longValue).toString());
    }

    /**
     * Copies each event's type and timestamp into its own Bundle, keeping list order. Every
     * element must be a TimedEvent or the cast throws ClassCastException, and an empty list gives
     * an empty result.
     */
    public static final ArrayList<Bundle> H(ArrayList<? extends Event> events) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        Iterator<? extends Event> it = events.iterator();
        while (it.hasNext()) {
            Event event = it.next();
            TimedEvent timedEvent = (TimedEvent) event;
            Bundle bundle = new Bundle();
            bundle.putInt("event_type", timedEvent.type);
            bundle.putLong("event_timestamp", timedEvent.timestamp);
            bundles.add(bundle);
        }
        return bundles;
    }

    /**
     * Never returns null. An IOException, a NullPointerException during the config read, or a null
     * or empty value each logs an error and yields "". The stream goes to closeQuietly in finally
     * on every path.
     */
    public static String G(Context context, String key)
    {
        InputStream stream = null;
        String value;

        try {
            ConfigOptions options = new ConfigOptions();
            stream = context.getResources().getAssets().open("agconnect-services.json");
            options.input = stream;
            value = new ServicesConfig(context, stream, options.mode, options.extras).getString(key);
        } catch (IOException e) {
            StringBuilder builder = new StringBuilder("Get ");
            builder.append(key);
            builder.append(" failed: ");
            builder.append(e);
            DebugLog.error("AGCUtils", builder.toString());
            value = "";
        } catch (NullPointerException e) {
            StringBuilder builder = new StringBuilder("Get ");
            builder.append(key);
            builder.append(" with AGConnectServicesConfig failed: ");
            builder.append(e);
            DebugLog.error("AGCUtils", builder.toString());
            value = "";
        } finally {
            ExtensionParser.closeQuietly(stream);
        }

        if (TextUtils.isEmpty(value))
        {
            StringBuilder builder = new StringBuilder("The ");
            builder.append(key);
            builder.append(" is null.");
            DebugLog.error("AGCUtils", builder.toString());
            return "";
        }
        return value;
   }

    // Returns false only when this process is in the foreground and the keyguard is not locked.
    public static boolean L(Context context)
    {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            if (activityManager != null && keyguardManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                if (appProcesses != null) {
                    // First pass finds this process's name by matching its pid; if no entry
                    // matches, the name stays empty.
                    int myPid = android.os.Process.myPid();
                    ActivityManager activityManager2 = (ActivityManager) context.getSystemService("activity");
                    String pkgName = "";
                    if (activityManager2 != null) {
                        List<ActivityManager.RunningAppProcessInfo> appProcesses1 = activityManager2.getRunningAppProcesses();
                        if (appProcesses1 != null) {
                            Iterator<ActivityManager.RunningAppProcessInfo> it = appProcesses1.iterator();
                            while (it.hasNext()) {
                                ActivityManager.RunningAppProcessInfo info = it.next();
                                if (info.pid == myPid) {
                                    pkgName = info.processName;
                                    break;
                                }
                            }
                        }
                    }
                    // Second pass looks for the entry with that name. No match, a null context, or
                    // a missing service or list all fall through to the final true.
                    Iterator<ActivityManager.RunningAppProcessInfo> it2 = appProcesses.iterator();
                    while (it2.hasNext()) {
                        ActivityManager.RunningAppProcessInfo appProcess = it2.next();
                        if (TextUtils.equals(appProcess.processName, pkgName)) {
                            boolean isForeground;
                            DebugLog.info("UIUtil", "appProcess.importance is " + appProcess.importance);
                            // Only IMPORTANCE_FOREGROUND counts as foreground, so visible or
                            // background importance values lead to true.
                            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                isForeground = true;
                            } else {
                                isForeground = false;
                            }
                            boolean isKeyguardLocked = keyguardManager.isKeyguardLocked();
                            DebugLog.info("UIUtil", "isForground is " + isForeground + "***  isLockedState is " + isKeyguardLocked);
                            if (!isForeground || isKeyguardLocked) {
                                return true;
                            }
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public k0_2() {
    }
 }
