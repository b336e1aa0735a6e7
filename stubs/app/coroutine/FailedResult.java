// Stand-in for a renamed kotlinx-coroutines CompletedExceptionally, used by app/util3/AppUtils.kt.
package app.coroutine;

public class FailedResult {
    public final Throwable cause;
    public final boolean handled;

    public FailedResult(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
