// Stand-in for BouncyCastle Arrays.hashCode (renamed by the shrinker).
package util;

public class AppContext {
    public AppContext() {}
    public static int hashBytes(byte[] a0) { return java.util.Arrays.hashCode(a0); }
}
