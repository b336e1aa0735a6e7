/*
 * Static helpers that map a language code to one the app supports and rewrite hadith source names
 * into Turkish spellings; neither helper uses the context field.
 */
package app.landebex;

import android.content.Context;

public final class TextLocalizer {

    public Context context;

    // converts locale code to similar app code
    public static String toLanguageCode(String langcode) {
        // Matching ignores case. Kurdish falls back to Turkish, Java's legacy Indonesian code "in"
        // becomes id, and any unlisted code becomes en; a null code throws.
        if (langcode.equalsIgnoreCase("tr") || langcode.equalsIgnoreCase("ku"))
            return "tr";
        else if (langcode.equalsIgnoreCase("az"))
            return "az";
        else if (langcode.equalsIgnoreCase("in"))
            return "id";
        else if (langcode.equalsIgnoreCase("ms"))
            return "ms";
        else if (langcode.equalsIgnoreCase("de"))
            return "de";
        else if (langcode.equalsIgnoreCase("fr"))
            return "fr";
        else if (langcode.equalsIgnoreCase("ru"))
            return "ru";
        return "en";
    }

    // localizes hadith names to Turkish
    public static String localizeHadithNames(String input) {
        // Each replace rewrites every occurrence, in this order, so "Sahih Al-Bukhari" becomes
        // "Sahih Buhari"; a null input throws.
        return (input.replace("Abu Dawud", "Ebu Davud")
                .replace("An-Nasa'i", "Nesai")
                .replace("Al-Bukhari", "Buhari")
                .replace("Fathul-Bari", "Bari")
                .replace("Muslim", "Müslim")
                .replace("At-Tirmizi", "Tirmizi")
                .replace("At-Tabrani", "Taberani")
                .replace("Al-Hakim", "Hakim")
                .replace("Ahmad", "Ahmed")
                .replace(" wa ", " ve ")
                .replace("Hadith no", "Hadis no")
                .replace("Ibn Majah", "Ibnul Macit"));
    }

}
