// Stand-in for a renamed protobuf-lite output that writes single bytes, used by app/util3/AppUtils.kt.
package bytes;

public interface ByteWriter {
    void writeByte(byte b);
}
