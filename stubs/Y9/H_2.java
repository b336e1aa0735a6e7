// Stand-in for Y9.H_2, the number-text reader of the bundled JSON-binding copy (shrunk name); only the members the bundled code calls.
package Y9;

public class H_2 {
    /** Parses an int; throws NumberFormatException (an IllegalArgumentException) on bad text. */
    public static int G(String text) {
        return Integer.parseInt(text);
    }
}
