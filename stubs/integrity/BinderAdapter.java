// Stand-in for BinderAdapter, a Play Integrity client internal (renamed); only the members the bundled code calls.
package integrity;

public interface BinderAdapter {
    default Object asIntegrityService(android.os.IBinder a0) { return null; }
}
