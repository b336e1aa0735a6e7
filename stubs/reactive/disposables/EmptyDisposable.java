// Stand-in for RxJava 2 EmptyDisposable (renamed by the shrinker).
package reactive.disposables;

public enum EmptyDisposable {
    INSTANCE;

    public void dispose() {}

    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
