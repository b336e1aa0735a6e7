/*
 * Read-only Map view over a LinkedHashMap that is itself a JsonElement. Reads go straight to the
 * delegate, so iteration follows the delegate's insertion order. Each mutating Map method on this
 * object, including defaults such as compute, merge and replaceAll, throws
 * UnsupportedOperationException. Key lookups with a non-String key and containsValue with a
 * non-JsonElement answer immediately without touching the delegate.
 */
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

public final class UnmodifiableJsonObject extends JsonElement implements Map, ReadOnly {
    /**
     * Stored as given by the constructor without copying, so later changes to that map show
     * through here.
     */
    public final Map delegate;

    public UnmodifiableJsonObject(LinkedHashMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean containsValue(Object value) {
        // A value that isn't a JsonElement answers false without consulting the delegate.
        if (!(value instanceof JsonElement)) {
            return false;
        }
        return this.delegate.containsValue(value);
    }

    @Override
    public final Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object key, Function mappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object key) {
        // Keys are strings; any other key, including null, answers false.
        if (!(key instanceof String)) {
            return false;
        }
        return this.delegate.containsKey(key);
    }

    @Override
    public final Set entrySet() {
        // Entry, key and value views come straight from the delegate rather than being wrapped.
        return this.delegate.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashing are delegated to the backing map, so this object equals any Map
        // holding the same entries.
        return Intrinsics.areEqual(this.delegate, other);
    }

    @Override
    public final Object get(Object key) {
        // A non-String key, including null, returns null without a lookup.
        if (!(key instanceof String)) {
            return null;
        }
        return (JsonElement) this.delegate.get(key);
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
    public final Object merge(Object key, Object value, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object key) {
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
        // Joins entries with commas inside braces, each formatted by SoundPickerDialog.FORMATTER,
        // so two entries render as "{e1,e2}"; the trailing 24 is passed to joinToString as is.
        return ArrayUtils.joinToString(this.delegate.entrySet(), ",", "{", "}", SoundPickerDialog.FORMATTER, 24);
    }
}
