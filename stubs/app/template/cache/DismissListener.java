// Stand-in for DismissListener, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.template.cache;

public class DismissListener {
    public DismissListener() {}
    public DismissListener(app.template.cache.TemplateAdManager a0, String a1, String a2, String a3, String a4, String a5) {}
}
