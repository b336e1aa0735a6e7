/*
 * Static helpers that route an ad click, plus several unrelated utilities. handleClick is the
 * entry point. It reports detail events through Logger2, tries openDeeplink, then picks a fallback
 * or target URL and hands it to the market opener or to openDetailPage, which builds its intent
 * with createWebPageIntent. The static usePortraitPage flag is read while that intent is built and
 * cleared by openDetailPage after a web-page launch. The other groups stand on their own: flex
 * size distribution, HTTP status line parsing, report records read from shared preferences, key
 * derivation with AES decryption, a branched update pipeline, relative URL resolution, WorkManager
 * integer converters, and descriptor lookups whose null checks all report through
 * throwNullArgument.
 */
package app.click;

import ads.util.AdUtils;
import ads.util.AppContextHolder;
import ads.util.DebugFlags;

import analytics.Logger2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.versionedparcelable.ParcelImpl;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import app.consent.StreamCloser;
import app.io.StringUtils2;
import app.network.ColorGradientDrawable;
import app.settings.ConfigManager;
import app.util.HijriCalendar;
import app.util.ReportFlags;
import app.util3.AppUtils;
import app.util3.ArrayComparator;

import chain.BranchEndStep;
import chain.BranchSpec;
import chain.Pipeline;
import chain.StepSpec;

import classes.BlockNode;
import classes.ClassDescriptor;

import app.arrays.ListUtils;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.fasterxml.jackson.databind.deser.std.k0_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.draverio.ezanvakti.StringHelper;

import config.UpdateOptions;

import crypto.ByteCodec;
import crypto.KeyMaterial;

import declarations.ClassBody;
import declarations.NamedDescriptor;

import deeplink.DeeplinkInfo;

import descriptors.CityDetailFragment;

import errors.ControllerHolder;

import event.DetailEvent;

import filefull.FileFullDownloadStep;
import filefull.FileFullFinishStep;
import filefull.FileFullVerifyStep;

import filepatch.FilePatchCopyStep;
import filepatch.FilePatchDownloadStep;
import filepatch.FilePatchFinishStep;
import filepatch.FilePatchMergeStep;
import filepatch.FilePatchVerifyStep;

import http.AddButtonClickListener;

import interceptor.Interceptor;
import interceptor.InterceptorChain;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.ProtocolException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javaclass.ConfigBundle;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import layout.FlexItem;

import listener.PipelineListener;

import logging.LoggingInterceptor;

import model.ArrowAnimationListener;
import model.DismissListener;
import model.SoundListAdapter;
import model.TrackingSession;

import names.NameFactory;

import welremex.MenuItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import overrides.ResultCollector;

import basetypes.AbstractHandlerH;
import basetypes.AbstractProviderI;
import pipeline.ArchiveTypeBranch;
import pipeline.ConfigCheckStep;
import pipeline.FullEntryStep;
import pipeline.PrepareStep;
import pipeline.UpdateFetchStep;
import pipeline.UpdateTypeBranch;

import protocol.DownloadCallback;

import provider.InterceptorProvider;

import report.ConfigStore;
import report.LogUtil;
import report.ReportRecord;

import time.TimeUtil;

import tracking.TrackingManager;

import app.playback.control.VastVideo;

import versioninfo.ComponentProvider;
import versioninfo.ContextService;
import versioninfo.FactoryImpl;
import versioninfo.FactoryProvider;

import web.PortraitActivity;
import web.WebActivity;

import zipfull.ZipFullDownloadStep;
import zipfull.ZipFullFinishStep;
import zipfull.ZipFullUnzipStep;
import zipfull.ZipFullVerifyStep;

import zippatch.ZipPatchCheckStep;
import zippatch.ZipPatchDownloadStep;
import zippatch.ZipPatchFinishStep;
import zippatch.ZipPatchMergeStep;
import zippatch.ZipPatchUnzipStep;
import zippatch.ZipPatchVerifyStep;

public abstract class ClickHelper {
    /**
     * Shared, unsynchronized flag read by createWebPageIntent: when true, an orientation-1 ad also
     * gets the portrait page. openDetailPage sets it back to false after each web-page launch, so
     * setting it affects the next such launch only; openWebPage does not reset it.
     */
    public static boolean usePortraitPage = false;

    /**
     * Rounds up to the next multiple of 1/16 by scaling by 16, taking the ceiling and scaling
     * back. Example: 1.01 gives 16.16, ceiling 17, result 1.0625; 2.5 gives exactly 40 and stays
     * 2.5. distributeSizes relies on this grid so its leftover loop can add space in 0.0625 steps.
     */
    public static float roundUp(float f) {
        return (float) Math.ceil(f * 16.0f) / 16.0f;
    }

    /**
     * Builds, but does not start, the intent for an ad web page: str is the URL, i the source code
     * and str2 the event tag, all stored as extras. trackingSession is cast to
     * ArrowAnimationListener throughout, so any other implementation fails with
     * ClassCastException. When z3 is true the material check is skipped and the plain web activity
     * is always chosen.
     */
    public static Intent createWebPageIntent(Context context, String str, TrackingSession trackingSession, int i, String str2, boolean z2, boolean z3) {
        Intent intent;
        if (!z3) {
            // The boolean result is not consulted here; openDetailPage is the caller that stops on
            // a false result.
            SoundListAdapter.checkMaterial(trackingSession);
        }
        if (!z3 && ((ArrowAnimationListener) trackingSession).interactionType == 3) {
            int i2 = ((ArrowAnimationListener) trackingSession).orientation;
            // The portrait page is used only for interactionType 3 with orientation 2, or with
            // orientation 1 while usePortraitPage is set; orientation 1 with the flag false falls
            // through to WebActivity.
            if (i2 == 2 || (i2 == 1 && usePortraitPage)) {
                intent = new Intent(context, PortraitActivity.class);
                intent.putExtra("url", str);
                intent.putExtra("gecko_id", ((ArrowAnimationListener) trackingSession).geckoId);
                intent.putExtra("web_title", ((ArrowAnimationListener) trackingSession).webTitle);
                intent.putExtra("sdk_version", 6504);
                intent.putExtra("adid", ((ArrowAnimationListener) trackingSession).adId);
                intent.putExtra("log_extra", ((ArrowAnimationListener) trackingSession).logExtra);
                DismissListener dismissListener = ((ArrowAnimationListener) trackingSession).icon;
                intent.putExtra("icon_url", dismissListener != null ? dismissListener.url : null);
                intent.putExtra("event_tag", str2);
                intent.putExtra("source", i);
                // Starting an activity from a non-Activity context, such as the application
                // context, needs FLAG_ACTIVITY_NEW_TASK, otherwise Android throws at
                // startActivity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                AtomicBoolean initialized = DebugFlags.initialized;
                if (ColorGradientDrawable.instance == null) {
                    ColorGradientDrawable.instance = new ColorGradientDrawable();
                }
                ColorGradientDrawable.instance.getClass();
                if (ColorGradientDrawable.instance == null) {
                    ColorGradientDrawable.instance = new ColorGradientDrawable();
                }
                ColorGradientDrawable.instance.getClass();
                return intent;
            }
        }
        // Reached for every other case, including z3 true. The extras are the same set the
        // portrait branch stores, so both activities read identical keys.
        intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", str);
        intent.putExtra("gecko_id", ((ArrowAnimationListener) trackingSession).geckoId);
        intent.putExtra("web_title", ((ArrowAnimationListener) trackingSession).webTitle);
        intent.putExtra("sdk_version", 6504);
        intent.putExtra("adid", ((ArrowAnimationListener) trackingSession).adId);
        intent.putExtra("log_extra", ((ArrowAnimationListener) trackingSession).logExtra);
        DismissListener dismissListener2 = ((ArrowAnimationListener) trackingSession).icon;
        intent.putExtra("icon_url", dismissListener2 != null ? dismissListener2.url : null);
        intent.putExtra("event_tag", str2);
        intent.putExtra("source", i);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AtomicBoolean initialized2 = DebugFlags.initialized;
        if (ColorGradientDrawable.instance == null) {
            ColorGradientDrawable.instance = new ColorGradientDrawable();
        }
        ColorGradientDrawable.instance.getClass();
        if (ColorGradientDrawable.instance == null) {
            ColorGradientDrawable.instance = new ColorGradientDrawable();
        }
        ColorGradientDrawable.instance.getClass();
        return intent;
    }

