// Stand-in for MainPagerAdapter, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package transport;

public class MainPagerAdapter {
    public String apiName;
    public String transactionId;
    public MainPagerAdapter() {}
    public void onResult(transport.QuranDbHelper a0, hms.client.ResponseHeader a1, String a2, async.DatabaseProvider a3) {}
}
