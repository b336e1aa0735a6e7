// Stand-in for TemplateStats, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.template;

public class TemplateStats {
    public TemplateStats() {}
    public static Object findTemplate(String a0) { return null; }
    public void save(String a0, String a1, String a2, String a3, String a4, String a5) {}
    public void delete(String a0, String a1, String a2) {}
    public static app.template.TemplateStats getInstance() { return new app.template.TemplateStats(); }
}
