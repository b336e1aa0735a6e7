// Stand-in for IdClient, a Google Play services App Set ID client internal (renamed); only the members the bundled code calls.
package appsetclient;

public class IdClient {
    public IdClient() {}
    public Object getService() { return null; }
}
