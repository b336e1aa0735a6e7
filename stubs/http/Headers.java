// Stand-in for the header set of the HTTP client internal of a bundled ad SDK (http, renamed) that no served package holds:
// names compare without case.
package http;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Headers {
    public final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public String get(String name) {
        return values.get(name);
    }

    public Headers set(String name, String value) {
        values.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
