// Stand-in for TaskInfo, a named task of the Pangle (ByteDance) ad SDK's thread pool (renamed); only the members the bundled code calls.
package concurrent.tasks;

public class TaskInfo {
    public static int counter;
    public final String name;

    public TaskInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
