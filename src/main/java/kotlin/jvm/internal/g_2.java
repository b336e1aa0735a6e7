/*
 * Abstract no-argument property reference built on D_2. Its reflected form comes from I_2.A.F.
 * Invoke returns getValue, so a concrete subclass must also implement PropertyValueHolder or
 * invoke fails with a ClassCastException.
 */
package kotlin.jvm.internal;

import reflection.NoArgProperty;
import reflection.ReflectedCallable;

import runtime.PropertyValueHolder;

/**
 * Property reference that takes no arguments.
 */
public abstract class g_2 extends D_2 implements NoArgProperty {

    public g_2(Object owner, Class<?> clazz, String name, String signature, int flags) {
        super(owner, clazz, name, signature, flags);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return I_2.A.F(this);
    }

    @Override
    public final Object invoke() {
        return ((PropertyValueHolder) this).getValue();
    }
}
