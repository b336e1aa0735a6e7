// Stand-in for download.parcel.Q, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package download.parcel;

public class Q {
    public static Object compareAndSet(Object a0, Object a1) { return null; }
}
