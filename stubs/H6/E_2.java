// Stand-in for the renamed Lottie point value parser, used by app/util4/MiscUtils.kt.
package H6;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;

public final class E_2 extends animparser.ValueParser {
    public static final E_2 A = new E_2();

    /** A number (both coordinates), an [x, y] array or an {"x", "y"} object, times the scale. */
    public Object parse(JsonReader reader, float scale) throws IOException {
        JsonToken t = reader.peek();
        if (t == JsonToken.NUMBER) {
            float v = (float) reader.nextDouble() * scale;
            return new PointF(v, v);
        }
        return parser.PointParser.INSTANCE.parse(reader, scale);
    }
}
