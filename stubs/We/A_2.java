// Stand-in for a renamed BouncyCastle LMS composer that writes big-endian fields, used by app/util3/AppUtils.kt.
package We;

import java.io.ByteArrayOutputStream;

public class A_2 {
    public final ByteArrayOutputStream A = new ByteArrayOutputStream();

    /** Writes a 32-bit big-endian value. */
    public A_2 C(int v) {
        A.write(v >>> 24); A.write(v >>> 16); A.write(v >>> 8); A.write(v);
        return this;
    }

    /** Writes the bytes, or the encoding of an encodable object. */
    public A_2 A(Object o) {
        byte[] b = o instanceof byte[] ? (byte[]) o : ((Encodable) o).getEncoded();
        A.write(b, 0, b.length);
        return this;
    }

    /** An object with a byte encoding. */
    public interface Encodable { byte[] getEncoded(); }
}
