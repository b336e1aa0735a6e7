/*
 * Marker interface that adds nothing to PagerTouchListener's four queue operations.
 */
package app.queue;

public interface BaseQueue extends PagerTouchListener {
}
