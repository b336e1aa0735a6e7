// Stand-in for EventRegistry, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.event;

public class EventRegistry {
    public EventRegistry() {}
    public static void register(app.config.TemplateListener a0) {}
}
