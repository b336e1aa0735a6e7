/*
 * Turns an Iterable into a stream: each subscription gets a fresh iterator from items and hands it
 * to emitIterator. A failure in iterator() or in the first hasNext() ends the subscriber with
 * onError, and an empty iterator completes at once. Otherwise emission is left to the subscription
 * given in onSubscribe.
 */
package reactive.operators;

import app.queue.LookupQueue;
import com.google.android.play.core.integrity.w_2;
import java.util.Iterator;
import java.util.List;

public final class FlowableFromIterable extends reactive.core.Flowable {
    public final Iterable items;

    public static void emitIterator(reactive.core.Subscriber child, Iterator it) {
        boolean b;

        try {
            b = it.hasNext();
        } catch (Throwable e) {
            w_2.L(e);
            child.onSubscribe(reactive.subscriptions.EmptySubscription.INSTANCE);
            child.onError(e);
            return;
        }

        if (!b) {
            child.onSubscribe(reactive.subscriptions.EmptySubscription.INSTANCE);
            child.onComplete();
            return;
        }

        reactive.streams.ReactiveSubscription subscription;

        // Subscribers that are LookupQueue instances get the conditional subscription.
        // emitIterator itself sends no items; they come only through the chosen subscription.
        if (child instanceof LookupQueue) {
            subscription = new ConditionalIteratorSubscription((LookupQueue)child, it);
        } else {
            subscription = new IteratorSubscription(child, it);
        }

        child.onSubscribe(subscription);
    }

    public FlowableFromIterable(List list) {
        this.items = list;
    }

    @Override
    public final void subscribeActual(reactive.core.Subscriber observer) {
        Iterator it;

        try {
            it = items.iterator();
        } catch (Throwable e) {
            w_2.L(e);
            observer.onSubscribe(reactive.subscriptions.EmptySubscription.INSTANCE);
            observer.onError(e);
            return;
        }

        emitIterator(observer, it);
    }
}
