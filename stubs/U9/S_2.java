// Stand-in for Jackson databind/core (shrunk name; Jackson is not served for the app): JsonParser: reads from the input it was made for.
package U9;

public class S_2 {
    public final java.io.InputStream in;

    public S_2(java.io.InputStream in) {
        this.in = in;
    }
}
