// Stand-in for a renamed decimal-digit accumulation step, used by app/util2/SdkUtils.kt.
package numeric;

public final class StringUtil {
    public static int multiplyAdd(int value, int base, char digit, int offset) { return value * base + digit + offset; }
}
