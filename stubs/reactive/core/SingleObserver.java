// Stand-in for RxJava 2 SingleObserver (renamed by the shrinker).
package reactive.core;

public interface SingleObserver {
    void onSubscribe(Object disposable);

    void onSuccess(Object value);

    void onError(Throwable throwable);
}
