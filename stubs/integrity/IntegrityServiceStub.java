// Stand-in for IntegrityServiceStub, a Play Integrity client internal (renamed); only the members the bundled code calls.
package integrity;

public class IntegrityServiceStub {
    public static int CODE;
    public static int MARKER;
    public IntegrityServiceStub() {}
}
