/*
 * Presents an ExecutorService that forwards every call, lifecycle and submission alike, to the
 * pool it wraps, and keeps no state of its own. The wrapped pool is a TracingThreadPoolExecutor,
 * so submit, invokeAll and invokeAny reach its overridden execute through the standard
 * AbstractExecutorService path. As a result, each task is wrapped with the submitting thread's
 * name.
 */
package app.backup;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressWarnings("NullableProblems")
public abstract class DelegatingExecutorService extends AbstractExecutorService {

    /**
     * Fixed at construction; it is typed as ExecutorService but is always the
     * TracingThreadPoolExecutor given to the constructor.
     */
    final public ExecutorService delegate;

    public DelegatingExecutorService(TracingThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    final public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    final public void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    final public List invokeAll(Collection tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    final public List invokeAll(Collection tasks, long timeout,
                          TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);

    }

    @Override
    final public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    final public Object invokeAny(Collection tasks, long timeout,
                            TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);

    }

    @Override
    final public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    final public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    final public void shutdown() {
        delegate.shutdown();
    }

    @Override
    final public List shutdownNow() {
        // Unstarted tasks come back as the NamedRunnable wrappers created by the pool's execute,
        // not as the objects that were originally submitted.
        return delegate.shutdownNow();
    }

    @Override
    final public Future submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override
    final public Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    @Override
    final public Future submit(Callable task) {
        return delegate.submit(task);
    }

}
