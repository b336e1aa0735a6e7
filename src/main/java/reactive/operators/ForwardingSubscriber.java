/*
 * Relays every upstream signal to downstream unchanged and stands in as downstream's subscription.
 * Downstream demand goes nowhere because request does nothing, while cancel is passed to the
 * stored upstream.
 */
package reactive.operators;

public final class ForwardingSubscriber implements reactive.core.FlowableSubscriber, reactive.streams.ReactiveSubscription {
    /** The downstream subscriber. */
    public final reactive.core.Subscriber downstream;

    /** The upstream subscription. */
    public reactive.handles.Subscription upstream;

    public ForwardingSubscriber(reactive.core.Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(reactive.handles.Subscription upstream) {
        // upstream is stored before downstream is told, since downstream may call cancel at once
        // and cancel reads this field.
        this.upstream = upstream;
        downstream.onSubscribe(this);
    }

    @Override
    public final void onNext(Object item) {
        downstream.onNext(item);
    }

    @Override
    public final void onError(Throwable throwable) {
        downstream.onError(throwable);
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void request(long n) {
        // Requests are ignored.
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }
}
