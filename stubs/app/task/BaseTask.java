// Stand-in for app.task.BaseTask, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.task;

import app.task.BaseTask;
import app.tracking.*;

public class BaseTask {
    public BaseTask(Object a0) {}
    public void run() { }
}
