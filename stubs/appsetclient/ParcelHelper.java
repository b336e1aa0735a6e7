// Stand-in for ParcelHelper, a Google Play services App Set ID client internal (renamed); only the members the bundled code calls.
package appsetclient;

public class ParcelHelper {
    public static int CODE;
    public ParcelHelper() {}
}
