// Stand-in for the Pangle SDK's locale helper (renamed by the shrinker): the language key of the device locale.
package locale;

public final class LocaleUtils {
    public static String getLanguageKey(android.content.Context context) {
        java.util.Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }
}
