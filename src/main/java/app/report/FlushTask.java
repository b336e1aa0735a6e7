/*
 * Runnable that flushes the pending data held by ArrayComparator when run.
 */
package app.report;

import app.util3.ArrayComparator;

public final class FlushTask implements Runnable {
    public FlushTask() {
    }

    @Override
    public final void run() {
        ArrayComparator.flush(ArrayComparator.pending);
    }
}
