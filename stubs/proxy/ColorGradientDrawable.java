// Stand-in for ColorGradientDrawable, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package proxy;

public class ColorGradientDrawable {
    public ColorGradientDrawable() {}
    public ColorGradientDrawable(Class a0, java.util.Map a1) {}
}
