// Stand-in for ColorGradientDrawable, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.network;

public class ColorGradientDrawable {
    public static app.network.ColorGradientDrawable instance = new app.network.ColorGradientDrawable();
    public ColorGradientDrawable() {}
}
