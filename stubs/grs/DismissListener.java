// Stand-in for grs.DismissListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package grs;

public class DismissListener {
    public static String decorate(Object a0) { return null; }
    public static String appConfigName;
}
