// Stand-in for androidx.collection.ArraySet as the shrunk slice copy uses it (its count and backing array read directly).
package app.collection;

import java.util.AbstractSet;
import java.util.Iterator;

public class PathTrie extends AbstractSet {
    public int count;
    public Object[] elements;

    public PathTrie(int capacity) {
        elements = new Object[Math.max(capacity, 4)];
    }

    @Override
    public boolean add(Object value) {
        if (contains(value)) return false;
        if (count == elements.length) elements = java.util.Arrays.copyOf(elements, count * 2);
        elements[count++] = value;
        return true;
    }

    public Object removeAt(int index) {
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, count - index - 1);
        elements[--count] = null;
        return old;
    }

    @Override
    public Iterator iterator() {
        return new PathTrieIterator(this);
    }

    @Override
    public int size() {
        return count;
    }
}
