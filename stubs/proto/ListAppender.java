// Stand-in for a renamed protobuf-lite addAll, used by app/util3/AppUtils.kt.
package proto;

public final class ListAppender {
    public static void addAll(java.util.Collection values, java.util.List list) {
        for (Object e : values) {
            if (e == null) throw new NullPointerException("Element must not be null");
            list.add(e);
        }
    }
}
