/*
 * Pairs a task with a name that the pool copies into thread names; run just delegates.
 */
package app.backup;

public final class NamedRunnable implements Runnable {

    public String name;

    public Runnable runnable;

    @Override
    final public void run() {
        runnable.run();
    }

}
