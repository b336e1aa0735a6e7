/*
 * Mutable holder of four TaskInfo slots that also serves as a DismissListener, declaring no
 * methods of its own.
 */
package concurrent.tasks;

public final class TaskHolder implements DismissListener {

    public TaskInfo first;

    public TaskInfo second;

    public TaskInfo third;

    public TaskInfo fourth;

    public TaskHolder() {
        super();
    }

}
