// Stand-in for the reactive-streams library's scalar subscription: on the first positive request it emits its one value and completes.
package subscription;

import java.util.concurrent.Flow;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleValueSubscription implements Flow.Subscription {
    private final Flow.Subscriber subscriber;
    private final Object value;
    private final AtomicBoolean done = new AtomicBoolean();

    public SingleValueSubscription(Flow.Subscriber subscriber, Object value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        if (n > 0 && done.compareAndSet(false, true)) {
            subscriber.onNext(value);
            subscriber.onComplete();
        }
    }

    @Override
    public void cancel() {
        done.set(true);
    }
}
