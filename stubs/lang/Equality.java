// Stand-in for lang.Equality, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package lang;

public class Equality {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
