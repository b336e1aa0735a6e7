// Stand-in for ads.util.ControllerHolder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.util;

public class ControllerHolder {
    public static String key;
}
