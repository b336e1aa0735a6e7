// Stand-in for the renamed kotlin stdlib list concatenation, used by app/util3/AppUtils.kt.
package listutil;

public final class ListOps {
    public static java.util.List plus(java.util.Collection first, Iterable second) {
        java.util.ArrayList out = new java.util.ArrayList(first);
        for (Object o : second) out.add(o);
        return out;
    }
}
