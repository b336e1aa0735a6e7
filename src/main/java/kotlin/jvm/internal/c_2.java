/*
 * Abstract property reference that takes one receiver argument, built on e_2. Its reflected form
 * comes from I_2.A.E applied to this reference. Field info and the getter both come from the
 * object returned by getReflected, which is cast to ReceiverProperty.
 */
package kotlin.jvm.internal;

import reflection.FieldInfo;
import reflection.PropertyGetter;
import reflection.ReceiverProperty;
import reflection.ReflectedCallable;

/**
 * Property reference that takes one receiver argument.
 */
public abstract class c_2 extends e_2 implements ReceiverProperty {

    public c_2(Object owner, Class<?> clazz, String name, String signature, int flags) {
        super(owner, clazz, name, signature, flags);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return I_2.A.E(this);
    }

    @Override
    public final Object invoke(Object receiver) {
        // The cast means invoke works only on d_2 instances, passing the receiver to d_2's get.
        return ((d_2) this).get(receiver);
    }

    @Override
    public final FieldInfo getFieldInfo() {
        return ((ReceiverProperty) getReflected()).getFieldInfo();
    }

    @Override
    public final PropertyGetter getGetter() {
        return ((ReceiverProperty) getReflected()).getGetter();
    }
}
