// Stand-in for IdService, a Google Play services App Set ID client internal (renamed); only the members the bundled code calls.
package appsetclient;

public class IdService {
    public android.os.IBinder remote;
    public IdService() {}
}
