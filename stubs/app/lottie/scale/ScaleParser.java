// Stand-in for a renamed Lottie scale value parser, used by app/json3/JsonUtils.kt.
package app.lottie.scale;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;

public final class ScaleParser extends animparser.ValueParser {
    public static final ScaleParser INSTANCE = new ScaleParser();

    /** An [x, y] percentage pair, or one number for both. */
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean array = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (array) reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = array ? (float) reader.nextDouble() : x;
        if (array) {
            while (reader.hasNext()) reader.skipValue();
            reader.endArray();
        }
        return new app.lottie.keyframe.ScaleXY(x / 100f * scale, y / 100f * scale);
    }
}
