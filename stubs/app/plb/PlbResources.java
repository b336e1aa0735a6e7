// Stand-in for PlbResources, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.plb;

public class PlbResources {
    public static app.plb.PlbResources instance = new app.plb.PlbResources();
    public PlbResources() {}
}
