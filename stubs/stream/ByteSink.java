// Stand-in for stream.ByteSink, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package stream;

public class ByteSink {
    public Object write(Object a0) { return null; }
}
