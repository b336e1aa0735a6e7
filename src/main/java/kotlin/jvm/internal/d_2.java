package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import reflection.PropertyGetter;

import sorting.KCallable;

public final class d_2 extends c_2 {

    public d_2(KDeclarationContainer owner, String name, String signature) {
        super(T_2.NO_RECEIVER, ((U_2) owner).B(), name, signature, owner instanceof KClass ? 0 : 1);
    }

    @Override
    public final Object get(Object receiver) {
        // The receiver is passed as the single call argument; the getter must be a
        // KCallable.
        PropertyGetter getter = getGetter();
        Object[] args = {receiver};
        return ((KCallable) getter).call(args);
    }
}
