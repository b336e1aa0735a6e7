// Stand-in for renamed kotlin-reflect descriptor utilities, used by app/util3/AppUtils.kt.
package descriptors;

public final class I_2 {
    /** Whether the descriptor is a class of the given kind. */
    public static boolean B(Object descriptor, r3.s_2 kind) {
        return descriptor instanceof r3.q_2 && ((r3.q_2) descriptor).kind == kind;
    }

    /** The built-ins module of the descriptor. */
    public static Object L(Object descriptor) { return descriptor; }
}
