// Stand-in for a renamed kotlin-reflect filter that keeps callable descriptors, used by app/util3/AppUtils.kt.
package descriptors;

public final class DescriptorFilter implements kotlin.jvm.functions.Function1<Object, Boolean> {
    public static final DescriptorFilter INSTANCE = new DescriptorFilter();

    @Override public Boolean invoke(Object o) { return o instanceof CallableNode; }
}
