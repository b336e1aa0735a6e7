// Stand-in for a renamed Lottie point value parser, used by app/util2/SdkUtils.kt.
package parser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;

public final class PointParser extends animparser.ValueParser {
    public static final PointParser INSTANCE = new PointParser();

    /** An [x, y] array or an {"x", "y"} object, times the scale. */
    public Object parse(JsonReader reader, float scale) throws IOException {
        float x = 0, y = 0;
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            while (reader.hasNext()) reader.skipValue();
            reader.endArray();
        } else {
            reader.beginObject();
            while (reader.hasNext()) {
                String n = reader.nextName();
                if ("x".equals(n)) x = (float) reader.nextDouble();
                else if ("y".equals(n)) y = (float) reader.nextDouble();
                else reader.skipValue();
            }
            reader.endObject();
        }
        return new PointF(x * scale, y * scale);
    }
}
