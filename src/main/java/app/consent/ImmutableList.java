/*
 * Base for read-only random-access lists. Subclasses supply size() and get(i), and the searches,
 * comparisons and iterators here are built on those two calls. The index-based mutators throw
 * UnsupportedOperationException. subList returns a view over the same elements instead of copying
 * them. equals follows the java.util.List contract, so such a list equals any other List holding
 * equal elements in the same order.
 */
package app.consent;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * One shared iterator is returned by listIterator for every empty list, so iterating an empty
     * list allocates nothing.
     */
    public static final ListBacking emptyIterator = new ListBacking(RegularImmutableList.EMPTY, 0);

    /**
     * Writes elements 0 to size-1 into the start of the array and returns the count; the caller
     * must supply an array with at least size() slots.
     */
    @Override
    public int copyIntoArray(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        checks.Logger2.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A full-range request returns this list and an empty range returns the shared EMPTY list;
        // any other range, e.g. subList(2, 5) on a 10-element list, gives an ImmutableSubList with
        // offset 2 and length 3 over this list.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    public final ListBacking listIterator(int i) {
        int size = size();
        // Positions 0 through size are valid, because a list iterator may start just past the last
        // element; i == 3 on a 3-element list is accepted, while 4 throws.
        if (i >= 0 && i <= size) {
            return isEmpty() ? emptyIterator : new ListBacking(this, i);
        }
        throw new IndexOutOfBoundsException(checks.Logger2.badPositionIndex(i, size, "index"));
    }

    @Override
    public final void add(int i, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object object) {
        // Built on indexOf, so contains(null) is false.
        return indexOf(object) >= 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List list = (List) object;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        int i = 0;
        // Lists without RandomAccess are walked with paired iterators, since get(i) may be linear
        // on them; random-access lists are compared by index below.
        if (!(list instanceof RandomAccess)) {
            IndexedListIterator listIterator = listIterator(0);
            Iterator otherIterator = list.iterator();
            while (listIterator.hasNext()) {
                if (!otherIterator.hasNext()) {
                    return false;
                }
                Object element = listIterator.next();
                Object otherElement = otherIterator.next();
                // Identity is checked first, so two nulls match, while a null element against a
                // non-null one fails.
                if (element != otherElement) {
                    if (element == null || !element.equals(otherElement)) {
                        return false;
                    }
                }
            }
            // The sizes were already equal; this is a final guard that the other list has no
            // elements left over.
            return !otherIterator.hasNext();
        }
        while (i < size) {
            Object element = get(i);
            Object otherElement = list.get(i);
            if (element != otherElement) {
                if (element == null || !element.equals(otherElement)) {
                    return false;
                }
            }
            i++;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int size = size();
        // Same formula as List.hashCode: start at 1 and fold in h*31 + element hash; elements with
        // hashes 2 and 3 give (31+2)*31+3 = 1026.
        int i = 1;
        for (int index = 0; index < size; index++) {
            i = (i * 31) + get(index).hashCode();
        }
        return i;
    }

    @Override
    public final int indexOf(Object object) {
        // A null argument returns -1 without scanning.
        if (object != null) {
            int size = size();
            for (int i = 0; i < size; i++) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object != null) {
            // Scans from the end so that the highest matching index is returned.
            for (int index = size() - 1; index >= 0; index--) {
                if (object.equals(get(index))) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object object) {
        throw new UnsupportedOperationException();
    }
}
