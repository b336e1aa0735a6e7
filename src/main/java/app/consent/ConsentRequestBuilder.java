/*
 * Assembles the RequestParams for a consent info request from the application context, the
 * ConsentConfig, the caller's activity and the request parameters. buildRequest first resolves
 * debug settings, then requires an application ID from manifest meta-data and throws
 * ConsentRequestException code 3 without one. It then fills the language, device, screen, app and
 * region fields. On API 28 and above, any display cutout rectangles are also included.
 */
package app.consent;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.region.RegionDetector;
import L.DebugSettings;
import zb.DebugSettingsBuilder;
import zb.ConsentRequestParameters;

public final class ConsentRequestBuilder {

    public final Application context;
    public final ConsentConfig config;

    public ConsentRequestBuilder(Application context, ConsentConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Empty when debugging is off; otherwise geography 1 to 4 adds one override and any other
     * value adds none, and PREVIEWING_DEBUG_MESSAGES is always appended. Geography 2 gives
     * [GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES]; geography 0 gives only
     * PREVIEWING_DEBUG_MESSAGES.
     */
    private List<ConsentDebugParam> collectDebugGeos(DebugSettings debugParams) {
        if (!debugParams.enabled) {
            return Collections.EMPTY_LIST;
        }
        List<ConsentDebugParam> result = new ArrayList<>();
        switch (debugParams.geography) {
            case 1:
                result.add(ConsentDebugParam.GEO_OVERRIDE_EEA);
                break;
            case 2:
                result.add(ConsentDebugParam.GEO_OVERRIDE_NON_EEA);
                break;
            case 3:
                result.add(ConsentDebugParam.GEO_OVERRIDE_REGULATED_US_STATE);
                break;
            case 4:
                result.add(ConsentDebugParam.GEO_OVERRIDE_OTHER);
                break;
        }
        result.add(ConsentDebugParam.PREVIEWING_DEBUG_MESSAGES);
        return result;
    }

    public final RequestParams buildRequest(Activity activity, ConsentRequestParameters request) throws ConsentRequestException {
        DebugSettings params = request.debugSettings;
        Application context = this.context;
        // Without debug settings on the request, defaults are built from the context, so
        // ctx.params is never null below.
        if (params == null) {
            params = new DebugSettingsBuilder(context).build();
        }
        RequestContext ctx = new RequestContext(this, activity, params, request);
        RequestParams result = new RequestParams();
        result.extras = Collections.EMPTY_MAP;
        result.consentDebugSettings = Collections.EMPTY_LIST;
        String appId = null;
        // The application ID is read from the manifest meta-data
        if (TextUtils.isEmpty(null)) {
            BaseBundle metaData = null;
            try {
                // A NameNotFoundException is swallowed, leaving metaData null, which then ends in
                // the exception below.
                metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            appId = metaData != null ? metaData.getString("com.google.android.gms.ads.APPLICATION_ID") : null;
            if (TextUtils.isEmpty(appId)) {
                // Code 3 marks the missing or empty application ID; nothing after this runs, so no
                // partial result escapes.
                throw new ConsentRequestException(3,
                        "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
            }
        }
        result.appId = appId;
        // Uses the resolved settings in ctx, so the defaults built above also take effect here.
        result.consentDebugSettings = collectDebugGeos(ctx.params);
        result.extras = this.config.getExtras();
        result.tagForUnderAgeOfConsent = Boolean.FALSE;
        // A BCP 47 tag from the default locale, such as "en-US".
        result.language = Locale.getDefault().toLanguageTag();
        DeviceInfo device = new DeviceInfo();
        device.platformType = 1;
        int sdkInt = Build.VERSION.SDK_INT;
        device.sdkVersion = sdkInt;
        device.model = Build.MODEL;
        // This overwrites the earlier value, so the device is always sent with platformType 2.
        device.platformType = 2;
        result.deviceInfo = device;
        Configuration cfg = context.getResources().getConfiguration();
        context.getResources().getConfiguration();
        ScreenInfo screen = new ScreenInfo();
        // Stays empty below API 28, or when there is no activity, window, decor view, insets or
        // cutout.
        List insetRects = Collections.EMPTY_LIST;
        screen.safeInsets = insetRects;
        // Width and height are in dp from the configuration; density is the display scale, for
        // example 411 × 891 dp at 2.625.
        screen.width = cfg.screenWidthDp;
        screen.height = cfg.screenHeightDp;
        screen.density = context.getResources().getDisplayMetrics().density;
        // DisplayCutout exists from API 28; each step yields null on a missing link, so an
        // unattached activity gives no rects.
        if (sdkInt >= 28) {
            Activity act = ctx.activity;
            Window window = act == null ? null : act.getWindow();
            View rootView = window == null ? null : window.getDecorView();
            WindowInsets insets = rootView == null ? null : rootView.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                cutout.getSafeInsetBottom();
                insetRects = new ArrayList();
                // Null rects are skipped, and each remaining bounding rect is copied edge for edge
                // into a SafeInsetRect.
                for (Rect r : cutout.getBoundingRects()) {
                    if (r != null) {
                        SafeInsetRect safeRect = new SafeInsetRect();
                        safeRect.left = r.left;
                        safeRect.right = r.right;
                        safeRect.top = r.top;
                        safeRect.bottom = r.bottom;
                        insetRects.add(safeRect);
                    }
                }
            }
        }
        screen.safeInsets = insetRects;
        result.screenInfo = screen;
        PackageInfo pkgInfo = null;
        try {
            // If the package lookup fails, pkgInfo stays null and versionCode is left unset.
            pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored2) {
        }
        AppInfo app = new AppInfo();
        app.packageName = context.getPackageName();
        CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        // A null label leaves appName null rather than the string "null".
        app.appName = label != null ? label.toString() : null;
        if (pkgInfo != null) {
            // From API 28 the long version code is used, otherwise the int field; versionCode 42
            // becomes "42".
            app.versionCode = Long.toString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pkgInfo.getLongVersionCode() : (long) pkgInfo.versionCode);
        }
        result.appInfo = app;
        RegionDetector regionDetector = new RegionDetector(0);
        regionDetector.countryCode = "3.1.0";
        result.regionDetector = regionDetector;
        return result;
    }
}
