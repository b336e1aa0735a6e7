// Stand-in for tasks.TaskListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package tasks;

public interface TaskListener {
    default void onEvent(String a0) {}
    default void onTick(long a0) {}
    default void setLevel(int a0) {}
}
