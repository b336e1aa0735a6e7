// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): JsonFactory — R is the buffer recycler, V creates a generator, Y a parser.
package U9;

public class H_2 {
    public final ea.B_2 recycler = new ea.B_2();

    public ea.B_2 R() {
        return recycler;
    }

    public L_2 V(ea.D_2 out, F_2 encoding) {
        return new L_2(out, encoding);
    }

    public S_2 Y(java.io.InputStream in) {
        return new S_2(in);
    }
}
