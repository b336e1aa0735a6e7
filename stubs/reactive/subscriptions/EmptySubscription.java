// Stand-in for RxJava 2 EmptySubscription (renamed by the shrinker): requests nothing, cancels nothing.
package reactive.subscriptions;

public enum EmptySubscription implements reactive.streams.ReactiveSubscription {
    INSTANCE;

    public void request(long n) {}

    public void cancel() {}
}
