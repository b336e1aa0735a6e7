/*
 * A named task that, when run, reports key oem_store as 1 if enabled and as -2 otherwise.
 */
package welremex;

import ads.util.ReportUtils;
import task.BaseTask;

public final class WelreMexTaskPrimary extends BaseTask {
    public final boolean enabled;

    public WelreMexTaskPrimary(boolean enabled) {
        super("task_oem_store");
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        ReportUtils.report("oem_store", this.enabled ? "1" : "-2");
    }
}
