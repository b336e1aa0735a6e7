// Stand-in for the renamed Lottie integer value parser, used by app/util4/MiscUtils.kt.
package H6;

public final class H_2 extends animparser.ValueParser {
    public static final H_2 A = new H_2();

    public Object parse(android.util.JsonReader reader, float scale) throws java.io.IOException {
        return Math.round(L_2.value(reader) * scale);
    }
}
