// Stand-in for tasks.TaskHolder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package tasks;

public interface TaskHolder {
    default Object createTreeSet() { return null; }
}
