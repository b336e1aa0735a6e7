// Stand-in for app.consent.ConsentInfoManager, the UMP consent SDK's consent information (missing): its lock, whether an update was
// requested, and its requester.
package app.consent;

public class ConsentInfoManager {
    public final Object lock = new Object();
    public boolean updateRequested;
    public final ConsentInfoRequester requester;

    public ConsentInfoManager(ConsentInfoRequester requester) {
        this.requester = requester;
    }
}
