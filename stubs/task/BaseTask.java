// Stand-in for BaseTask, the named runnable of the Pangle ad SDK's thread pools (renamed); a PriorityTask with a name.
package task;

public abstract class BaseTask extends PriorityTask {
    public final String name;

    public BaseTask(String name) {
        this.name = name;
    }
}
