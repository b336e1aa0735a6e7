// Stand-in for app.consent.ListIteratorBase, the UMP consent SDK's shrunk Guava UnmodifiableListIterator (missing).
package app.consent;

import java.util.ListIterator;

public abstract class ListIteratorBase implements ListIterator {
    @Override
    public final void add(Object item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
