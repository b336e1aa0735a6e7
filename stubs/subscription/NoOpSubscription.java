// Stand-in for the reactive-streams library's empty subscription (requests and cancels nothing).
package subscription;

import java.util.concurrent.Flow;

public enum NoOpSubscription implements Flow.Subscription {
    INSTANCE;

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }
}
