// Stand-in for fragments.QuranFragment, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package fragments;

public class QuranFragment {
    public static String getHeader(Object a0, Object a1) { return null; }
}
