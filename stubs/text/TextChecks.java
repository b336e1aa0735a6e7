// Stand-in for TextChecks, an internal of the bundled ad SDKs (renamed; used by app/quran/proto/ValueUtils.kt).
package text;

public final class TextChecks {
    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }
}
