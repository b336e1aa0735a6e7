// Stand-in for a renamed BouncyCastle LMS composer that writes big-endian fields, used by app/util3/AppUtils.kt.
package app.merkle;

import java.io.ByteArrayOutputStream;

public class EncodingBuilder {
    public final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /** Writes a 32-bit big-endian value. */
    public EncodingBuilder putInt(int v) {
        output.write(v >>> 24); output.write(v >>> 16); output.write(v >>> 8); output.write(v);
        return this;
    }

    /** Writes the bytes, or the encoding of an encodable object. */
    public EncodingBuilder put(Object o) {
        byte[] b = o instanceof byte[] ? (byte[]) o : ((Encodable) o).getEncoded();
        output.write(b, 0, b.length);
        return this;
    }

    /** An object with a byte encoding. */
    public interface Encodable { byte[] getEncoded(); }
}
