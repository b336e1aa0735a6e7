// Stand-in for renamed BouncyCastle key material (a byte matrix), used by app/util3/AppUtils.kt.
package M;

public class A_2 {
    private final byte[] bytes;

    public A_2(byte[] bytes) { this.bytes = bytes.clone(); }
    public A_2(A_2 other) { this(other.bytes); }

    /** A copy of the bytes. */
    public byte[] C() { return bytes.clone(); }
}
