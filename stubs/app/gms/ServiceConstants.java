// Stand-in for ServiceConstants, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.gms;

public class ServiceConstants {
    public static int FLAGS;
    public ServiceConstants() {}
}
