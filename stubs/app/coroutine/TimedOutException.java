// Stand-in for a renamed kotlinx-coroutines TimeoutCancellationException, used by app/util3/AppUtils.kt.
package app.coroutine;

public class TimedOutException extends java.util.concurrent.CancellationException {
    public final transient TimeoutScope scope;

    public TimedOutException(String message, TimeoutScope scope) {
        super(message);
        this.scope = scope;
    }
}
