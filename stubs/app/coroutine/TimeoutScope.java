// Stand-in for a renamed kotlinx-coroutines TimeoutCoroutine, used by app/util3/AppUtils.kt.
package app.coroutine;

import app.continuation.ContinuationHandle;
import kotlin.coroutines.CoroutineContext;

public class TimeoutScope implements Runnable {
    public final long timeMillis;
    public final ContinuationHandle continuation;
    public final CoroutineContext context;
    private DisposeOnDone disposal;
    private Object state = JobStates.ACTIVE;

    public TimeoutScope(long timeMillis, ContinuationHandle continuation) {
        this.timeMillis = timeMillis;
        this.continuation = continuation;
        this.context = continuation.getContext();
    }

    /** Disposed when the scope completes. */
    public synchronized void registerDisposal(DisposeOnDone disposal) { this.disposal = disposal; }

    /** Completes the scope with the result, unless it is already complete, and gives its final state. */
    public synchronized Object completeWith(Object result) {
        if (state == JobStates.ACTIVE) {
            state = result;
            if (disposal != null) disposal.dispose();
        }
        return state;
    }

    /** The timeout fired. */
    @Override public void run() {
        completeWith(new FailedResult(new TimedOutException("Timed out waiting for " + timeMillis + " ms", this), false));
    }
}
