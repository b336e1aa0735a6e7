// Stand-in for util.ClassNames, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package util;

public class ClassNames {
    public static Object describe(Object a0) { return null; }
}
