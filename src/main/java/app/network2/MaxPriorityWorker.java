/*
 * Coroutine body that sets the current thread's priority to 8 and returns Unit, with no suspension
 * point. ScopeHolder passes it to the single-thread executor behind fetchScope, so that executor's
 * thread is the one raised above the normal priority of 5.
 */
package app.network2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class MaxPriorityWorker extends SuspendLambda implements Function2<Object, Object, Object> {

    public MaxPriorityWorker(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MaxPriorityWorker(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is made for each invoke, and its body runs right here. Its return value
        // is replaced by Unit.
        MaxPriorityWorker worker = (MaxPriorityWorker) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        worker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Thread.currentThread().setPriority(8);
        return Unit.INSTANCE;
    }
}
