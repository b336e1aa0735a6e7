// Stand-in for renamed protobuf-lite list helpers, used by app/util3/AppUtils.kt.
package proto;

public final class ListHelper {
    /** A mutable copy of the list. */
    public static <E> java.util.List<E> mutableCopy(java.util.List<E> list) { return new ProtoList<>(list); }
}
