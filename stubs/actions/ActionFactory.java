// Stand-in for ActionFactory, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package actions;

public class ActionFactory {
    public ActionFactory() {}
    public static actions.ActionResult create(lookup.ResourceContext a0, resources.ResourceReader a1, resources.ResourceAccessor a2, boolean a3) { return null; }
}
