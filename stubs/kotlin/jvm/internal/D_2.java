// Stand-in for kotlin-stdlib CallableReference (shrunk name D_2): a reference to a property or function, reflected lazily.
package kotlin.jvm.internal;

public abstract class D_2 implements reflection.ReflectedCallable {
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int flags;
    private reflection.ReflectedCallable reflected;

    public D_2(Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public abstract reflection.ReflectedCallable computeReflected();

    /**
     * Unlike kotlin-stdlib, this stub does not throw when the computed result is the reference
     * itself.
     */
    public reflection.ReflectedCallable getReflected() {
        if (reflected == null) reflected = computeReflected();
        return reflected;
    }
}
