// Stand-in for text.StringUtil, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package text;

public class StringUtil {
    public static String sliceString(Object a0, Object a1, Object a2) { return null; }
}
