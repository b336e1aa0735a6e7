// Stand-in for a renamed kotlin-reflect function that reads a callable's type parameters, used by app/util3/AppUtils.kt.
package descriptors;

public final class TypeParamsGetter implements kotlin.jvm.functions.Function1<Object, java.util.List> {
    public static final TypeParamsGetter INSTANCE = new TypeParamsGetter();

    @Override public java.util.List invoke(Object o) { return ((CallableNode) o).getTypeParameters(); }
}
