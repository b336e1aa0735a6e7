// Stand-in for app.consent.ImmutableCollection, the UMP consent SDK's shrunk Guava ImmutableCollection (missing): a read-only collection.
package app.consent;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class ImmutableCollection extends AbstractCollection {
    /**
     * Fills the array from index 0 and returns the count; Guava's copyIntoArray takes a start
     * offset and returns the end offset.
     */
    public int copyIntoArray(Object[] array) {
        int i = 0;
        for (Object item : this) array[i++] = item;
        return i;
    }

    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(Object item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object item) {
        throw new UnsupportedOperationException();
    }
}
