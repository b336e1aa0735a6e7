// Stand-in for RxJava 2 ArrayListSupplier (renamed by the shrinker): a new list each call.
package reactive.suppliers;

public enum DefaultCollectionSupplier implements java.util.concurrent.Callable {
    INSTANCE;

    public Object call() {
        return new java.util.ArrayList();
    }
}
