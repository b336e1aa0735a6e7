/*
 * Stateless static helpers used across the SDK: a case-insensitive set lookup, a distance-to-label
 * mapping, dp/pixel conversion, MD5 hex hashing, a screen resolution string, a beacon
 * "major:minor" key and a network type name. getRealScreenResolution reads its context from
 * ZennenixInstance, so that context must be set before it is called. Every other method works only
 * on its arguments.
 */
package com.zennenix.sdk.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

import org.altbeacon.beacon.Beacon;

public class ZennenixConfig {
    /**
     * Scans linearly, so it costs O(n) rather than a hash lookup. It returns false for an empty
     * set or a null substring, and throws if the set holds a null element.
     */
    public static boolean ContainsIgnoringCase(HashSet<String> array, String substring) {
        for (String i : array) {
            if (i.equalsIgnoreCase(substring)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A negative distance means unknown. For example, 0.4 gives "immediate", 2.9 gives "near" and
     * 3.0 gives "far". A null argument throws when unboxed.
     */
    public static String proximityToString(Double proximity) {
        if (proximity < 0) {
            return "unknown";
        }
        else if (proximity < 0.5) {
            return "immediate";
        }
        else if (proximity < 3) {
            return "near";
        }
        else {
            return "far";
        }
    }

    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density. At 480 dpi the factor is 3, so 90 px becomes 30 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This is the inverse of convertPixelsToDp. For example, 10 dp at 320 dpi gives 20 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The bytes are encoded in the platform default charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();


            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 prints as
                // "ff". Sixteen bytes give a 32-character lowercase string.
                hexString.append(String.format("%02x", 0xFF & aMessageDigest));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no MD5 provider exists.
        return "";
    }


    /**
     * getRealSize needs API 17. It includes system bars, unlike getSize.
     */
    @TargetApi(17)
    public static synchronized String getRealScreenResolution() {
        WindowManager windowManager = (WindowManager) ZennenixInstance.sharedInstance().getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point out = null;
        try {
            out = new Point();
            display.getRealSize(out);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The point is created before getRealSize, so if that call throws the result is "0x0". The
        // shorter side always comes first, so a portrait 1080 by 1920 and a landscape 1920 by 1080
        // both give "1080x1920".
        int x = 0, y = 0;
        if (out != null) {
            x = Math.max(out.x, out.y);
            y = Math.min(out.x, out.y);
        }
        return Integer.toString(y) + "x" + Integer.toString(x);
    }


    public static synchronized String getMajorMinor(final Beacon beacon, final boolean isCustomDecode){
        String major, minor;
        // Extra data fields are used when the list is non-empty and either the offline build flag
        // or isCustomDecode is set. The list then needs at least two entries, or get(1) throws.
        if ((!beacon.getExtraDataFields().isEmpty() && ZennenixConstant.OFFLINE_SDK) || (!beacon.getExtraDataFields().isEmpty() && isCustomDecode)){
            major = beacon.getExtraDataFields().get(0).toString();
            minor = beacon.getExtraDataFields().get(1).toString();
        }
        else {
            // Otherwise identifiers 2 and 3 are used, giving for example "100:7".
            major = beacon.getId2().toString();
            minor = beacon.getId3().toString();
        }

        return major.concat(":").concat(minor);
    }

    /**
     * True for the large and xlarge screen size classes.
     */
    private static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getNetworkType(Context context){
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(
                Context.TELEPHONY_SERVICE);

        // Codes 0 to 15 each map to a label. Any other value keeps the default "New type of
        // network".
        int networkType = telephonyManager.getNetworkType();

        String networkTypeString = "New type of network";

        switch (networkType){
            case 0: networkTypeString = "Unknown"; break;
            case 1: networkTypeString = "GPRS"; break;
            case 2: networkTypeString = "EDGE"; break;
            case 3: networkTypeString = "UMTS"; break;
            case 4: networkTypeString = "CDMA"; break;
            case 5: networkTypeString = "EVDO rev. 0"; break;
            case 6: networkTypeString = "EVDO rev. A"; break;
            case 7: networkTypeString = "1xRTT"; break;
            case 8: networkTypeString = "HSDPA"; break;
            case 9: networkTypeString = "HSUPA"; break;
            case 10: networkTypeString = "HSPA"; break;
            case 11: networkTypeString = "iDen"; break;
            case 12: networkTypeString = "EVDO rev. B"; break;
            case 13: networkTypeString = "LTE"; break;
            case 14: networkTypeString = "eHRPD"; break;
            case 15: networkTypeString = "HSPA+"; break;
        }

        return networkTypeString;
    }
}
