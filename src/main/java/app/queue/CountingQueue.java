/*
 * Joins IndexedQueue and Counter into one type, adding no methods.
 */
package app.queue;

import app.counting.Counter;

public interface CountingQueue extends IndexedQueue, Counter {
}
