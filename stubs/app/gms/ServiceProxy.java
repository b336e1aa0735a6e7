// Stand-in for ServiceProxy, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.gms;

public class ServiceProxy {
    public ServiceProxy() {}
    public void transact(int a0, android.os.Parcel a1) {}
    public static android.os.Parcel obtainParcel() { return android.os.Parcel.obtain(); }
}
