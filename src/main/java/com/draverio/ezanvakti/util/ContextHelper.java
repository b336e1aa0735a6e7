package com.draverio.ezanvakti.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the app language chosen by its "local" code (1 Turkish … 19 Kurdish, the same codes as
 * app.jvm.internal.LocaleHelper) to the context's resources; other codes change nothing.
 */
public final class ContextHelper {
    static final String[] LANGUAGES = {"tr", "en", "de", "in", "nl", "ms", "fr", "ar", "ur", "bn", "zh", "es", "ru", "fa", "az", "sq", "pt", "sw", "ku"};

    public static void setLocale(Context context, int code) {
        if (code < 1 || code > LANGUAGES.length) return;
        Locale locale = new Locale(LANGUAGES[code - 1]);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
