/*
 * Static helpers for the esma screens: a table of icon drawables indexed by position, a mapping
 * from the current resource locale to a short suffix string, and dp/px conversions. When given a
 * null context, the conversions fall back to the context from AppContextHolder.
 */
package seldavo;

import com.draverio.ezanvakti.R;
import ads.util.AppContextHolder;

import android.content.Context;

import app.util3.ArrayComparator;

import java.util.Locale;

public abstract class EsmaUtils {

    /**
     * Holds 99 icons for positions 0 to 98. SeldaVoFragment.bindCard indexes this table by the
     * selected position and catches positions outside that range.
     */
    public static final int[] iconResIds = {R.drawable.esma0, R.drawable.esma1, R.drawable.esma2, R.drawable.esma3, R.drawable.esma4, R.drawable.esma5,
            R.drawable.esma6, R.drawable.esma7, R.drawable.esma8, R.drawable.esma9, R.drawable.esma10, R.drawable.esma11, R.drawable.esma12, R.drawable.esma13, R.drawable.esma14,
            R.drawable.esma15, R.drawable.esma16, R.drawable.esma17, R.drawable.esma18, R.drawable.esma19, R.drawable.esma20, R.drawable.esma21, R.drawable.esma22, R.drawable.esma23,
            R.drawable.esma24, R.drawable.esma25, R.drawable.esma26, R.drawable.esma27, R.drawable.esma28, R.drawable.esma29, R.drawable.esma30, R.drawable.esma31, R.drawable.esma32,
            R.drawable.esma33, R.drawable.esma34, R.drawable.esma35, R.drawable.esma36, R.drawable.esma37, R.drawable.esma38, R.drawable.esma39, R.drawable.esma40, R.drawable.esma41,
            R.drawable.esma42, R.drawable.esma43, R.drawable.esma44, R.drawable.esma45, R.drawable.esma46, R.drawable.esma47, R.drawable.esma48, R.drawable.esma49, R.drawable.esma50,
            R.drawable.esma51, R.drawable.esma52, R.drawable.esma53, R.drawable.esma54, R.drawable.esma55, R.drawable.esma56, R.drawable.esma57, R.drawable.esma58, R.drawable.esma59,
            R.drawable.esma60, R.drawable.esma61, R.drawable.esma62, R.drawable.esma63, R.drawable.esma64, R.drawable.esma65, R.drawable.esma66, R.drawable.esma67, R.drawable.esma68,
            R.drawable.esma69, R.drawable.esma70, R.drawable.esma71, R.drawable.esma72, R.drawable.esma73, R.drawable.esma74, R.drawable.esma75, R.drawable.esma76, R.drawable.esma77,
            R.drawable.esma78, R.drawable.esma79, R.drawable.esma80, R.drawable.esma81, R.drawable.esma82, R.drawable.esma83, R.drawable.esma84, R.drawable.esma85, R.drawable.esma86,
            R.drawable.esma87, R.drawable.esma88, R.drawable.esma89, R.drawable.esma90, R.drawable.esma91, R.drawable.esma92, R.drawable.esma93, R.drawable.esma94, R.drawable.esma95,
            R.drawable.esma96, R.drawable.esma97, R.drawable.esma98};

    /**
     * Uses the first locale in the resources configuration. Japanese gives japan, Chinese with
     * country TW gives zhHant, other Chinese gives cn, and an unlisted language such as en is
     * returned as its plain code.
     */
    public static String getLocaleSuffix(Context context) {
        String language = "";
        try {
            Locale locale = ArrayComparator.getResources(context).getConfiguration().getLocales().get(0);
            language = locale.getLanguage();
            if (locale.getCountry().equals("TW")) {
                language = "zhHant";
            }
        } catch (Throwable ignored) {
        }
        // Any failure while reading the locale leaves language at its initial value, which then
        // passes through this switch unchanged.
        switch (language) {
            case "zh":
                language = "cn";
                break;
            case "ms":
                language = "my";
                break;
            case "ja":
                language = "japan";
                break;
            case "ko":
                language = "korea";
                break;
            case "ar":
                language = "aa";
                break;
        }
        return language;
    }

    public static float dpToPx(float dp, Context context) {
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        // Adds 0.5 but returns the float without truncating. For 10.3 dp at density 2 it returns
        // 21.1, so a caller that casts to int gets 21, the rounded value.
        return (dp * context.getResources().getDisplayMetrics().density) + 0.5f;
    }

    public static int pxToDp(float px, Context context) {
        float density;
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        density = context.getResources().getDisplayMetrics().density;
        // A zero or negative density is replaced by 1, so px is then returned rounded but
        // otherwise unscaled.
        if (density <= 0.0f) {
            density = 1.0f;
        }
        // Adding 0.5 and truncating rounds to the nearest value for non-negative input. For
        // example, 50 px at density 3 is 16.67, which gives 17.
        return (int) ((px / density) + 0.5f);
    }
}
