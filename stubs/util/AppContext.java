// Stand-in for BouncyCastle Arrays.hashCode (renamed by the shrinker), merged by the shrinker with the UMP consent SDK's null check.
package util;

public class AppContext {
    public AppContext() {}
    public static void requireNonNull(Object value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    public static int hashBytes(byte[] a0) { return java.util.Arrays.hashCode(a0); }
}