    /**
     * DSP ads take their click-through URL from the attached VAST video. A DSP ad without video,
     * and every non-DSP ad, use the stored targetUrl, which may be empty; handleClick and
     * openDetailPage check for that.
     */
    public static String getTargetUrl(TrackingSession trackingSession) {
        if (trackingSession.isDspAd()) {
            VastVideo vastVideo = ((ArrowAnimationListener) trackingSession).vastVideo;
            if (vastVideo != null) {
                return vastVideo.resolveClickThroughUrl();
            }
        }
        return ((ArrowAnimationListener) trackingSession).targetUrl;
    }

    /**
     * Fits item sizes into the total f and returns a new list built from each item's clone(); all
     * sizes are written to those clones. Fixed items are scaled down when they alone exceed f;
     * otherwise the flexible items share the space left after the fixed ones. Example: f 100 with
     * a fixed 20 and flexible 10 and 30 gives fixed sum 20, flexible sum 40 and growth factor
     * 80/40 = 2, so the sizes become 20, 20 and 60.
     */
    public static List distributeSizes(float f, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add((FlexItem) ((FlexItem) it.next()).clone());
        }
        Iterator it2 = arrayList2.iterator();
        float i = 0;
        float i2 = 0;
        boolean z3 = true;
        // Fixed and flexible sizes are summed separately; z3 stays true only when no flexible item
        // exists.
        while (it2.hasNext()) {
            FlexItem flexItem = (FlexItem) it2.next();
            if (flexItem.fixed) {
                i = i + flexItem.size;
            } else {
                i2 = i2 + flexItem.size;
                z3 = false;
            }
        }
        // With only fixed items and more space than they need, the clones are returned unscaled,
        // because fixed items never grow.
        if (!z3 || !(f > i)) {
            float f5 = i;
            float f2;
            if (f < f5) {
                // Shrink factor for fixed items when they overflow f; a fixed sum of 200 in f 100
                // gives 0.5. Otherwise they keep their size.
                f2 = f / f5;
            } else {
                f2 = 1.0f;
            }
            // Growth factor for flexible items over the space left after the fixed ones. It stays
            // 0 when f does not exceed the fixed sum, so flexible items then collapse to zero.
            float f7 = 0.0f;
            if (f > f5) {
                f7 = (f - f5) / i2;
            }
            // maxSize is enforced only while flexible items grow, and a maxSize of 0 means no cap.
            // Each item that would exceed its cap is pinned to it and marked fixed, and the whole
            // distribution reruns. Every recursion fixes at least one more item, so the depth is
            // bounded by the number of flexible items.
            if (f7 > 1.0f) {
                ArrayList arrayList5 = new ArrayList();
                boolean z2 = false;
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    FlexItem flexItem2 = (FlexItem) it3.next();
                    if (!flexItem2.fixed) {
                        float maxSize = flexItem2.maxSize;
                        if (maxSize != 0.0f && flexItem2.size * f7 > maxSize) {
                            flexItem2.size = maxSize;
                            flexItem2.fixed = true;
                            z2 = true;
                        }
                    }
                    arrayList5.add(flexItem2);
                }
                if (z2) {
                    return distributeSizes(f, arrayList5);
                }
            }
            Iterator it4 = arrayList2.iterator();
            float i3 = 0;
            while (it4.hasNext()) {
                FlexItem flexItem3 = (FlexItem) it4.next();
                // Each size is rounded up to the 1/16 grid, so the total can exceed f by under
                // 1/16 per item; nothing is taken back.
                flexItem3.size = roundUp(flexItem3.fixed ? flexItem3.size * f2 : flexItem3.size * f7);
                i3 = i3 + flexItem3.size;
            }
            float f8 = i3;
            // Only a shortfall is corrected. Space goes to fixed items when they were shrunk and
            // to flexible items when they grew, one 0.0625 step at a time in list order, wrapping
            // around until f is reached or passed.
            if (f8 < f) {
                float f9 = f - f8;
                // hand out the remaining space in sixteenths, cycling over the items
                for (int i4 = 0; i4 < arrayList2.size() && f9 > 0.0f; i4++, i4 %= arrayList2.size()) {
                    FlexItem flexItem4 = (FlexItem) arrayList2.get(i4);
                    if ((f < f5 && flexItem4.fixed) || (f > f5 && !flexItem4.fixed)) {
                        flexItem4.size += 0.0625f;
                        f9 -= 0.0625f;
                    }
                }
            }
        }
        return arrayList2;
    }

    /**
     * Builds the record that Logger2.reportDetailEvent receives; success is always false and i is
     * a result code. In this class the codes are -1 on entry to handleClick, 1 for invalid
     * arguments, 2 after a deeplink opened, 3 for the fallback path, 4 for the market path and 5
     * when the material check fails. A null session is allowed and leaves interactionType unset.
     */
    public static DetailEvent createDetailEvent(int i, TrackingSession trackingSession) {
        DetailEvent detailEvent = new DetailEvent();
        detailEvent.name = "openDetailPage";
        detailEvent.material = trackingSession;
        detailEvent.extra = ReportFlags.buildExtra(trackingSession);
        detailEvent.result = i;
        detailEvent.success = false;
        if (trackingSession != null) {
            detailEvent.interactionType = ((ArrowAnimationListener) trackingSession).interactionType;
        }
        return detailEvent;
    }

    /**
     * Builds the web-page intent with the material check enabled and starts it. Any Throwable,
     * whether from the cast, the intent building or startActivity, is swallowed, so callers get no
     * signal of failure.
     */
    public static void openWebPage(Context context, String str, TrackingSession trackingSession, int i, String str2, boolean z2) {
        try {
            context.startActivity(createWebPageIntent(context, str, trackingSession, i, str2, z2, false));
        } catch (Throwable unused) {
        }
    }

    /**
     * Opens the landing page for a click; str is the event tag and str2 the URL, and they are
     * passed to createWebPageIntent in the opposite order. Returns false only when the URL is
     * empty and the material check fails, after reporting code 5; an empty URL with passing
     * material still launches.
     */
    public static boolean openDetailPage(int i, Context context, TrackingSession trackingSession, String str, String str2, boolean z2) {
        // Short-circuits, so checkMaterial runs here only for an empty URL; createWebPageIntent
        // runs it again before building the intent.
        if (TextUtils.isEmpty(str2) && !SoundListAdapter.checkMaterial(trackingSession)) {
            Logger2.reportDetailEvent(ClickHelper.createDetailEvent(5, trackingSession));
            return false;
        }
        int i2 = ((ArrowAnimationListener) trackingSession).interactionType;
        // Interaction types 2 and 8 go to ArrayComparator.openLandingPage and return its result;
        // usePortraitPage is not reset on that path.
        if (i2 == 2 || i2 == 8) {
            return ArrayComparator.openLandingPage(context, trackingSession, str2, "openDetailPage");
        }
        ArrayComparator.launchActivity(context, createWebPageIntent(context, str2, trackingSession, i, str, z2, false));
        // Cleared after the launch so that a portrait request applies to this one page only.
        usePortraitPage = false;
        return true;
    }

    /**
     * Tries to open the deeplink URL as an ACTION_VIEW intent and returns true only after
     * startActivity succeeded. Each failure is reported through sendConvertTrack with a code: -1
     * when there is no deeplink info, -2 when its URL is empty, -3 when no activity matches, -4
     * when the launch throws. A null session returns false with nothing reported.
     */
    public static boolean openDeeplink(int i, Context context, TrackingSession trackingSession, String str, HashMap map, boolean z2) {
        if (trackingSession != null) {
            DeeplinkInfo deeplinkInfo = ((ArrowAnimationListener) trackingSession).deeplinkInfo;
            if (deeplinkInfo == null || TextUtils.isEmpty(deeplinkInfo.deeplinkUrl)) {
                int i2 = deeplinkInfo == null ? -1 : -2;
                JSONObject jSONObject = null;
                if (deeplinkInfo != null) {
                    jSONObject = deeplinkInfo.toJson();
                }
                AppUtils.sendConvertTrack(trackingSession, str, i2, jSONObject);
                return false;
            }
            // A fresh map is used when the caller passes none. The map collects the event fields
            // and is later handed to TrackingManager.
            if (map == null) {
                map = new HashMap();
            }
            String str2 = deeplinkInfo.deeplinkUrl;
            // When k0_2.C() returns true, the whole decision, including the return value, is
            // delegated to k0_2.D.
            if (k0_2.C()) {
                return k0_2.D(i, context, trackingSession, str2, map, z2);
            }
            Uri parse = Uri.parse(str2);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(parse);
            // Without package visibility the code cannot check whether a handler exists, so the
            // intent is started blind and can_query_install is recorded as 0. Any Throwable on
            // that path returns false without a convert-track report.
            if (!ReportFlags.canQueryPackages(context)) {
                try {
                    if (ConfigManager.getInstance().isDeeplinkCheckEnabled()) {
                        ReportFlags.reportOpenAttempt(trackingSession, str);
                    }
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    map.put("can_query_install", 0);
                    Logger2.sendEvent(trackingSession, str, "open_url_app", map);
                    context.startActivity(intent);
                    // Extras are stored on TrackingManager before onDeeplinkOpened so that call
                    // sees this click's event fields.
                    TrackingManager.getInstance().extras = map;
                    TrackingManager.getInstance().onDeeplinkOpened(trackingSession, str);
                    return true;
                } catch (Throwable unused) {
                    return false;
                }
            } else {
                // With package visibility the intent is resolved first. matched_count and the URL
                // go into the event map, and a resolved component makes the intent explicit.
                HijriCalendar queryResult = ReportFlags.queryActivities(context, intent);
                int i3 = queryResult.matchedCount;
                if (i3 > 0) {
                    if (ConfigManager.getInstance().isDeeplinkCheckEnabled()) {
                        ReportFlags.reportOpenAttempt(trackingSession, str);
                    }
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    map.put("can_query_install", 1);
                    map.put("matched_count", Integer.valueOf(i3));
                    map.put("url", str2);
                    ComponentName componentName = queryResult.componentName;
                    if (componentName != null) {
                        intent.setComponent(componentName);
                    }
                    Logger2.sendEvent(trackingSession, str, "open_url_app", map);
                    try {
                        context.startActivity(intent);
                        TrackingManager.getInstance().extras = map;
                        TrackingManager.getInstance().onDeeplinkOpened(trackingSession, str);
                        Logger2.sendDeeplinkSuccess(trackingSession, str, map);
                        return true;
                    } catch (Exception e) {
                        JSONObject jSONObject2 = new JSONObject();
                        try {
                            jSONObject2.put("exception", e.getMessage());
                            jSONObject2.put("intent", intent.toString());
                            jSONObject2.put("can_query_install", 1);
                        } catch (Exception unused2) {
                        }
                        AppUtils.sendConvertTrack(trackingSession, str, -4, jSONObject2);
                        // When the deeplink check is disabled, the ad's target URL is opened as a
                        // web page right here. False is returned either way, and handleClick then
                        // continues with its own fallback handling.
                        if (!ConfigManager.getInstance().isDeeplinkCheckEnabled()) {
                            ClickHelper.openWebPage(context, ((ArrowAnimationListener) trackingSession).targetUrl, trackingSession, i, str, z2);
                        }
                        return false;
                    }
                } else {
                    // No matching activity: only code -3 is reported, and the intent is never
                    // started.
                    JSONObject jSONObject3 = new JSONObject();
                    try {
                        jSONObject3.put("intent", intent.toString());
                        jSONObject3.put("can_query_install", 1);
                    } catch (Exception unused3) {
                    }
                    AppUtils.sendConvertTrack(trackingSession, str, -3, jSONObject3);
                }
            }
        }
        return false;
    }

    /**
     * Main click entry point: i is the source, with -1 marking it invalid, and i2 is a click-type
     * code. Every call first reports code -1. A deeplink is tried when present; if it fails, a
     * fallback URL is chosen from the deeplink's fallbackType. The chosen URL goes to the market
     * opener for Play Store links on targetType 0, otherwise to openDetailPage, whose result is
     * returned.
     */
    public static boolean handleClick(Context context, TrackingSession trackingSession, int i, String str, MenuItemClickListener menuItemClickListener, boolean z2, int i2) {
        String url;
        Logger2.reportDetailEvent(ClickHelper.createDetailEvent(-1, trackingSession));
        // Invalid input reports code 1 on top of the -1 already sent and opens nothing.
        if (context == null || trackingSession == null || i == -1) {
            Logger2.reportDetailEvent(ClickHelper.createDetailEvent(1, trackingSession));
            return false;
        }
        DeeplinkInfo deeplinkInfo2 = ((ArrowAnimationListener) trackingSession).deeplinkInfo;
        HashMap hashMap = new HashMap();
        if (((ArrowAnimationListener) trackingSession).targetType == 0) {
            // For targetType 0 the map records whether the click type is 11 or higher: i2 12
            // stores true, i2 3 stores false.
            hashMap.put("dpl_probability_jump", i2 >= 11);
        }
        if (i2 != 0 && trackingSession.isDspAd()) {
            hashMap.put("dsp_click_type", Integer.valueOf(i2));
        }
        if (deeplinkInfo2 != null && !TextUtils.isEmpty(deeplinkInfo2.deeplinkUrl)) {
            if (ClickHelper.openDeeplink(i, context, trackingSession, str, hashMap, z2)) {
                Logger2.reportDetailEvent(ClickHelper.createDetailEvent(2, trackingSession));
                return true;
            }
            int i3 = deeplinkInfo2.fallbackType;
            int i4;
            // fallbackType 2 applies to every slot type except 5 and 15, which drop to the type-1
            // rule below.
            if (i3 == 2 && (i4 = ((ArrowAnimationListener) trackingSession).slotType) != 5 && i4 != 15) {
                if (menuItemClickListener != null) {
                    // If either listener check returns true, the click counts as handled: the
                    // fallback event and code 3 are reported and true is returned without opening
                    // any page.
                    if (menuItemClickListener.Lxb() || menuItemClickListener.JXs()) {
                        Logger2.sendEvent(trackingSession, str, "open_fallback_url", hashMap);
                        Logger2.reportDetailEvent(ClickHelper.createDetailEvent(3, trackingSession));
                        return true;
                    }
                    // A non-empty fallbackUrl wins, otherwise the target URL is used; an empty
                    // fallbackUrl on a DSP ad with video therefore yields the VAST click-through
                    // URL.
                    url = !TextUtils.isEmpty(deeplinkInfo2.fallbackUrl) ? deeplinkInfo2.fallbackUrl : ClickHelper.getTargetUrl(trackingSession);
                    Logger2.reportDetailEvent(ClickHelper.createDetailEvent(3, trackingSession));
                } else if (!TextUtils.isEmpty(deeplinkInfo2.fallbackUrl)) {
                    url = deeplinkInfo2.fallbackUrl;
                } else {
                    url = ClickHelper.getTargetUrl(trackingSession);
                }
            } else if (i3 != 1 || TextUtils.isEmpty(deeplinkInfo2.fallbackUrl)) {
                url = ClickHelper.getTargetUrl(trackingSession);
            } else {
                url = deeplinkInfo2.fallbackUrl;
            }
            // Sent for every failed deeplink that reaches here, whichever URL was chosen.
            Logger2.sendEvent(trackingSession, str, "open_fallback_url", hashMap);
        } else {
            // With no usable deeplink, the target URL goes straight to the page-opening step below
            // and no fallback event is sent.
            url = ClickHelper.getTargetUrl(trackingSession);
        }
        // Play Store links on targetType 0 go to the market opener, whose result is returned; code
        // 4 is reported before that attempt whatever its outcome.
        if (((ArrowAnimationListener) trackingSession).targetType == 0 && !TextUtils.isEmpty(url) && url.contains("play.google.com/store")) {
            String substring = url.substring(url.indexOf("") + 4);
            Logger2.reportDetailEvent(ClickHelper.createDetailEvent(4, trackingSession));
            return welremex.CancelClickListener.openMarket(context, trackingSession, url, substring, str);
        }
        return ClickHelper.openDetailPage(i, context, trackingSession, str, url, z2);
    }

    /**
     * Parses an HTTP status line into protocol, three-digit code and reason text, throwing
     * ProtocolException on malformed input. In the HTTP/1.x form the minor version digit sits at
     * index 7 and must be 0 or 1, a space must follow at index 8, and the code starts at index 9.
     * Example: "HTTP/1.1 404 Not Found" gives HTTP_1_1, 404 and "Not Found".
     */
    public static AddButtonClickListener parseStatusLine(String str) throws ProtocolException {
        int i;
        DownloadCallback downloadCallback;
        if (str.startsWith("HTTP/1.")) {
            if (str.length() < 9 || str.charAt(8) != ' ') {
                throw new ProtocolException("".concat(str));
            }
            int charAt = str.charAt(7) - '0';
            if (charAt == 0) {
                downloadCallback = DownloadCallback.HTTP_1_0;
            } else if (charAt == 1) {
                downloadCallback = DownloadCallback.HTTP_1_1;
            } else {
                throw new ProtocolException("".concat(str));
            }
            i = 9;
        } else if (str.startsWith("")) {
            downloadCallback = DownloadCallback.HTTP_1_0;
            i = 4;
        } else {
            throw new ProtocolException("".concat(str));
        }
        // Exactly three characters are parsed as the code. A line ending right after them yields
        // an empty reason, as with "HTTP/1.0 200"; any further text must be separated by a space.
        if (str.length() >= i + 3) {
            try {
                int parseInt = Integer.parseInt(str.substring(i, i + 3));
                String str2 = "";
                if (str.length() > i + 3) {
                    if (str.charAt(i + 3) == ' ') {
                        str2 = str.substring(i + 4);
                    } else {
                        throw new ProtocolException("Unexpected status line: ".concat(str));
                    }
                }
                return new AddButtonClickListener(downloadCallback, parseInt, str2);
            } catch (NumberFormatException unused) {
                // A non-numeric code, such as in "HTTP/1.1 2x0 OK", is rethrown as
                // ProtocolException. The separator ProtocolException raised inside the try passes
                // through unchanged, since only NumberFormatException is caught.
                throw new ProtocolException("".concat(str));
            }
        } else {
            throw new ProtocolException("".concat(str));
        }
    }

    /**
     * Reads every record list from one preferences file and keeps only keys derived from the
     * config tags registered in ConfigStore. Returns null for a null context and an empty map when
     * nothing survives the filter.
     */
    public static HashMap readAllRecords(Context context, String str) {
        if (context == null) {
            return null;
        }
        Map<String, ?> all = context.getSharedPreferences(AppContextHolder.getPrefsName(context, str), Context.MODE_PRIVATE).getAll();
        Iterator<? extends Map.Entry<String, ?>> it = all.entrySet().iterator();
        ConfigStore.getInstance().getClass();
        // Allowed keys: for each tag other than _default_config_tag, the tag with the suffixes
        // -oper, -maint and -diffprivacy; the default tag itself is allowed as is. A tag ads
        // allows ads-oper, ads-maint and ads-diffprivacy. With no registered tags, every key is
        // dropped.
        HashSet hashSet = new HashSet();
        Set set = ConfigStore.configs.keySet();
        if (set != null && set.size() != 0) {
            for (String str2 : (Set<String>) set) {
                if (!"_default_config_tag".equals(str2)) {
                    String operKey = StringUtils2.concat(str2, "-oper");
                    String maintKey = StringUtils2.concat(str2, "-maint");
                    String str3 = str2 + "-diffprivacy";
                    hashSet.add(operKey);
                    hashSet.add(maintKey);
                    hashSet.add(str3);
                } else {
                    hashSet.add("_default_config_tag");
                }
            }
        }
        while (it.hasNext()) {
            if (!hashSet.contains(it.next().getKey())) {
                it.remove();
            }
        }
        HashMap hashMap = new HashMap();
        // Only String values are parsed and other preference types are ignored; keys whose value
        // is empty or not a JSON array add nothing.
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof String) {
                ClickHelper.parseRecords(key, (String) entry.getValue(), hashMap);
            }
        }
        return hashMap;
    }

    /**
     * Returns report records from the stat and cached stores. A single key built from str and str2
     * is read from both stores, unless str2 is alltype or str is empty; then every allowed key of
     * both files is read. When both sides have data, the maps are merged and cached entries
     * replace stat entries under the same key.
     */
    public static HashMap readRecords(Context context, String str, String str2) {
        HashMap hashMap;
        HashMap hashMap2;
        if (!"alltype".equals(str2) && !TextUtils.isEmpty(str)) {
            String key = AdUtils.buildKey(str, str2);
            String statJson = AppContextHolder.getString(context, "stat_v2_1", key);
            hashMap = new HashMap();
            ClickHelper.parseRecords(key, statJson, hashMap);
            String cachedJson = AppContextHolder.getString(context, "cached_v2_1", key);
            hashMap2 = new HashMap();
            ClickHelper.parseRecords(key, cachedJson, hashMap2);
        } else {
            hashMap = ClickHelper.readAllRecords(context, "stat_v2_1");
            hashMap2 = ClickHelper.readAllRecords(context, "cached_v2_1");
        }
        // When one side is empty, the other map itself is returned rather than a merged copy.
        if (hashMap.size() == 0 && hashMap2.size() == 0) {
            return new HashMap();
        }
        if (hashMap.size() == 0) {
            return hashMap2;
        }
        if (hashMap2.size() == 0) {
            return hashMap;
        }
        HashMap hashMap3 = new HashMap(hashMap);
        hashMap3.putAll(hashMap2);
        return hashMap3;
    }

    /**
     * Reads the platform emoji consistency set through reflection, so the code also runs on API
     * levels that lack the class. Any failure, a null result, or an element that is not an int
     * array yields the shared empty set.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null);
            if (result != null) {
                Set set = (Set) result;
                // the set is only usable when every entry is a code point array
                for (Object item : set) {
                    if (!(item instanceof int[])) {
                        return Collections.EMPTY_SET;
                    }
                }
                return set;
            }
            return Collections.EMPTY_SET;
        } catch (Throwable unused) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Derives an AES key by PBE from three equal-length encoded parts and a salt. Validation
     * requires all four strings non-empty, each part keyLength*2 characters long, a non-negative
     * iteration count and an algorithm name. Any failure, including null material, throws
     * IllegalArgumentException. The parts are combined into a password, which SecretKeyFactory
     * stretches to keyLength*8 bits.
     */
    public static SecretKeySpec generateKey(KeyMaterial keyMaterial) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (keyMaterial != null) {
            String str = keyMaterial.firstPart;
            String str2 = keyMaterial.secondPart;
            String str3 = keyMaterial.thirdPart;
            String str4 = keyMaterial.salt;
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str4)
                    && str.length() == str2.length() && str2.length() == str3.length()
                    && str3.length() == keyMaterial.keyLength * 2 && keyMaterial.iterationCount >= 0
                    && !TextUtils.isEmpty(keyMaterial.algorithm)) {
                byte[] bArr = ByteCodec.decode(str);
                byte[] bArr2 = ByteCodec.decode(str2);
                byte[] bArr3 = ByteCodec.decode(str3);
                // The order of combination matters. Part one is shifted left 4 bits per byte in
                // place and XORed with part two; that result is shifted right 6 bits and XORed
                // with part three, then encoded back to a string. Changing any shift or the order
                // yields a different password and key.
                ClickHelper.shiftBytes(-4, bArr);
                byte[] bArr4 = ClickHelper.decodeVarIntStreamIn(bArr, bArr2);
                ClickHelper.shiftBytes(6, bArr4);
                String password = ByteCodec.encode(ClickHelper.decodeVarIntStreamIn(bArr4, bArr3));
                SecretKeyFactory instance = SecretKeyFactory.getInstance(keyMaterial.algorithm);
                char[] chars = password.toCharArray();
                byte[] salt = ByteCodec.decode(str4);
                // The PBE output bytes are wrapped as an AES key whatever algorithm name the
                // factory used.
                byte[] encoded = instance.generateSecret(new PBEKeySpec(chars, salt, keyMaterial.iterationCount, keyMaterial.keyLength * 8)).getEncoded();
                return new SecretKeySpec(encoded, "AES");
            }
        }
        throw new IllegalArgumentException("invalid data for generating the key.");
    }

    /**
     * Assembles the update pipeline as an ordered step list: prepare, fetch, config check, an
     * archive-type branch, then a final AbstractProviderI step. The archive branch chooses among
     * zip, single-file and myarchive sub-pipelines, each holding an update-type branch with patch
     * and full step lists, followed by BranchEndStep. The returned Pipeline gets an unmodifiable
     * copy of the list and a new PipelineListener.
     */
    public static Pipeline buildPipeline(File file, UpdateOptions updateOptions, InterceptorProvider interceptorProvider, Map map, String str) {
        ArrayList arrayList = new ArrayList();
        StepSpec stepSpec = new StepSpec();
        stepSpec.type = PrepareStep.class;
        stepSpec.args = new Object[]{file, updateOptions.resourceDir};
        interceptorProvider.get(PrepareStep.class);
        arrayList.add(stepSpec.build());
        StepSpec stepSpec2 = new StepSpec();
        stepSpec2.type = UpdateFetchStep.class;
        // The fetch step receives the options, the extra map and str, with two null slots in its
        // argument array.
        stepSpec2.args = new Object[]{updateOptions, null, map, null, str};
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(UpdateFetchStep.class)});
        arrayList.add(stepSpec2.build());
        StepSpec stepSpec3 = new StepSpec();
        stepSpec3.type = ConfigCheckStep.class;
        // The config check uses the default options, not the ones passed in.
        stepSpec3.args = new Object[]{UpdateOptions.getDefault()};
        arrayList.add(stepSpec3.build());

        // The branch keys are branch_zip, branch_single_file and branch_myarchive_file, and
        // ArchiveTypeBranch selects among them.
        BranchSpec archiveBranches = new BranchSpec();
        CalculationMethods zipBranch = archiveBranches.branch("branch_zip");
        BranchSpec zipUpdateBranches = new BranchSpec();
        // Zip patch path, in order: AbstractHandlerH, download, verify, merge, unzip, check,
        // finish. A patch is therefore verified before merging and checked after unzipping.
        CalculationMethods zipPatchBranch = zipUpdateBranches.branch("patch");
        ArrayList zipPatchSteps = new ArrayList();
        StepSpec stepSpec5 = new StepSpec();
        stepSpec5.type = AbstractHandlerH.class;
        zipPatchSteps.add(stepSpec5.build());
        StepSpec stepSpec6 = new StepSpec();
        stepSpec6.type = ZipPatchDownloadStep.class;
        stepSpec6.args = new Object[]{updateOptions, file};
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(ZipPatchDownloadStep.class)});
        zipPatchSteps.add(stepSpec6.build());
        StepSpec stepSpec7 = new StepSpec();
        stepSpec7.type = ZipPatchVerifyStep.class;
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(ZipPatchVerifyStep.class)});
        zipPatchSteps.add(stepSpec7.build());
        StepSpec stepSpec8 = new StepSpec();
        stepSpec8.type = ZipPatchMergeStep.class;
        stepSpec8.args = new Object[]{updateOptions};
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(ZipPatchMergeStep.class)});
        zipPatchSteps.add(stepSpec8.build());
        StepSpec stepSpec9 = new StepSpec();
        stepSpec9.type = ZipPatchUnzipStep.class;
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(ZipPatchUnzipStep.class)});
        zipPatchSteps.add(stepSpec9.build());
        StepSpec stepSpec10 = new StepSpec();
        stepSpec10.type = ZipPatchCheckStep.class;
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(ZipPatchCheckStep.class)});
        zipPatchSteps.add(stepSpec10.build());
        StepSpec stepSpec11 = new StepSpec();
        stepSpec11.type = ZipPatchFinishStep.class;
        new InterceptorChain(new Interceptor[]{null});
        zipPatchSteps.add(stepSpec11.build());
        zipPatchBranch.setSteps(zipPatchSteps);
        // The zip full path skips merge and check: FullEntryStep, download, verify, unzip, finish.
        CalculationMethods zipFullBranch = zipUpdateBranches.branch("full");
        ArrayList zipFullSteps = new ArrayList();
        StepSpec stepSpec12 = new StepSpec();
        stepSpec12.type = FullEntryStep.class;
        zipFullSteps.add(stepSpec12.build());
        StepSpec stepSpec13 = new StepSpec();
        stepSpec13.type = ZipFullDownloadStep.class;
        stepSpec13.args = new Object[]{updateOptions, file};
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(ZipFullDownloadStep.class)});
        zipFullSteps.add(stepSpec13.build());
        StepSpec stepSpec14 = new StepSpec();
        stepSpec14.type = ZipFullVerifyStep.class;
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(ZipFullVerifyStep.class)});
        zipFullSteps.add(stepSpec14.build());
        StepSpec stepSpec15 = new StepSpec();
        stepSpec15.type = ZipFullUnzipStep.class;
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(ZipFullUnzipStep.class)});
        zipFullSteps.add(stepSpec15.build());
        StepSpec stepSpec16 = new StepSpec();
        stepSpec16.type = ZipFullFinishStep.class;
        new InterceptorChain(new Interceptor[]{null});
        zipFullSteps.add(stepSpec16.build());
        zipFullBranch.setSteps(zipFullSteps);
        zipBranch.addStep(zipUpdateBranches.build(UpdateTypeBranch.class));
        StepSpec stepSpec17 = new StepSpec();
        stepSpec17.type = BranchEndStep.class;
        zipBranch.addStep(stepSpec17.build());

        CalculationMethods singleFileBranch = archiveBranches.branch("branch_single_file");
        BranchSpec singleFileUpdateBranches = new BranchSpec();
        // The single-file patch path copies the merged file instead of unzipping it:
        // AbstractHandlerH, download, verify, merge, copy, finish.
        CalculationMethods filePatchBranch = singleFileUpdateBranches.branch("patch");
        ArrayList filePatchSteps = new ArrayList();
        StepSpec stepSpec18 = new StepSpec();
        stepSpec18.type = AbstractHandlerH.class;
        filePatchSteps.add(stepSpec18.build());
        StepSpec stepSpec19 = new StepSpec();
        stepSpec19.type = FilePatchDownloadStep.class;
        stepSpec19.args = new Object[]{updateOptions, file};
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(FilePatchDownloadStep.class)});
        filePatchSteps.add(stepSpec19.build());
        StepSpec stepSpec20 = new StepSpec();
        stepSpec20.type = FilePatchVerifyStep.class;
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(FilePatchVerifyStep.class)});
        filePatchSteps.add(stepSpec20.build());
        StepSpec stepSpec21 = new StepSpec();
        stepSpec21.type = FilePatchMergeStep.class;
        stepSpec21.args = new Object[]{updateOptions};
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(FilePatchMergeStep.class)});
        filePatchSteps.add(stepSpec21.build());
        StepSpec stepSpec22 = new StepSpec();
        stepSpec22.type = FilePatchCopyStep.class;
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(FilePatchCopyStep.class)});
        filePatchSteps.add(stepSpec22.build());
        StepSpec stepSpec23 = new StepSpec();
        stepSpec23.type = FilePatchFinishStep.class;
        new InterceptorChain(new Interceptor[]{null, interceptorProvider.get(FilePatchFinishStep.class)});
        filePatchSteps.add(stepSpec23.build());
        filePatchBranch.setSteps(filePatchSteps);
        // Single-file full path: FullEntryStep, download, verify, finish, with no unzip or copy.
        CalculationMethods fileFullBranch = singleFileUpdateBranches.branch("full");
        ArrayList fileFullSteps = new ArrayList();
        StepSpec stepSpec24 = new StepSpec();
        stepSpec24.type = FullEntryStep.class;
        fileFullSteps.add(stepSpec24.build());
        StepSpec stepSpec25 = new StepSpec();
        stepSpec25.type = FileFullDownloadStep.class;
        stepSpec25.args = new Object[]{updateOptions, file};
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(FileFullDownloadStep.class)});
        fileFullSteps.add(stepSpec25.build());
        StepSpec stepSpec26 = new StepSpec();
        stepSpec26.type = FileFullVerifyStep.class;
        new InterceptorChain(new Interceptor[]{new LoggingInterceptor(), interceptorProvider.get(FileFullVerifyStep.class)});
        fileFullSteps.add(stepSpec26.build());
        StepSpec stepSpec27 = new StepSpec();
        stepSpec27.type = FileFullFinishStep.class;
        new InterceptorChain(new Interceptor[]{null, interceptorProvider.get(FileFullFinishStep.class)});
        fileFullSteps.add(stepSpec27.build());
        fileFullBranch.setSteps(fileFullSteps);
        singleFileBranch.addStep(singleFileUpdateBranches.build(UpdateTypeBranch.class));
        StepSpec stepSpec28 = new StepSpec();
        stepSpec28.type = BranchEndStep.class;
        singleFileBranch.addStep(stepSpec28.build());

        // The myarchive branch is wired like the others, but its patch and full lists are both
        // empty, so selecting it runs only the branch end step.
        CalculationMethods myArchiveBranch = archiveBranches.branch("branch_myarchive_file");
        BranchSpec myArchiveUpdateBranches = new BranchSpec();
        CalculationMethods myArchivePatchBranch = myArchiveUpdateBranches.branch("patch");
        List emptyList = Collections.EMPTY_LIST;
        myArchivePatchBranch.setSteps(emptyList);
        myArchiveUpdateBranches.branch("full").setSteps(emptyList);
        myArchiveBranch.addStep(myArchiveUpdateBranches.build(UpdateTypeBranch.class));
        StepSpec stepSpec29 = new StepSpec();
        stepSpec29.type = BranchEndStep.class;
        myArchiveBranch.addStep(stepSpec29.build());
        arrayList.add(archiveBranches.build(ArchiveTypeBranch.class));
        StepSpec stepSpec30 = new StepSpec();
        stepSpec30.type = AbstractProviderI.class;
        arrayList.add(stepSpec30.build());
        PipelineListener pipelineListener = new PipelineListener();
        // The step list is copied and wrapped, so the pipeline cannot be changed through the local
        // list.
        List steps = Collections.unmodifiableList(new ArrayList(arrayList));
        return new Pipeline(steps, pipelineListener);
    }

    /**
     * Always throws. Codes 0-5 name parameters of resolveOverridesForNonStaticMembers, 6-11 of
     * resolveOverridesForStaticMembers, 12-17 of resolveOverrides and 19-20 of
     * getAnnotationParameterByName; within each group the first code falls to the default
     * parameter name. Code 18 instead reports a null return and throws IllegalStateException.
     * Example: code 15 names parameter classDescriptor of method resolveOverrides in an
     * IllegalArgumentException.
     */
    public static void throwNullArgument(int i) {
        String str = i != 18 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        // Code 18's message has two placeholders and every other code's has three, so the argument
        // array is sized to match.
        Object[] objArr = new Object[i != 18 ? 3 : 2];
        switch (i) {
            case 1:
            case 7:
            case 13:
                objArr[0] = "membersFromSupertypes";
                break;
            case 2:
            case 8:
            case 14:
                objArr[0] = "membersFromCurrent";
                break;
            case 3:
            case 9:
            case 15:
                objArr[0] = "classDescriptor";
                break;
            case 4:
            case 10:
            case 16:
                objArr[0] = "errorReporter";
                break;
            case 5:
            case 11:
            case 17:
                objArr[0] = "overridingUtil";
                break;
            case 18:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils";
                break;
            case 20:
                objArr[0] = "annotationClass";
                break;
            default:
                objArr[0] = "name";
                break;
        }
        // For code 18 the class name sits in slot 0 and the method name in slot 1, matching the
        // return-value message.
        if (i != 18) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils";
        } else {
            objArr[1] = "resolveOverrides";
        }
        switch (i) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                objArr[2] = "resolveOverridesForStaticMembers";
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                objArr[2] = "resolveOverrides";
                break;
            case 18:
                break;
            case 19:
            case 20:
                objArr[2] = "getAnnotationParameterByName";
                break;
            default:
                objArr[2] = "resolveOverridesForNonStaticMembers";
                break;
        }
        String message = String.format(str, objArr);
        throw i != 18 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Parses a JSON array of report records into hashMap under the key str. Empty or unparsable
     * input adds nothing, with a warning logged for bad JSON, and an empty array adds nothing.
     * Elements that fail to parse are skipped, so an array whose elements all fail still stores an
     * empty list.
     */
    public static void parseRecords(String str, String str2, HashMap hashMap) {
        ArrayList arrayList = new ArrayList();
        JSONArray jSONArray;
        try {
            if (TextUtils.isEmpty(str2)) {
                return;
            }
            jSONArray = new JSONArray(str2);
        } catch (JSONException unused) {
            LogUtil.warn("", "When events turn to JSONArray,JSON Exception has happened");
            return;
        }
        if (jSONArray.length() != 0) {
            for (int i = 0; i < jSONArray.length(); i++) {
                ReportRecord reportRecord = new ReportRecord();
                try {
                    reportRecord.fromJson(jSONArray.getJSONObject(i));
                    arrayList.add(reportRecord);
                } catch (JSONException unused2) {
                    LogUtil.warn("", "JSON Exception happened when create data for report - readDataToRecord");
                }
            }
            hashMap.put(str, arrayList);
        }
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise the
     * first object's equals decides.
     */
    public static boolean areEqual(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    /**
     * Walks the throwable's class and each of its superclasses, returning true if any has that
     * canonical name. Matching by name means the class need not be on the classpath. Anonymous and
     * local classes have a null canonical name and never match.
     */
    public static final boolean isProcessCanceledException(Throwable th) {
        Class cls = th.getClass();
        do {
            if (areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }

    /**
     * Returns the scheme end, authority end, path end and query end positions of a URL.
     */
    public static int[] parseUrlIndices(String str) {
        // Result slots: the scheme colon index or -1, the authority end, the path end and the
        // fragment start. An empty string yields -1 in slot 0 and zeros elsewhere.
        int[] iArr = new int[4];
        if (TextUtils.isEmpty(str)) {
            iArr[0] = -1;
            return iArr;
        }
        int length = str.length();
        // The character codes are 35 for '#', 63 for '?', 47 for '/' and 58 for ':'. The fragment
        // bounds everything, so a '?' after it is ignored.
        int indexOf = str.indexOf(35);
        if (indexOf != -1) {
            length = indexOf;
        }
        int indexOf2 = str.indexOf(63);
        if (indexOf2 == -1 || indexOf2 > length) {
            indexOf2 = length;
        }
        int indexOf3 = str.indexOf(47);
        if (indexOf3 == -1 || indexOf3 > indexOf2) {
            indexOf3 = indexOf2;
        }
        // A colon after the first slash belongs to the path, not a scheme, so a/b:c has no scheme.
        int indexOf4 = str.indexOf(58);
        if (indexOf4 > indexOf3) {
            indexOf4 = -1;
        }
        int i = indexOf4 + 2;
        if (i < indexOf2 && str.charAt(indexOf4 + 1) == '/' && str.charAt(i) == '/') {
            indexOf3 = str.indexOf(47, indexOf4 + 3);
            if (indexOf3 == -1 || indexOf3 > indexOf2) {
                indexOf3 = indexOf2;
            }
        } else {
            indexOf3 = indexOf4 + 1;
        }
        iArr[0] = indexOf4;
        iArr[1] = indexOf3;
        iArr[2] = indexOf2;
        iArr[3] = length;
        return iArr;
    }

    /**
     * Unwraps a session token nested in the bundle. The inner bundle gets this class's loader
     * before it is read, so its parcelable can be instantiated. Any RuntimeException, including
     * the IllegalArgumentException thrown here for a wrong parcel type, returns null, as does a
     * missing inner bundle.
     */
    public static CancelClickListener getSessionToken(Bundle bundle) {
        try {
            Bundle bundle2 = (Bundle) bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (bundle2 != null) {
                bundle2.setClassLoader(ClickHelper.class.getClassLoader());
                Parcelable parcelable = bundle2.getParcelable("");
                if (!(parcelable instanceof ParcelImpl)) {
                    throw new IllegalArgumentException("Invalid parcel");
                }
                return ((ParcelImpl) parcelable).getVersionedParcel();
            }
        } catch (RuntimeException unused) {
        }
        return null;
    }

    /**
     * Reads content URI triggers stored as an int count followed by that many pairs of a UTF URI
     * string and a boolean. Empty input returns an empty set. An IOException while reading is
     * printed and the triggers read so far are returned; any other Throwable is rethrown unchecked
     * after the streams are closed.
     */
    public static final LinkedHashSet readContentUriTriggers(byte[] bArr) {
        try {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            if (bArr.length == 0) {
                return linkedHashSet;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
            try {
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                    try {
                        int readInt = objectInputStream.readInt();
                        for (int i = 0; i < readInt; i++) {
                            linkedHashSet.add(new Constraints.ContentUriTrigger(Uri.parse(objectInputStream.readUTF()), objectInputStream.readBoolean()));
                        }
                    } catch (Throwable th) {
                        // The object stream is closed with the original failure attached before
                        // that failure is rethrown, so the outer handlers still see it.
                        StreamCloser.closeFinally(objectInputStream, th);
                        throw th;
                    }
                    StreamCloser.closeFinally(objectInputStream, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Throwable th2) {
                StreamCloser.closeFinally(byteArrayInputStream, th2);
                throw th2;
            }
            StreamCloser.closeFinally(byteArrayInputStream, null);
            return linkedHashSet;
        } catch (Throwable th3) {
            // sneakyThrow lets a checked exception pass without being declared; the throw keyword
            // only tells flow analysis that this branch ends.
            throw sneakyThrow(th3);
        }
    }

    /**
     * Finds a constructor parameter by name, reporting codes 19 and 20 for null arguments. Returns
     * null unless the class has exactly one constructor, and null when no parameter's name equals
     * nameFactory; the first match wins.
     */
    public static BlockNode getAnnotationParameterByName(NameFactory nameFactory, ClassDescriptor classDescriptor) {
        if (nameFactory == null) {
            // throwNullArgument always throws, so throw null is never reached and only marks the
            // branch as ending.
            throwNullArgument(19);
            throw null;
        } else if (classDescriptor != null) {
            Collection constructors = classDescriptor.getConstructors();
            if (constructors.size() != 1) {
                return null;
            }
            for (BlockNode blockNode : (List<BlockNode>) ((ClassBody) constructors.iterator().next()).getParameters()) {
                if (((NamedDescriptor) blockNode).getName().equals(nameFactory)) {
                    return blockNode;
                }
            }
            return null;
        } else {
            throwNullArgument(20);
            throw null;
        }
    }

    /**
     * AES-CBC decryption of a buffer laid out as one leading byte, a 16-byte IV at offsets 1 to
     * 16, then the ciphertext. A 49-byte buffer uses bytes 1-16 as the IV and decrypts 32 bytes
     * from offset 17. Mode 2 is Cipher.DECRYPT_MODE, and a null key throws NullPointerException.
     */
    public static byte[] decrypt(SecretKeySpec secretKeySpec, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (secretKeySpec != null) {
            byte[] copyOfRange = Arrays.copyOfRange(bArr, 1, 17);
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(2, secretKeySpec, new IvParameterSpec(copyOfRange));
            return instance.doFinal(bArr, copyOfRange.length + 1, (bArr.length - copyOfRange.length) - 1);
        }
        throw new NullPointerException("key or cipherText must not be null.");
    }

    /**
     * Maps stored integers back to BackoffPolicy: 0 is exponential and 1 linear; any other value
     * throws IllegalArgumentException.
     */
    public static final BackoffPolicy intToBackoffPolicy(int i) {
        if (i == 0) {
            return BackoffPolicy.EXPONENTIAL;
        }
        if (i == 1) {
            return BackoffPolicy.LINEAR;
        }
        throw new IllegalArgumentException(TimeUtil.join("Could not convert ", i, " to BackoffPolicy"));
    }

    /**
     * Removes "." and ".." segments from the path between the given positions.
     */
    public static String removeDotSegments(StringBuilder sb, int i, int i2) {
        // Edits sb in place; i is the path start and i2 its exclusive end. An empty range returns
        // the text unchanged. A leading slash is stepped over so it survives, and no removal
        // reaches before i.
        if (i >= i2) {
            return sb.toString();
        }
        if (sb.charAt(i) == '/') {
            i++;
        }
        int i3 = i2;
        int i4 = i;
        int i5 = i4;
        // i5 marks the start of the current segment, i4 scans to its slash or to the end, and i3
        // tracks the shrinking path end. Example: for /a/b/../c over the whole string, the ..
        // segment removes b/ and itself, giving /a/c.
        while (i4 <= i3) {
            int i6;
            if (i4 == i3) {
                i6 = i4;
            } else {
                if (sb.charAt(i4) != '/') {
                    i4++;
                    continue;
                }
                i6 = i4 + 1;
            }
            if (i4 == i5 + 1 && sb.charAt(i5) == '.') {
                // A single-dot segment is deleted together with its trailing slash.
                sb.delete(i5, i6);
                i3 -= i6 - i5;
            } else {
                if (i4 == i5 + 2 && sb.charAt(i5) == '.' && sb.charAt(i5 + 1) == '.') {
                    // For .., the scan backs up past the slash before it and deletes from the
                    // start of the previous segment, clamped to i. So /../x becomes /x instead of
                    // losing its leading slash.
                    i5 -= 2;
                    i4 = sb.lastIndexOf("/", i5) + 1;
                    int lastIndexOf = i4 > i ? i4 : i;
                    sb.delete(lastIndexOf, i6);
                    i3 -= i6 - lastIndexOf;
                } else {
                    i4++;
                }
                i5 = i4;
            }
            i4 = i5;
        }
        return sb.toString();
    }

    /**
     * Checks its required arguments, reporting codes 12, 13, 15, 16 and 17. It then runs the
     * override generator with a ResultCollector that gathers results into an insertion-ordered set
     * and receives z2. collection2 is passed through without a null check. The wrappers
     * resolveOverridesForNonStaticMembers and toArrayAsUri call it with z2 false and true.
     */
    public static LinkedHashSet resolveOverrides(NameFactory nameFactory, Collection collection, Collection collection2, ClassDescriptor classDescriptor, ControllerHolder controllerHolder, CityDetailFragment city_details_fragment, boolean z2) {
        if (nameFactory == null) {
            throwNullArgument(12);
            throw null;
        } else if (collection == null) {
            throwNullArgument(13);
            throw null;
        } else if (classDescriptor == null) {
            throwNullArgument(15);
            throw null;
        } else if (controllerHolder == null) {
            throwNullArgument(16);
            throw null;
        } else if (city_details_fragment != null) {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            city_details_fragment.generateOverrides(nameFactory, collection, collection2, classDescriptor, new ResultCollector(controllerHolder, linkedHashSet, z2));
            return linkedHashSet;
        } else {
            throwNullArgument(17);
            throw null;
        }
    }

    /**
     * Shifts every byte left by -i bits when i is negative, otherwise right by i bits.
     */
    public static void shiftBytes(int i, byte[] bArr) {
        for (int i2 = 0; i2 < bArr.length; i2++) {
            if (i < 0) {
                // Compound shifts promote the byte to int and narrow it back. A left shift drops
                // the high bits, so 0x0F shifted by 4 gives 0xF0 (-16). The right shift is
                // arithmetic on the sign-extended value, so negative bytes stay negative: -128
                // shifted by 6 gives -2.
                bArr[i2] <<= -i;
            } else {
                bArr[i2] >>= i;
            }
        }
    }

    public static Component createVersionComponent(String str, String str2) {
        // Registers a ContextService in a Firebase set component whose provider holds str and str2
        // as fixed values; no dependencies are declared.
        return Component.intoSet(new ComponentProvider(str, str2), ContextService.class);
    }

    /**
     * Maps stored integers 0 through 4 to NetworkType; 5 maps to TEMPORARILY_UNMETERED only on API
     * 30 and above. So 5 on API 29 throws IllegalArgumentException, as does any value outside 0-5.
     */
    public static final NetworkType intToNetworkType(int i) {
        if (i == 0) {
            return NetworkType.NOT_REQUIRED;
        }
        if (i == 1) {
            return NetworkType.CONNECTED;
        }
        if (i == 2) {
            return NetworkType.UNMETERED;
        }
        if (i == 3) {
            return NetworkType.NOT_ROAMING;
        }
        if (i == 4) {
            return NetworkType.METERED;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && i == 5) {
            return NetworkType.TEMPORARILY_UNMETERED;
        }
        throw new IllegalArgumentException(TimeUtil.join("Could not convert ", i, " to NetworkType"));
    }

    public static String resolveUrl(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        if (str == null) {
            str = "";
        }
        if (str2 == null) {
            str2 = "";
        }
        int[] iArr = ClickHelper.parseUrlIndices(str2);
        // A reference with its own scheme is used as is, and only its path is normalized.
        if (iArr[0] != -1) {
            sb.append(str2);
            ClickHelper.removeDotSegments(sb, iArr[1], iArr[2]);
            return sb.toString();
        }
        int[] iArr2 = ClickHelper.parseUrlIndices(str);
        // A fragment-only or empty reference keeps the base up to its fragment.
        if (iArr[3] == 0) {
            return sb.append(str, 0, iArr2[3]).append(str2).toString();
        }
        // A reference starting with a query keeps the base up to its query.
        if (iArr[2] == 0) {
            return sb.append(str, 0, iArr2[2]).append(str2).toString();
        }
        // A network-path reference (//host...) keeps only the base's scheme and colon, and the
        // path offsets shift by that prefix's length.
        if (iArr[1] != 0) {
            int i = iArr2[0] + 1;
            return removeDotSegments(sb.append(str, 0, i).append(str2), iArr[1] + i, i + iArr[2]);
        } else if (str2.charAt(iArr[1]) == '/') {
            return removeDotSegments(sb.append(str, 0, iArr2[1]).append(str2), iArr2[1], iArr2[1] + iArr[2]);
        } else {
            if (iArr2[0] + 2 < iArr2[1] && iArr2[1] == iArr2[2]) {
                return removeDotSegments(sb.append(str, 0, iArr2[1]).append('/').append(str2), iArr2[1], iArr2[1] + iArr[2] + 1);
            }
            // Otherwise the base's last path segment is replaced; with no slash in the base path,
            // the reference goes right after the authority.
            int lastIndexOf2 = str.lastIndexOf(47, iArr2[2] - 1);
            int i2 = lastIndexOf2 == -1 ? iArr2[1] : lastIndexOf2 + 1;
            return removeDotSegments(sb.append(str, 0, i2).append(str2), iArr2[1], i2 + iArr[2]);
        }
    }

    /**
     * Wrapper that reports codes 0, 3, 4 and 5 and calls resolveOverrides with z2 false. A null
     * collection is caught there as code 13, while collection2 is never checked.
     */
    public static LinkedHashSet resolveOverridesForNonStaticMembers(NameFactory nameFactory, AbstractCollection collection, Collection collection2, ClassDescriptor classDescriptor, ControllerHolder controllerHolder, CityDetailFragment city_details_fragment) {
        if (nameFactory == null) {
            throwNullArgument(0);
            throw null;
        } else if (classDescriptor == null) {
            throwNullArgument(3);
            throw null;
        } else if (controllerHolder == null) {
            throwNullArgument(4);
            throw null;
        } else if (city_details_fragment != null) {
            return ClickHelper.resolveOverrides(nameFactory, collection, collection2, classDescriptor, controllerHolder, city_details_fragment, false);
        } else {
            throwNullArgument(5);
            throw null;
        }
    }

    public static byte[] decodeVarIntStreamIn(byte[] bArr, byte[] bArr2) {
        // Returns a new array holding the element-wise XOR of two equal-length arrays, so 0x0F and
        // 0xFF give 0xF0. Arrays of different length throw IllegalArgumentException, and the
        // inputs are left unchanged.
        if (bArr.length == bArr2.length) {
            byte[] bArr3 = new byte[bArr.length];
            for (int i = 0; i < bArr.length; i++) {
                bArr3[i] = (byte) (bArr[i] ^ bArr2[i]);
            }
            return bArr3;
        }
        throw new IllegalArgumentException("left and right must be the same length.");
    }

    /**
     * Looks up a cursor column index by the plain name, then by the name in backticks. On API 25
     * and below it also accepts the first column whose name is at least two characters longer than
     * str and ends with one of two suffixes built from str. If nothing matches it throws
     * IllegalArgumentException listing the available columns, or an empty list if they cannot be
     * listed.
     */
    public static final int setIntToInt(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex < 0) {
            columnIndex = cursor.getColumnIndex("`" + str + "`");
            if (columnIndex < 0) {
                boolean z2 = false;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && str.length() != 0) {
                    String[] columnNames = cursor.getColumnNames();
                    String suffix = "".concat(str);
                    String concatWithChar = StringHelper.concatWithChar(".", str, '`');
                    int length = columnNames.length;
                    int i = 0;
                    while (i < length) {
                        String str2 = columnNames[i];
                        if (str2.length() >= str.length() + 2 && (str2.endsWith(suffix) || (str2.charAt(0) == '`' && str2.endsWith(concatWithChar)))) {
                            z2 = true;
                            break;
                        }
                        i++;
                    }
                    if (z2) {
                        columnIndex = i;
                    }
                }
                if (!z2) {
                    columnIndex = -1;
                }
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        String str3 = "";
        try {
            str3 = ListUtils.joinToString(cursor.getColumnNames(), null, null, null, null, 63);
        } catch (Exception unused) {
        }
        throw new IllegalArgumentException(StringHelper.formatFour("column '", str, "' does not exist. Available columns: ", str3));
    }

    public static Uri setUri(String str, String str2) {
        // The reference is resolved against the base with resolveUrl before parsing, so relative
        // references become absolute.
        return Uri.parse(ClickHelper.resolveUrl(str, str2));
    }

    /**
     * Maps stored integers to OutOfQuotaPolicy: 0 runs the work as non-expedited and 1 drops it;
     * any other value throws.
     */
    public static final OutOfQuotaPolicy toInt(int i) {
        if (i == 0) {
            return OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        }
        if (i == 1) {
            return OutOfQuotaPolicy.DROP_WORK_REQUEST;
        }
        throw new IllegalArgumentException(TimeUtil.join("Could not convert ", i, " to OutOfQuotaPolicy"));
    }

    /**
     * Wrapper that reports codes 6, 7, 9, 10 and 11, then passes bundle as the class descriptor
     * with z2 true; collection2 gets no null check.
     */
    public static LinkedHashSet toArrayAsUri(NameFactory nameFactory, Collection collection, AbstractCollection collection2, ConfigBundle bundle, ControllerHolder controllerHolder, CityDetailFragment city_details_fragment) {
        if (nameFactory == null) {
            throwNullArgument(6);
            throw null;
        } else if (collection == null) {
            throwNullArgument(7);
            throw null;
        } else if (bundle == null) {
            throwNullArgument(9);
            throw null;
        } else if (controllerHolder == null) {
            throwNullArgument(10);
            throw null;
        } else if (city_details_fragment != null) {
            return ClickHelper.resolveOverrides(nameFactory, collection, collection2, bundle, controllerHolder, city_details_fragment, true);
        } else {
            throwNullArgument(11);
            throw null;
        }
    }

    /**
     * Maps 0-5 to ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED and CANCELLED in that order; any
     * other value throws.
     */
    public static final WorkInfo.State toWorkInfoState(int i) {
        if (i == 0) {
            return WorkInfo.State.ENQUEUED;
        }
        if (i == 1) {
            return WorkInfo.State.RUNNING;
        }
        if (i == 2) {
            return WorkInfo.State.SUCCEEDED;
        }
        if (i == 3) {
            return WorkInfo.State.FAILED;
        }
        if (i == 4) {
            return WorkInfo.State.BLOCKED;
        }
        if (i == 5) {
            return WorkInfo.State.CANCELLED;
        }
        throw new IllegalArgumentException(TimeUtil.join("Could not convert ", i, " to State"));
    }

    public static Component valueOfOrNull(String str, FactoryProvider factoryProvider) {
        // Builds a ContextService set component that declares a required Context dependency and
        // creates its value through FactoryImpl with str and the provider.
        return Component.intoSetBuilder(ContextService.class).add(Dependency.required(Context.class)).factory(new FactoryImpl(str, factoryProvider)).build();
    }

    /**
     * Three-way comparison returning -1, 0 or 1: (3, 7) gives -1 and (7, 7) gives 0.
     */
    public static int valueOfOrThrow(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return i == i2 ? 0 : 1;
    }

    /**
     * Looks str up in the keys strArr and returns the value at the same index in strArr2. Only the
     * first min(length) pairs are searched, a null str matches a null key, and the first match
     * wins. Null means no match, which cannot be told apart from a stored null value. Example: b
     * in [a, b] with [1, 2] gives 2.
     */
    public static String valueOfOrThrow(String str, String[] strArr, String[] strArr2) {
        Preconditions.checkNotNull(strArr);
        Preconditions.checkNotNull(strArr2);
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            if (str != null || str2 != null) {
                if (str != null && str.equals(str2)) {
                    return strArr2[i];
                }
            } else {
                return strArr2[i];
            }
        }
        return null;
    }

    /**
     * Requires 0 <= start <= end <= size and throws IndexOutOfBoundsException otherwise. The
     * message names the start if it lies outside 0..size, else the end if it lies outside 0..size,
     * else the ordering. So (5, 3, 10) reports that end 3 is less than start 5, while (-1, 3, 10)
     * reports a negative start.
     */
    public static void writeInt1Bellows(int i, int i2, int i3) {
        if (i < 0 || i2 < i || i2 > i3) {
            String str;
            if (i < 0 || i > i3) {
                str = writeInt3Bellows(i, i3, "start index");
            } else {
                str = (i2 < 0 || i2 > i3) ? writeInt3Bellows(i2, i3, "end index") : AppContextHolder.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Builds the message for an index already known to be out of range: negative values get the
     * negative-index text, and all others the too-large text with the size.
     */
    public static String writeInt3Bellows(int i, int i2, String str) {
        if (i < 0) {
            return AppContextHolder.format("%s (%s) must not be negative", str, i);
        }
        return AppContextHolder.format("%s (%s) must not be greater than size (%s)", str, i, i2);
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown without
     * being declared. It never returns; callers write throw sneakyThrow(t) to satisfy flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
