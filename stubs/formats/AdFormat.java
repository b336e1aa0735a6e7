// Stand-in for formats.AdFormat, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package formats;

public class AdFormat {
    public static AdFormat fromString(Object a0) { return null; }
}
