/*
 * Adapts a plain Runnable to PriorityTask by running its delegate; with a null delegate, run does
 * nothing.
 */
package threadpool;

public final class WrappedRunnableTask extends PriorityTask {
    public final void run() {
        Runnable delegate = super.delegate;
        if (delegate != null) {
            delegate.run();
        }
    }
}
