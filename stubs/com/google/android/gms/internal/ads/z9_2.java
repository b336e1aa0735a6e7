// Stand-in for a renamed Guava timeout future's completion task, used by app/util3/AppUtils.kt.
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeoutException;

public class z9_2<V, F> implements Runnable {
    public B9_2<V> A;

    /** Passes the awaited future's outcome on, or a timeout if it is not done yet; runs once. */
    @Override public void run() {
        B9_2<V> result = A;
        if (result == null || result.H == null) return;
        A = null;
        e9_2<V> awaited = result.H;
        if (!awaited.isDone()) {
            result.setException(new TimeoutException("Timed out"));
            awaited.cancel(true);
            return;
        }
        try {
            result.set(awaited.get());
        } catch (Exception e) {
            result.setException(e.getCause() != null ? e.getCause() : e);
        }
        if (result.I != null) result.I.cancel(false);
    }
}
