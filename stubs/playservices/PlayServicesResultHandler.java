// Stand-in for playservices.PlayServicesResultHandler, the App Set ID client's success handler (shrunk copy); no id is ever fetched; only the members the bundled code calls.
package playservices;

public class PlayServicesResultHandler implements menu.SuccessCallback {
    public final PlayServicesClient client;
    public PlayServicesResultHandler(PlayServicesClient client) { this.client = client; }
}
