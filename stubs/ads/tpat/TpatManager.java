// Stand-in for ads.tpat.TpatManager, the tracking (TPAT) retry store of a bundled ad SDK (renamed) that no served
// package holds: the pending and failed requests are kept in memory; nothing reaches a network.
package ads.tpat;

import java.util.HashMap;
import java.util.Map;

import meta.EventMetadata;
import net.RequestResult;

public class TpatManager {
    public final TpatClient client;
    public final EventMetadata metadata;
    private Map trackingRequests = new HashMap();
    private Map failedRequests = new HashMap();

    public TpatManager(TpatClient client, EventMetadata metadata) {
        this.client = client;
        this.metadata = metadata;
    }

    public synchronized Map getTrackingRequests() { return new HashMap(trackingRequests); }
    public synchronized void setTrackingRequests(Map requests) { trackingRequests = new HashMap(requests); }
    public synchronized Map getFailedRequests() { return new HashMap(failedRequests); }
    public synchronized void setFailedRequests(Map requests) { failedRequests = new HashMap(requests); }

    public void handleResult(RequestResult result, String url) {
        if (!result.isSuccess) android.util.Log.i("TpatManager", "not sent: " + url + " (" + result.error + ")");
    }
}
