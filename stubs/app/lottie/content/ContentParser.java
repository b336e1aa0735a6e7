// Stand-in for a renamed Lottie shape content parser (groups only), used by app/json3/JsonUtils.kt.
package app.lottie.content;

import android.util.JsonReader;
import java.io.IOException;
import java.util.ArrayList;

public final class ContentParser {
    /** Reads one shape object; a group ("gr") becomes a ShapeGroup with its items, other shapes are skipped as null. */
    public static Object parse(JsonReader reader, com.bytedance.adsdk.LD.r_2 composition) throws IOException {
        String type = null, name = null;
        boolean hidden = false;
        ArrayList<Object> items = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "ty": type = reader.nextString(); break;
                case "nm": name = reader.nextString(); break;
                case "hd": hidden = reader.nextBoolean(); break;
                case "it":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Object item = parse(reader, composition);
                        if (item != null) items.add(item);
                    }
                    reader.endArray();
                    break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return "gr".equals(type) ? new app.lottie.shape.ShapeGroup(name, items, hidden) : null;
    }
}
