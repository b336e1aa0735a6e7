/*
 * Coroutine body that passes a request and its timeout to the cache's enqueue, which needs the
 * cache to be a jobs.JobRunner at run time. It suspends when enqueue suspends. On resume it takes
 * the value out of the SuccessResult it was given. Whichever way the result arrives, it goes
 * through throwOnFailure before being returned, so a failure result becomes an exception.
 */
package app.network2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.result.SuccessResult;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ForwardingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final JobSubmitter cache;
    public final RequestOptions request;
    public final long timeoutMillis;

    public ForwardingCoroutine(JobSubmitter cache, RequestOptions jobRequest, long j, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        request = jobRequest;
        timeoutMillis = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ForwardingCoroutine(cache, request, timeoutMillis, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ForwardingCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = label;
        ResultKt.throwOnFailure(obj);
        Object enqueued;
        if (state != 0) {
            enqueued = ((SuccessResult) obj).value;
        } else {
            label = 1;
            // If cache is not a jobs.JobRunner, this cast throws ClassCastException before
            // anything is enqueued.
            enqueued = ((jobs.JobRunner) cache).enqueue(request, timeoutMillis, this);
            if (enqueued == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // A Kotlin failure result is thrown here. A success value is returned unchanged.
        ResultKt.throwOnFailure(enqueued);
        return enqueued;
    }
}
