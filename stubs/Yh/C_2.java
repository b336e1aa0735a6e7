// Stand-in for renamed BouncyCastle array helpers, used by app/util3/AppUtils.kt.
package Yh;

public final class C_2 {
    public static byte[] r(byte[] a) { return a == null ? null : a.clone(); }
    public static short[] v(short[] a) { return a == null ? null : a.clone(); }
}
