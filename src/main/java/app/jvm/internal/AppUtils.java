package app.jvm.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

/** The locale helpers of LocaleHelper under the names the settings and reminder screens use. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Applies the stored "local" language to the context's resources; returns its code. */
    public static int applyLanguage(Context context, SharedPreferences prefs) {
        return LocaleHelper.applyLanguage(context, prefs);
    }

    /** Opens the language picker; restart is handed on to the picker's click listener. */
    public static void openLanguagePicker(FragmentActivity activity, boolean restart) {
        LocaleHelper.openLanguagePicker(activity, restart);
    }
}
