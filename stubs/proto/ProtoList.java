// Stand-in for a renamed protobuf-lite list that can be frozen, used by app/util3/AppUtils.kt.
package proto;

import java.util.Collection;

public class ProtoList<E> extends java.util.ArrayList<E> {
    public boolean mutable;

    /**
     * Starts frozen, so add throws, unlike protobuf's lists, which start mutable.
     */
    public ProtoList() {}
    public ProtoList(Collection<? extends E> items) { super(items); mutable = true; }

    public boolean isMutable() { return mutable; }

    @Override public boolean add(E e) { check(); return super.add(e); }
    @Override public void add(int i, E e) { check(); super.add(i, e); }
    @Override public boolean addAll(Collection<? extends E> c) { check(); return super.addAll(c); }

    private void check() { if (!mutable) throw new UnsupportedOperationException(); }
}
