/*
 * Runnable that does nothing, named for debugging output.
 */
package app.rx.functions;

public final class EmptyRunnable implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
    }

    @Override
    public String toString() {
        return "EmptyRunnable";
    }
}
