/*
 * Adapts a Publisher into a Flowable by wrapping each subscriber in a new ForwardingSubscriber, so
 * downstream requests never reach the publisher.
 */
package reactive.operators;

public final class PublisherFlowable extends reactive.core.Flowable {
    public final reactive.core.Publisher publisher;

    public PublisherFlowable(reactive.sources.PublisherSource publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void subscribeActual(reactive.core.Subscriber subscriber) {
        ForwardingSubscriber forwarder = new ForwardingSubscriber(subscriber);
        publisher.subscribe(forwarder);
    }
}
