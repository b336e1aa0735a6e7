// Stand-in for the renamed Lottie color value parser, used by app/util4/MiscUtils.kt.
package H6;

import android.util.JsonReader;
import java.io.IOException;

public final class I_2 extends animparser.ValueParser {
    public static final I_2 A = new I_2();

    /** An [r, g, b, a] array with parts in 0..1 (or 0..255) as an ARGB int. */
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean array = reader.peek() == android.util.JsonToken.BEGIN_ARRAY;
        if (array) reader.beginArray();
        double r = reader.nextDouble(), g = reader.nextDouble(), b = reader.nextDouble();
        double a = reader.hasNext() ? reader.nextDouble() : 1;
        if (array) {
            while (reader.hasNext()) reader.skipValue();
            reader.endArray();
        }
        double k = r <= 1 && g <= 1 && b <= 1 ? 255 : 1;
        return android.graphics.Color.argb((int) (a * (a <= 1 ? 255 : 1)), (int) (r * k), (int) (g * k), (int) (b * k));
    }
}
