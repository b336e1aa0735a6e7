// Stand-in for renamed kotlinx-coroutines helpers (the last-resort exception handler, a context's job), also for yb/A0_2.kt, used by app/util4/MiscUtils.kt.
package H0;

public final class l1_2 {
    /** Passes the exception to the current thread's uncaught-exception handler. */
    public static void R(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        Thread t = Thread.currentThread();
        Thread.UncaughtExceptionHandler h = t.getUncaughtExceptionHandler();
        if (h != null) h.uncaughtException(t, exception);
    }

    /** The context's job (kotlinx-coroutines JobKt.getJob). */
    public static kotlinx.coroutines.Job o(kotlin.coroutines.CoroutineContext context) {
        return (kotlinx.coroutines.Job) context.get(kotlinx.coroutines.Job.Key);
    }
}
