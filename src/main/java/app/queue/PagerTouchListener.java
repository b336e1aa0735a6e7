/*
 * Basic queue contract: clear, emptiness check, offer an object, poll one.
 */
package app.queue;

public interface PagerTouchListener {
    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();
}
