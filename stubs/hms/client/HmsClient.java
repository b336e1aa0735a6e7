// Stand-in for HmsClient, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package hms.client;

public class HmsClient {
    public String sessionId;
    public android.content.Context context;
    public HmsClient() {}
    public HmsClient(android.content.Context a0, hms.client.ClientConfig a1, hms.client.ConnectionFailedListener a2, hms.client.ConnectionCallbacks a3) {}
    public void handleError(int a0) {}
    public void connect() {}
}
