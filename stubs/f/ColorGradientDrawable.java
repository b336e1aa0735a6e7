// Stand-in for f.ColorGradientDrawable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package f;

public class ColorGradientDrawable {
    public Object add(Object a0) { return null; }
}
