// Stand-in for a renamed Guava settable listenable future, used by app/util3/AppUtils.kt.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Backs each Guava-style future call with one CompletableFuture: set and setException complete it
 * once, while listeners, cancellation and get calls all act on that same delegate.
 */
public class e9_2<V> extends common.FutureBase implements Future<V> {
    protected final CompletableFuture<V> delegate = new CompletableFuture<>();

    public boolean set(V value) { return delegate.complete(value); }
    public boolean setException(Throwable t) { return delegate.completeExceptionally(t); }

    /** Runs the listener on the executor once the future is done. */
    public void addListener(Runnable listener, Executor executor) {
        delegate.whenComplete((v, t) -> executor.execute(listener));
    }

    @Override public boolean cancel(boolean interrupt) { return delegate.cancel(interrupt); }
    @Override public boolean isCancelled() { return delegate.isCancelled(); }
    @Override public boolean isDone() { return delegate.isDone(); }
    @Override public V get() throws InterruptedException, ExecutionException { return delegate.get(); }
    @Override public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
