/*
 * Abstract base that adds ReflectedProperty to D_2 and passes all five constructor arguments
 * through unchanged.
 */
package kotlin.jvm.internal;

import reflection.ReflectedProperty;

public abstract class e_2 extends D_2 implements ReflectedProperty {

    public e_2(Object owner, Class<?> clazz, String name, String signature, int flags) {
        super(owner, clazz, name, signature, flags);
    }
}
