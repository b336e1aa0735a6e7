// Stand-in for a renamed kotlinx-coroutines DisposeOnCompletion, used by app/util3/AppUtils.kt.
package app.coroutine;

public class DisposeOnDone {
    private final Object handle;

    public DisposeOnDone(Object handle) { this.handle = handle; }

    /** Cancels the scheduled timeout. */
    public void dispose() {
        if (handle instanceof java.util.concurrent.Future) ((java.util.concurrent.Future<?>) handle).cancel(false);
    }
}
