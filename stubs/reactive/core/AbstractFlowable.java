// Stand-in for RxJava 2 Single (renamed by the shrinker): subscribe hands over to subscribeActual.
package reactive.core;

public abstract class AbstractFlowable {
    public final void subscribe(SingleObserver observer) {
        if (observer == null) throw new NullPointerException("observer is null");
        subscribeActual(observer);
    }

    public abstract void subscribeActual(SingleObserver observer);
}
