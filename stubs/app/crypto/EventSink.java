// Stand-in for app.crypto.EventSink, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.crypto;

public interface EventSink {
    public static Object send(Object a0) { return null; }
}
