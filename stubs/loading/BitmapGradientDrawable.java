// Stand-in for BitmapGradientDrawable, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package loading;

public class BitmapGradientDrawable {
    public java.io.IOException exception;
    public int errorCount;
    public BitmapGradientDrawable() {}
}
