package json;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import collections.ArrayUtils;
import runtime.Intrinsics;
import variants.ReadOnly;

/**
 * Read-only Map over JSON members. Every mutating Map method throws UnsupportedOperationException,
 * and reads go to the delegate.
 */
public final class UnmodifiableJsonObject extends JsonElement implements Map, ReadOnly {
    public final Map delegate;

    /**
     * The map is stored as given, not copied, so later changes to it show through here. Its
     * insertion order is the iteration order.
     */
    public UnmodifiableJsonObject(LinkedHashMap delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public final boolean containsValue(Object obj) {
        // Any argument that is not a JsonElement answers false without consulting the delegate.
        if (!(obj instanceof JsonElement)) {
            return false;
        }
        return this.delegate.containsValue((JsonElement) obj);
    }

    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object obj, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Keys are looked up only as String; any other key, including null, answers false.
        if (!(obj instanceof String)) {
            return false;
        }
        return this.delegate.containsKey((String) obj);
    }

    /**
     * Returns the delegate's own view, not a copy; keySet and values do the same.
     */
    @Override
    public final Set entrySet() {
        return this.delegate.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode both come from the delegate map.
        return Intrinsics.areEqual(this.delegate, obj);
    }

    @Override
    public final Object get(Object obj) {
        // A non-String key, including null, gives null, the same as a missing key.
        if (!(obj instanceof String)) {
            return null;
        }
        return (JsonElement) this.delegate.get((String) obj);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final Set keySet() {
        return this.delegate.keySet();
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Collection values() {
        return this.delegate.values();
    }

    @Override
    public final String toString() {
        // Renders the entries comma-separated inside braces, in the delegate's order; FORMATTER
        // supplies each entry's text.
        return ArrayUtils.joinToString(this.delegate.entrySet(), ",", "{", "}", SoundPickerDialog.FORMATTER, 24);
    }
}
