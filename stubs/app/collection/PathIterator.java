// Stand-in for androidx.collection's IndexBasedArrayIterator (renamed by the shrinker).
package app.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class PathIterator implements Iterator {
    public int index;

    public abstract int size();

    public abstract Object elementAt(int index);

    public abstract void removeAt(int index);

    public boolean hasNext() {
        return index < size();
    }

    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return elementAt(index++);
    }

    public void remove() {
        removeAt(--index);
    }
}
