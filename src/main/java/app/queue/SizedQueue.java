/*
 * Joins IndexedQueue and SizeProvider into one type without new methods.
 */
package app.queue;

import app.sizing.SizeProvider;

public interface SizedQueue extends IndexedQueue, SizeProvider {
}
