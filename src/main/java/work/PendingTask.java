package work;

/** A job HolderActivity.startTask runs once on the calling thread. */
public interface PendingTask {
    void run();
}
