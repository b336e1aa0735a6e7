// Stand-in for the renamed Lottie float value parser, used by app/util4/MiscUtils.kt.
package H6;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;

public final class L_2 extends animparser.ValueParser {
    public static final L_2 A = new L_2();

    public Object parse(JsonReader reader, float scale) throws IOException { return (float) value(reader) * scale; }

    /** A number, or the first number of an array. */
    static double value(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) return reader.nextDouble();
        reader.beginArray();
        double v = reader.nextDouble();
        while (reader.hasNext()) reader.skipValue();
        reader.endArray();
        return v;
    }
}
