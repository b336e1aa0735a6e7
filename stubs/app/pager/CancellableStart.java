// Stand-in for app.pager.CancellableStart, kotlinx-coroutines' cancellable start (bundled copy, renamed): runs the block and resumes its completion with the result; only the members the bundled code calls.
package app.pager;

public class CancellableStart {
    public static void startCoroutineCancellable(app.coroutine.AbstractCoroutine coroutine, Object value, Object onCancellation) { coroutine.resumeWith(value); }
}
