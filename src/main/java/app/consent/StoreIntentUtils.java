/*
 * Static helpers for links and views. openUri launches a VIEW intent for a URI. It sends market
 * links and play.google.com links to the com.android.vending package only when isPlayStoreDisabled
 * reports FALSE. It also keeps the SDK's opening-URI flag and reports any launch failure with
 * context. combine merges drawables looked up by color name into a target or a new drawable.
 * setViewTag stores a tag under a fixed resource key.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import F9.AdIntentLauncher;
import T2.ValueUtils;
import Z5.Logger2;
import Z5.SdkCore;
import app.ad.tracking.AdRequest;
import f.ColorGradientDrawable;
import v3.ViewTag;

public abstract class StoreIntentUtils {

    public static Boolean evaluateJavascriptEnabled;

    /**
     * Tri-state result: TRUE when the package is missing or its enabled setting is 2 or 3, FALSE
     * for other settings, and null on any other failure.
     */
    public static Boolean isPlayStoreDisabled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo("com.android.vending", 1);
            int state = pm.getApplicationEnabledSetting("com.android.vending");
            return Boolean.valueOf(state == 2 || state == 3);
        } catch (PackageManager.NameNotFoundException e) {
            return Boolean.TRUE;
        } catch (Throwable e) {
            return null;
        }
    }

    public static final void setViewTag(View view, ViewTag tag) {
        // A resource ID key keeps this tag apart from the view's plain setTag value.
        view.setTag(2131428799, tag);
    }

    /**
     * Returns true only when startActivity did not throw; a null URI returns false without
     * touching the click state.
     */
    public static boolean openUri(Uri uri, AdRequest adRequest, Context context, SdkCore sdkCore) {
        if (uri == null) return false;
        boolean isOpened = false;
        try {
            if (Logger2.isLoggable(SdkCore.DEBUG)) {
                Logger2.debug("UriUtils", "Opening URI: " + uri);
            }
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            if (!(context instanceof Activity)) {
                // A non-Activity context needs a new task, or startActivity fails outside an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Store links go to the Play Store app only when it is installed and enabled
            if ("market".equals(intent.getScheme()) || "play.google.com".equals(uri.getHost())) {
                Boolean disabled = isPlayStoreDisabled(context);
                // Null and TRUE both clear the package, so only a confirmed enabled package forces
                // that app.
                if (Boolean.FALSE.equals(disabled)) {
                    intent.setPackage("com.android.vending");
                } else {
                    intent.setPackage(null);
                }
            }
            // Set before launching; a failure resets it below, so the flag stays true only after a
            // successful start.
            sdkCore.getClickState().openingUri.set(true);
            context.startActivity(intent);
            isOpened = true;
        } catch (Throwable error) {
            if (Logger2.isLoggable(SdkCore.DEBUG)) {
                String s = "Unable to open \"" + uri + "\".";
                Logger2.error("UriUtils", s, error);
            }
            // Failure details always carry the URL, plus click and tracking parameters when an ad
            // request is given, and ps_version for play.google.com links.
            HashMap details = ValueUtils.singletonMap("url", uri.toString());
            if (adRequest != null) {
                details.putAll(AdIntentLauncher.buildClickParams(adRequest));
                details.putAll(AdIntentLauncher.buildTrackingParams(adRequest));
            }
            if ("play.google.com".equals(uri.getHost())) {
                ValueUtils.putStringIfValid("ps_version", (String) ValueUtils.copyToHashMap(sdkCore.getConfig().params).get("ps_version"), details);
            }
            sdkCore.errorReporter.report("UriUtils", "openUri", error, details);
        }
        if (!isOpened) {
            sdkCore.getClickState().openingUri.set(false);
        }
        return isOpened;
    }

    /**
     * With no target: null colors give null, one color returns its map entry directly (null if
     * absent), an empty array gives null, and several colors yield a new drawable. With a target,
     * entries are added to it and it is returned. For ["a","b"] and no target, a new drawable gets
     * map.get("a") then map.get("b").
     */
    public static ColorGradientDrawable combine(ColorGradientDrawable targetDrawable, String[] colors, Map drawableMap) {
        if (targetDrawable == null) {
            if (colors == null) return null;
            if (colors.length == 1) return (ColorGradientDrawable) drawableMap.get(colors[0]);
            // Only an empty array reaches here, and targetDrawable is null in this branch, so null
            // is returned.
            if (colors.length <= 1) return targetDrawable;
            ColorGradientDrawable drawable = new ColorGradientDrawable();
            for (String color : colors) {
                drawable.add((ColorGradientDrawable) drawableMap.get(color));
            }
            return drawable;
        }
        // An empty or null array leaves the target unchanged.
        if (colors != null && colors.length == 1) {
            targetDrawable.add((ColorGradientDrawable) drawableMap.get(colors[0]));
        } else if (colors != null && colors.length > 1) {
            for (String color2 : colors) {
                targetDrawable.add((ColorGradientDrawable) drawableMap.get(color2));
            }
        }
        return targetDrawable;
    }
}
