// Stand-in for IntegrityServiceProxy, a Play Integrity client internal (renamed); only the members the bundled code calls.
package integrity;

public class IntegrityServiceProxy {
    public IntegrityServiceProxy() {}
    public IntegrityServiceProxy(android.os.IBinder a0, String a1) {}
}
