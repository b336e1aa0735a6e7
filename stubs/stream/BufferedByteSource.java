// Stand-in for stream.BufferedByteSource, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package stream;

public class BufferedByteSource extends ByteSource {
    public BufferedByteSource(Object a0) {}
}
