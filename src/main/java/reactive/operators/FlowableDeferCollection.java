/*
 * Collects the upstream source into a collection made for each subscriber. Each subscribeActual
 * call asks collectionSupplier for a fresh collection and subscribes a CollectionSubscriber
 * holding it and the observer. getIterator builds a DeferredCollectionFlowable over the same
 * source and supplier.
 */
package reactive.operators;

import app.queue.IteratorSource;
import com.google.android.play.core.integrity.w_2;

// Subscribes a collecting subscriber to the source, using a collection taken from the supplier
public final class FlowableDeferCollection extends reactive.core.AbstractFlowable implements IteratorSource {
    public final reactive.core.Flowable source;
    public final java.util.concurrent.Callable collectionSupplier;

    public FlowableDeferCollection(UpstreamFlowable source) {
        super();
        this.source = source;
        this.collectionSupplier = reactive.suppliers.DefaultCollectionSupplier.INSTANCE;
    }

    @Override
    public final reactive.core.Flowable getIterator() {
        return new DeferredCollectionFlowable(source, collectionSupplier);
    }

    @Override
    public final void subscribeActual(reactive.core.SingleObserver observer) {
        java.util.Collection c;

        try {
            Object obj = collectionSupplier.call();
            reactive.helpers.FaultBarrier.requireNonNull(obj, "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");

            c = (java.util.Collection) obj;
        } catch (Throwable e) {
            w_2.L(e);
            // A supplier failure or a null collection still gives the observer an EmptyDisposable
            // first, so it sees onSubscribe before onError.
            observer.onSubscribe(reactive.disposables.EmptyDisposable.INSTANCE);
            observer.onError(e);
            return;
        }

        CollectionSubscriber parent = new CollectionSubscriber(observer, c);
        source.subscribe(parent);
    }
}
