// Stand-in for MenuItemClickListener, a renamed Lottie ValueParser (bundled library copy); only the members the bundled code calls.
package animparser;

public abstract class MenuItemClickListener {
    public MenuItemClickListener() {}

    /** Reads one value, scaled. */
    public abstract Object parse(android.util.JsonReader reader, float scale) throws java.io.IOException;
}
