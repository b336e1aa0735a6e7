/*
 * Delegating executor whose finalizer shuts down the wrapped pool when the garbage collector
 * finalizes the wrapper.
 */
package app.backup;

public final class AutoShutdownExecutorService extends DelegatingExecutorService {

    public AutoShutdownExecutorService(TracingThreadPoolExecutor delegate) {
        super(delegate);
    }

    @Override
    final public void finalize() {
        shutdown();
    }

}
