// Stand-in for fa.I_2, the read context of the bundled JSON-binding copy (shrunk name); its report methods throw, as their callers expect. Only the members the bundled code calls.
package fa;

public class I_2 {
    /** Reports a token the value type can't be read from. */
    public void d(U9.S_2 parser, Class valueClass) {
        throw new IllegalArgumentException("Cannot read " + valueClass.getName() + " from token id " + parser.W());
    }

    /** Reports a token that doesn't fit the value type. */
    public void c(U9.S_2 parser, Object valueType) {
        throw new IllegalArgumentException("Unexpected token id " + parser.W() + " for " + valueType);
    }

    /** Reports text that isn't a valid value of the class. */
    public void h(Class valueClass, String text, String message) {
        throw new IllegalArgumentException("Cannot read " + valueClass.getName() + " from String \"" + text + "\": " + message);
    }
}
