// Stand-in for checks.Casts, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package checks;

public class Casts {
    public static Object fail(Object a0) { return null; }
}
