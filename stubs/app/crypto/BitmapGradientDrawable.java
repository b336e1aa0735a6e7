// Stand-in for app.crypto.BitmapGradientDrawable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.crypto;

public class BitmapGradientDrawable {
    public Object enabled;
    public Object overrides;
    public JceDict defaults;
}
