// Stand-in for textutil.TextChecks, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package textutil;

public class TextChecks {
    public static boolean isValid(Object a0) { return false; }
}
