// Stand-in for stream.Buffer, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package stream;

public class Buffer {
    public Object writeByte(Object a0) { return null; }
    public Object writeUtf8(Object a0, Object a1, Object a2) { return null; }
    public long size;
    public Object snapshot() { return null; }
    public byte[] readByteArray(long a0) { return new byte[0]; }
}
