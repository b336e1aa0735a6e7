/*
 * Wraps a Callable so that an OutOfMemoryError thrown by it invokes the handler and yields null
 * instead of a result. Every other exception from the wrapped call propagates to the caller
 * unchanged.
 */
package concurrent.tasks;

import java.util.concurrent.Callable;

/**
 * Delegoiva Callable out of memory error -suojauksella.
 */
public final class CallableWithOomFallback implements Callable {

    public final n.A_2 handler;
    public final Callable callable;

    public CallableWithOomFallback(Callable callable, OomFallback fallback) {
        super();
        this.callable = callable;
        this.handler = fallback;
    }

    @Override
    public final Object call() throws Exception{
        final Callable callable = this.callable;

        try {
            return callable.call();
        } catch (OutOfMemoryError e) {
            handler.invoke();
            return null;
        }
    }
}
