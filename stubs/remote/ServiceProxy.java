// Stand-in for ServiceProxy, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package remote;

public class ServiceProxy {
    public ServiceProxy() {}
    public static android.os.Parcel obtainParcel() { return android.os.Parcel.obtain(); }
    public void transact(int a0, android.os.Parcel a1) {}
}
