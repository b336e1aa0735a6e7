/*
 * Task named task_oem_store that reports the enabled flag under oem_store when run, sending 1 when
 * true and -2 when false.
 */
package welremex;

import ads.util.ReportUtils;
import task.BaseTask;

public final class WelreMexTaskSecondary extends BaseTask {
    public final boolean enabled;

    public WelreMexTaskSecondary(boolean enabled) {
        super("task_oem_store");
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Same task name and report key as WelreMexTaskPrimary.
        ReportUtils.report("oem_store", this.enabled ? "1" : "-2");
    }
}
