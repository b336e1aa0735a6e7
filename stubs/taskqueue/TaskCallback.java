// Stand-in for taskqueue.TaskCallback, play-services tasks' failure listener (shrunk copy); only the members the bundled code calls.
package taskqueue;

public interface TaskCallback {
    default void onFailure(Exception a0) {}
}
