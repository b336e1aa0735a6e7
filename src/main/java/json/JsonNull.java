/*
 * Singleton primitive that renders as the literal null; loading the class also creates a
 * publication-mode lazy value from JsonNullInitializer.
 */
package json;

import lazy.Lazies;
import modes.ReactiveMode;

public final class JsonNull extends JsonPrimitive {
    public static final JsonNull INSTANCE = new JsonNull();

    static {
        Lazies.create(ReactiveMode.PUBLICATION, JsonNullInitializer.INSTANCE);
    }

    @Override
    public final String render() {
        return "null";
    }
}
