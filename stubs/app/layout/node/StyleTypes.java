// Stand-in for the Pangle SDK dynamic-layout type table (renamed by the shrinker): node type name to type id.
package app.layout.node;

import java.util.HashMap;
import java.util.Map;

public final class StyleTypes {
    public static final Map<String, Integer> TYPE_IDS = new HashMap<>();

    static {
        String[] types = {"text", "image", "button", "dislike", "close", "logo", "video", "carousel", "star", "score",
                "skip", "countdown", "feedback", "privacy"};
        for (int i = 0; i < types.length; i++) TYPE_IDS.put(types[i], i);
    }
}
