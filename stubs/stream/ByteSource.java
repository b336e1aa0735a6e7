// Stand-in for stream.ByteSource, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package stream;

public class ByteSource {
    public static Object readAll(Object a0) { return null; }
}
