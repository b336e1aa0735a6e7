// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): JsonGenerator: writes to the output it was made for.
package U9;

public class L_2 {
    public final java.io.OutputStream out;
    public final F_2 encoding;

    public L_2(java.io.OutputStream out, F_2 encoding) {
        this.out = out;
        this.encoding = encoding;
    }
}
