// Stand-in for ValueParser, a renamed Lottie ValueParser (bundled library copy); only the members the bundled code calls.
package animparser;

public abstract class ValueParser {
    public ValueParser() {}

    /** Reads one value, scaled. */
    public abstract Object parse(android.util.JsonReader reader, float scale) throws java.io.IOException;
}
