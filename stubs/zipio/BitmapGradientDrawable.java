// Stand-in for BitmapGradientDrawable, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipio;

public class BitmapGradientDrawable {
    public BitmapGradientDrawable() {}
}
