// Stand-in for ClientResponseCallback, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package api;

public class ClientResponseCallback implements hms.client.ResponseCallback {
    public ClientResponseCallback() {}
    public void onResponse(hms.client.ResponseHeader a0, String a1) {}
}
