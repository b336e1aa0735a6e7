/*
 * A bidirectional list iterator whose cursor sits between elements, from 0 (before the first) to
 * size (after the last). next returns the element at the cursor and advances. previous steps back
 * and returns the element there. Elements are read by casting this to ListBacking, so concrete
 * subclasses must also be ListBacking.
 */
package app.consent;

import java.util.NoSuchElementException;

import m0.IndexChecks;

public abstract class IndexedListIterator extends ListIteratorBase {
    public final int size;
    public int index;

    public IndexedListIterator(int size, int index) {
        // index equal to size is allowed, placing the cursor after the last element; size 3
        // accepts 0 to 3.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(IndexChecks.boundsMessage(index, size, "index"));
        }
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // With size 3 and index 2, this returns element 2 and moves the cursor to 3, after which
        // hasNext is false.
        int i = this.index;
        this.index = i + 1;
        return ((ListBacking) this).items.get(i);
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The cursor moves back first, so from index 3 this returns element 2 and leaves the
        // cursor at 2.
        int i = this.index - 1;
        this.index = i;
        return ((ListBacking) this).items.get(i);
    }

    @Override
    public final int previousIndex() {
        // At the start of the list this returns -1.
        return this.index - 1;
    }
}
