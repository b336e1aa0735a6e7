// Stand-in for DatabaseProvider, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.template.cache;

public class DatabaseProvider {
    public DatabaseProvider() {}
    public DatabaseProvider(app.template.cache.TemplateEntry a0) {}
}
