// Stand-in for RxJava 2 Flowable (renamed by the shrinker): subscribe hands over to subscribeActual.
package reactive.core;

public abstract class Flowable implements Publisher, app.stream.QueueIterator {
    public final void subscribe(Subscriber subscriber) {
        if (subscriber == null) throw new NullPointerException("subscriber is null");
        subscribeActual(subscriber);
    }

    public abstract void subscribeActual(Subscriber subscriber);
}
