// Stand-in for tasks.FailureListener, play-services tasks' failure listener (shrunk copy); only the members the bundled code calls.
package tasks;

public interface FailureListener {
    void onFailure(Exception a0);
}
