package app.network2;

import app.coroutine.Scope;
import app.coroutine2.Continuation;
import app.coroutine3.SuspendLambda;
import app.coroutine4.CoroutineSingletons;
import app.function.Function2;
import app.result.UnitResult;
import app.sdkutil.AppUtils;

public final class MaxPriorityTask extends SuspendLambda implements Function2 {

    public MaxPriorityTask(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MaxPriorityTask(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MaxPriorityTask task = (MaxPriorityTask) create((Scope) obj, (Continuation) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfError(obj);
        Thread.currentThread().setPriority(8);
        return UnitResult.INSTANCE;
    }
}
