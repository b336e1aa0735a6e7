// Stand-in for measurement.actions.ParcelWriter, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package measurement.actions;

public class ParcelWriter {
    public static Object writeStrongInterface(Object a0, Object a1) { return null; }
    public static Object writeParcelable(Object a0, Object a1) { return null; }
    public static int parcelFlags;
}
