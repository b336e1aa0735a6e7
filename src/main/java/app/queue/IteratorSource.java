/*
 * Exposes a single method that hands out a QueueIterator.
 */
package app.queue;

import app.stream.QueueIterator;

public interface IteratorSource {
    QueueIterator getIterator();
}
