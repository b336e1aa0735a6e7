// Stand-in for a renamed kotlin stdlib function that gives an iterable's iterator, used by app/util3/AppUtils.kt.
package sequences;

public final class IteratorOf implements kotlin.jvm.functions.Function1<Object, java.util.Iterator> {
    public static final IteratorOf INSTANCE = new IteratorOf();

    @Override public java.util.Iterator invoke(Object o) { return ((Iterable) o).iterator(); }
}
