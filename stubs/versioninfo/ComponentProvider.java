// Stand-in for ComponentProvider, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package versioninfo;

public class ComponentProvider implements versioninfo.ContextService {
    public ComponentProvider() {}
    public ComponentProvider(String a0, String a1) {}
}
