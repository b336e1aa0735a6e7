// Stand-in for renamed kotlin-reflect ASCII case helpers, used by app/util2/SdkUtils.kt.
package shared;

public final class SharedUtils {
    public static boolean isUpperCaseAt(int index, String s) {
        char c = s.charAt(index);
        return c >= 'A' && c <= 'Z';
    }

    public static String toLowerAscii(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            b.append(c >= 'A' && c <= 'Z' ? (char) (c + 32) : c);
        }
        return b.toString();
    }
}
