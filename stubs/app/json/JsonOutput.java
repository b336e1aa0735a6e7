// Stand-in for Moshi's JsonUtf8Writer replacement table (renamed by the shrinker; Moshi is not served): the JSON escape of each ASCII char, null when it needs none.
package app.json;

public final class JsonOutput {
    public static final String[] REPLACEMENTS = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) REPLACEMENTS[i] = String.format("\\u%04x", i);
        REPLACEMENTS['"'] = "\\\"";
        REPLACEMENTS['\\'] = "\\\\";
        REPLACEMENTS['\t'] = "\\t";
        REPLACEMENTS['\b'] = "\\b";
        REPLACEMENTS['\n'] = "\\n";
        REPLACEMENTS['\r'] = "\\r";
        REPLACEMENTS['\f'] = "\\f";
    }
}
