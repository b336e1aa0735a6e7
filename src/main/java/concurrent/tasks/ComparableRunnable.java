package concurrent.tasks;

/**
 * Lets one object be both executed as a task and ordered, as a priority queue of tasks requires.
 */
public interface ComparableRunnable extends Comparable, Runnable {
}
