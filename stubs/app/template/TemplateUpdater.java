// Stand-in for TemplateUpdater, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.template;

public class TemplateUpdater {
    public TemplateUpdater() {}
    public static app.template.TemplateUpdater getInstance() { return new app.template.TemplateUpdater(); }
    public void updateTime(app.config.AppInfo a0) {}
}
