// Stand-in for RxJava 2 FlowableFromIterable.IteratorSubscription (renamed by the shrinker): emits the iterator's items as they are requested.
package reactive.operators;

import java.util.Iterator;

public class IteratorSubscription implements reactive.streams.ReactiveSubscription {
    public final reactive.core.Subscriber downstream;
    public final Iterator iterator;
    public volatile boolean cancelled;
    public boolean finished;

    public IteratorSubscription(reactive.core.Subscriber downstream, Iterator iterator) {
        this.downstream = downstream;
        this.iterator = iterator;
    }

    /** Hands one item on; false when the downstream does not take it. */
    public boolean emit(Object item) {
        downstream.onNext(item);
        return true;
    }

    public synchronized void request(long n) {
        long sent = 0;
        while (!cancelled && !finished && sent < n) {
            Object item;
            try {
                if (!iterator.hasNext()) {
                    finished = true;
                    downstream.onComplete();
                    return;
                }
                item = reactive.helpers.FaultBarrier.requireNonNull(iterator.next(), "Iterator.next() returned a null value");
            } catch (Throwable e) {
                finished = true;
                downstream.onError(e);
                return;
            }
            if (emit(item)) sent++;
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
