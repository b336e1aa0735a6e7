// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual as the shrunk copies name it.
package runtime;

public final class Intrinsics {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
