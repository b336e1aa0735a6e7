// Stand-in for kotlin-stdlib CallableReference.NoReceiver (shrunk name T_2).
package kotlin.jvm.internal;

public final class T_2 {
    public static final Object NO_RECEIVER = new T_2();
}
