// Stand-in for ads.core.ExpirationTask, an internal of a bundled ad SDK (renamed) that no served package holds:
// the timer task that tells an AdExpirationTracker its ad has expired.
package ads.core;

public class ExpirationTask implements Runnable {
    public final AdExpirationTracker tracker;

    public ExpirationTask(AdExpirationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.onAdExpired();
    }
}
