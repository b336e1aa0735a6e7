// Stand-in for a renamed kotlin-reflect function that gives a declaration's container, used by app/util3/AppUtils.kt.
package lookup;

public final class ParentFunction implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final ParentFunction INSTANCE = new ParentFunction();

    @Override public Object invoke(Object o) {
        return o instanceof descriptors.ClassifierNode ? ((descriptors.ClassifierNode) o).container() : null;
    }
}
