// Stand-in for app.consent.ListBacking, the UMP consent SDK's shrunk Guava ImmutableList iterator (missing).
package app.consent;

public final class ListBacking extends IndexedListIterator {
    public final ImmutableList items;

    public ListBacking(ImmutableList items, int index) {
        super(items.size(), index);
        this.items = items;
    }
}
