// Stand-in for app.crypto.BitmapGradientDrawable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.crypto;

public class BitmapGradientDrawable {
    public boolean enabled;
    public java.util.Map overrides;
    public JceDict defaults;
}
