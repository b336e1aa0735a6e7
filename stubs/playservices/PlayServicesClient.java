// Stand-in for playservices.PlayServicesClient, the App Set ID client of Play services (shrunk copy); only the members the bundled code calls.
package playservices;

public class PlayServicesClient {
    public final PlayServicesApi api;
    public PlayServicesClient(android.content.Context context) { api = new PlayServicesApi(context); }
}
