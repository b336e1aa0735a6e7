// Stand-in for a renamed protobuf-lite ByteString, used by app/util3/AppUtils.kt.
package proto;

public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    private ByteString(byte[] bytes) { this.bytes = bytes; }

    /** A copy of length bytes of the array from offset. */
    public static ByteString wrap(int offset, int length, byte[] array) {
        return new ByteString(java.util.Arrays.copyOfRange(array, offset, offset + length));
    }

    public int size() { return bytes.length; }
    public byte byteAt(int index) { return bytes[index]; }
    /** Copies the first n bytes into target. */
    public void copyTo(byte[] target, int n) { System.arraycopy(bytes, 0, target, 0, n); }
}
