// Stand-in for RxJava 2 FlowableToListSingle.ToListSubscriber (renamed by the shrinker): collects every item, then hands the collection on.
package reactive.operators;

public class CollectionSubscriber implements reactive.core.FlowableSubscriber {
    public final reactive.core.SingleObserver downstream;
    public java.util.Collection value;
    public reactive.handles.Subscription upstream;

    public CollectionSubscriber(reactive.core.SingleObserver downstream, java.util.Collection value) {
        this.downstream = downstream;
        this.value = value;
    }

    /**
     * Unlike RxJava, this stub does not reject a second subscription.
     */
    public void onSubscribe(reactive.handles.Subscription subscription) {
        upstream = subscription;
        downstream.onSubscribe(this);
        subscription.request(Long.MAX_VALUE);
    }

    public void onNext(Object item) {
        value.add(item);
    }

    public void onError(Throwable throwable) {
        value = null;
        downstream.onError(throwable);
    }

    public void onComplete() {
        downstream.onSuccess(value);
    }
}
