// Stand-in for RxJava 2 BasicFuseableSubscriber (renamed by the shrinker): a subscriber in the middle of a chain.
package reactive.subscribers;

public abstract class BasicFuseableSubscriber implements reactive.core.FlowableSubscriber, reactive.streams.ReactiveSubscription, app.queue.PagerTouchListener {
    public final reactive.core.Subscriber downstream;
    public reactive.handles.Subscription upstream;
    public app.queue.PagerTouchListener queue;
    public boolean done;
    public int sourceMode;

    public BasicFuseableSubscriber(reactive.core.Subscriber downstream) {
        this.downstream = downstream;
    }

    public void onSubscribe(reactive.handles.Subscription subscription) {
        upstream = subscription;
        if (subscription instanceof app.queue.PagerTouchListener) queue = (app.queue.PagerTouchListener) subscription;
        downstream.onSubscribe(this);
    }

    public void onError(Throwable throwable) {
        // A repeated error is dropped silently here, whereas RxJava passes it to
        // RxJavaPlugins.onError.
        if (done) return;
        done = true;
        downstream.onError(throwable);
    }

    public void onComplete() {
        if (done) return;
        done = true;
        downstream.onComplete();
    }

    public void fail(Throwable throwable) {
        upstream.cancel();
        onError(throwable);
    }

    public void request(long n) {
        upstream.request(n);
    }

    public void cancel() {
        upstream.cancel();
    }

    /**
     * This stub reports empty when upstream supplied no queue, whereas RxJava queries the queue
     * directly.
     */
    public boolean isEmpty() {
        return queue == null || queue.isEmpty();
    }

    public void clear() {
        if (queue != null) queue.clear();
    }

    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
