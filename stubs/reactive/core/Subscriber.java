// Stand-in for Reactive Streams' Subscriber (renamed by the shrinker).
package reactive.core;

public interface Subscriber {
    void onSubscribe(reactive.handles.Subscription subscription);

    void onNext(Object item);

    void onError(Throwable throwable);

    void onComplete();
}
