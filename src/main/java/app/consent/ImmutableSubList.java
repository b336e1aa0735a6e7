/*
 * Read-only view over a contiguous range of a parent ImmutableList: view index i maps to parent
 * index i + offset, and no elements are copied.
 */
package app.consent;

public final class ImmutableSubList extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList parent;

    public ImmutableSubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int internalArrayEnd() {
        // Both bounds are shifted by the parent's own start, so the view still points at the right
        // slice of the shared backing array.
        return parent.internalArrayStart() + offset + length;
    }

    @Override
    public int internalArrayStart() {
        return parent.internalArrayStart() + offset;
    }

    @Override
    public Object[] internalArray() {
        return parent.internalArray();
    }

    /**
     * Re-slices the parent directly instead of wrapping this view; subList(1, 2) on a view with
     * offset 4 asks the parent for (5, 6).
     */
    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        checks.Logger2.checkRange(fromIndex, toIndex, length);
        ImmutableList immutableList = this.parent;
        int offset = this.offset;
        return immutableList.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public Object get(int i) {
        // The index is checked against this view's length, not the parent's size, so positions
        // past the view fail even if the parent has them.
        checks.Logger2.checkIndex(i, length);
        return parent.get(i + offset);
    }

    @Override
    public int size() {
        return length;
    }
}
