// Stand-in for RxJava 2 QueueSubscription (renamed by the shrinker): a subscription that can also be polled.
package reactive.streams;

public interface ReactiveSubscription extends reactive.handles.Subscription {
}
