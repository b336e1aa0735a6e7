// Stand-in for util.ClassNames, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package util;

public class ClassNames {
    /** Quotes a value's text for an error message; "[null]" for null. */
    public static String describe(Object value) {
        return value == null ? "[null]" : "`" + value + "`";
    }
}
