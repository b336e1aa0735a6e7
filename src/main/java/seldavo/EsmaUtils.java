package seldavo;

import ads.util.AppContextHolder;

import android.content.Context;

import app.util3.ArrayComparator;

import java.util.Locale;

public abstract class EsmaUtils {

    /**
     * Icon drawable per card position, indexed by the card index, so entry order must follow card
     * order rather than numeric order. An index past the end throws.
     */
    public static final int[] iconResIds = {2131231134, 2131231135, 2131231146, 2131231157, 2131231168, 2131231179,
            2131231190, 2131231201, 2131231212, 2131231223, 2131231136, 2131231137, 2131231138, 2131231139, 2131231140,
            2131231141, 2131231142, 2131231143, 2131231144, 2131231145, 2131231147, 2131231148, 2131231149, 2131231150,
            2131231151, 2131231152, 2131231153, 2131231154, 2131231155, 2131231156, 2131231158, 2131231159, 2131231160,
            2131231161, 2131231162, 2131231163, 2131231164, 2131231165, 2131231166, 2131231167, 2131231169, 2131231170,
            2131231171, 2131231172, 2131231173, 2131231174, 2131231175, 2131231176, 2131231177, 2131231178, 2131231180,
            2131231181, 2131231182, 2131231183, 2131231184, 2131231185, 2131231186, 2131231187, 2131231188, 2131231189,
            2131231191, 2131231192, 2131231193, 2131231194, 2131231195, 2131231196, 2131231197, 2131231198, 2131231199,
            2131231200, 2131231202, 2131231203, 2131231204, 2131231205, 2131231206, 2131231207, 2131231208, 2131231209,
            2131231210, 2131231211, 2131231213, 2131231214, 2131231215, 2131231216, 2131231217, 2131231218, 2131231219,
            2131231220, 2131231221, 2131231222, 2131231224, 2131231225, 2131231226, 2131231227, 2131231228, 2131231229,
            2131231230, 2131231231, 2131231232};

    /**
     * Returns the first configured locale's language, mapped to the suffixes used here. It stays
     * empty if reading the locale throws.
     */
    public static String getLocaleSuffix(Context context) {
        String language = "";
        try {
            Locale locale = ArrayComparator.getResources(context).getConfiguration().getLocales().get(0);
            language = locale.getLanguage();
            // Taiwan is checked before the switch, so it yields "zhHant" and never reaches the
            // "zh" to "cn" case.
            if (locale.getCountry().equals("TW")) {
                language = "zhHant";
            }
        } catch (Throwable ignored) {
        }
        // Codes not listed pass through unchanged; for example "tr" stays "tr".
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
        // A null context falls back to the application-wide context.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        // Adds 0.5 so a caller truncating to int rounds; for example 10dp at density 2.0 gives
        // 20.5, which truncates to 20.
        return (dp * context.getResources().getDisplayMetrics().density) + 0.5f;
    }

    public static int pxToDp(float px, Context context) {
        float density;
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        density = context.getResources().getDisplayMetrics().density;
        // A zero or negative density is treated as 1 so the division below cannot fail or flip
        // sign.
        if (density <= 0.0f) {
            density = 1.0f;
        }
        // Rounds half up; for example 15px at density 2.0 gives 7.5 + 0.5, which becomes 8dp.
        return (int) ((px / density) + 0.5f);
    }
}
