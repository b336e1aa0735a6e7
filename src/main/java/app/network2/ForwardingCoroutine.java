package app.network2;

import app.coroutine.Scope;
import app.coroutine2.Continuation;
import app.coroutine3.SuspendLambda;
import app.coroutine4.CoroutineSingletons;
import app.function.Function2;
import app.jobs.JobRequest;
import app.result.SuccessResult;
import app.result.UnitResult;
import app.sdkutil.AppUtils;

public final class ForwardingCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final JobSubmitter cache;
    public final JobRequest request;
    public final long timeoutMillis;

    public ForwardingCoroutine(JobSubmitter cache, JobRequest jobRequest, long j, Continuation continuation) {
        this.cache = cache;
        request = jobRequest;
        timeoutMillis = j;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ForwardingCoroutine(cache, request, timeoutMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ForwardingCoroutine) create((Scope) obj, (Continuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = label;
        AppUtils.throwIfError(obj);
        Object enqueued;
        if (state != 0) {
            enqueued = ((SuccessResult) obj).value;
        } else {
            label = 1;
            enqueued = JobSubmitter.enqueue(cache, request, timeoutMillis, this);
            if (enqueued == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        AppUtils.throwIfError(enqueued);
        return enqueued;
    }
}
