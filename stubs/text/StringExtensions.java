// Stand-in for a renamed kotlin stdlib removePrefix, used by app/util2/SdkUtils.kt.
package text;

public final class StringExtensions {
    public static String refine(String prefix, String s) { return s.startsWith(prefix) ? s.substring(prefix.length()) : s; }
}
