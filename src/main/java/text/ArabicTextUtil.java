package text;

/**
 * A verse (or section) number as the Quran and Cevsen readers show it: the end-of-ayah mark
 * (U+06DD) followed by the number in Arabic-Indic digits. Callers colour the first character.
 */
public final class ArabicTextUtil {

    private ArabicTextUtil() {
    }

    /** The number in Arabic-Indic digits (U+0660..U+0669). */
    public static String toArabicDigits(int number) {
        String latin = String.valueOf(number);
        StringBuilder sb = new StringBuilder(latin.length());
        for (int i = 0; i < latin.length(); i++) {
            char c = latin.charAt(i);
            sb.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        }
        return sb.toString();
    }

    public static String verseMarker(int number) {
        return "\u06DD" + toArabicDigits(number);
    }

    public static String normalize(int number) {
        return verseMarker(number);
    }

    public static String formatNumber(int number) {
        return verseMarker(number);
    }
}
