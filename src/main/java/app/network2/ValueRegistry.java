/*
 * Wraps a map of values looked up by int, next to a static instance slot, a static cache map and
 * shared defaults.
 */
package app.network2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueRegistry {

    public static ValueRegistry instance;

    public static final LinkedHashMap cache = new LinkedHashMap();
    public static final RegistryDefaults defaults = RegistryDefaults.INSTANCE;
    public final Map values;

    public ValueRegistry(Map values) {
        this.values = values;
    }

    /**
     * The int is boxed to an Integer key before lookup, so entries stored under other key types
     * are not found.
     */
    public final Object get(int i) {
        return values.get(i);
    }
}
