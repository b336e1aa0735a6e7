/*
 * Queue operations from PagerTouchListener plus reading an int by index.
 */
package app.queue;

public interface IndexedQueue extends PagerTouchListener {
    int getAt(int index);
}
