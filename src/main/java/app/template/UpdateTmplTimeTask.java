/*
 * Background task that passes an AppInfo to TemplateUpdater.updateTime while holding
 * TemplateUtils.lock.
 */
package app.template;

import app.config.AppInfo;

import task.BaseTask;

public final class UpdateTmplTimeTask extends BaseTask {
    public final AppInfo info;

    public UpdateTmplTimeTask(AppInfo info) {
        super("updateTmplTime");
        this.info = info;
    }

    @Override
    public final void run() {
        synchronized (TemplateUtils.lock) {
            TemplateUpdater.getInstance().updateTime(info);
        }
    }
}
