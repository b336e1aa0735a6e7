// Stand-in for BouncyCastle Arrays.hashCode (renamed by the shrinker).
package common;

public final class AppContext {
    public static int hashDeep(short[][] values) {
        return java.util.Arrays.deepHashCode(values);
    }

    public static int hashArray(short[] values) {
        return java.util.Arrays.hashCode(values);
    }
}
