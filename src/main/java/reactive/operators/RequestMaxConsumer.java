/*
 * Single-instance consumer that requests Long.MAX_VALUE, unbounded demand, from a
 * ReactiveSubscription; any other argument type fails the cast.
 */
package reactive.operators;

public enum RequestMaxConsumer implements reactive.functions.Consumer {
	INSTANCE;

	@Override
	public final void accept(Object t) {
		final reactive.streams.ReactiveSubscription subscription = ((reactive.streams.ReactiveSubscription) t);
        subscription.request(Long.MAX_VALUE);
	}
}
