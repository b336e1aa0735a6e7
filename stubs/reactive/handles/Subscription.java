// Stand-in for Reactive Streams' Subscription (renamed by the shrinker).
package reactive.handles;

public interface Subscription {
    void request(long n);

    void cancel();
}
