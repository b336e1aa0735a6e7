// Stand-in for renamed kotlinx-coroutines job state markers, used by app/util3/AppUtils.kt.
package app.coroutine;

public final class JobStates {
    public static final Object ACTIVE = new Object();
    public static final Object WAITING_CHILDREN = new Object();

    /** The value of a completed state. */
    public static Object unbox(Object state) { return state; }
}
