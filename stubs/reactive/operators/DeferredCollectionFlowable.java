// Stand-in for RxJava 2 FlowableToList (renamed by the shrinker): emits one collection of all the source's items.
package reactive.operators;

import java.util.Collection;
import java.util.concurrent.Callable;

public class DeferredCollectionFlowable extends reactive.core.Flowable {
    public final reactive.core.Flowable source;
    public final Callable collectionSupplier;

    public DeferredCollectionFlowable(reactive.core.Flowable source, Callable collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    public void subscribeActual(final reactive.core.Subscriber downstream) {
        final Collection collection;
        try {
            collection = (Collection) reactive.helpers.FaultBarrier.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection.");
        } catch (Throwable e) {
            downstream.onSubscribe(reactive.subscriptions.EmptySubscription.INSTANCE);
            downstream.onError(e);
            return;
        }
        source.subscribe(new reactive.core.FlowableSubscriber() {
            public void onSubscribe(reactive.handles.Subscription s) {
                // Unlike RxJava, the downstream gets the source's own subscription, so its
                // requests go straight to the source.
                downstream.onSubscribe(s);
                s.request(Long.MAX_VALUE);
            }

            public void onNext(Object item) {
                collection.add(item);
            }

            public void onError(Throwable t) {
                downstream.onError(t);
            }

            // Unlike RxJava, the collection is sent without waiting for downstream demand.
            public void onComplete() {
                downstream.onNext(collection);
                downstream.onComplete();
            }
        });
    }
}
