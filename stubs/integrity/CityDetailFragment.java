// Stand-in for CityDetailFragment, a Play Integrity client internal (renamed); only the members the bundled code calls.
package integrity;

public interface CityDetailFragment {
    default Object asInterface(android.os.IBinder a0) { return null; }
}
