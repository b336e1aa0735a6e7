/*
 * Coroutine body that runs repository.executeRequest for one response message and wraps what comes
 * back in a SuccessResult. The first run sets the label to 1 before calling, so a suspension
 * returns the marker and the later resume takes the other branch. On resume, obj must be a
 * SuccessResult; its value becomes the result.
 */
package app.network2;

import app.coroutine.Scope;
import app.coroutine2.Continuation;
import app.coroutine3.SuspendLambda;
import app.coroutine4.CoroutineSingletons;
import app.function.Function2;
import app.result.SuccessResult;
import app.result.UnitResult;
import app.sdkutil.AppUtils;

public final class DelegatingCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final RequestHandler repository;
    public final ResponseMessage request;

    public DelegatingCoroutine(RequestHandler requestHandler, ResponseMessage requestMessage, Continuation continuation) {
        super(2, continuation);
        repository = requestHandler;
        request = requestMessage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DelegatingCoroutine(repository, request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh copy through create and starts it with UnitResult as the
        // input to the first step.
        return ((DelegatingCoroutine) create((Scope) scope, (Continuation) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = label;
        AppUtils.throwIfError(obj);
        Object result;
        if (state != 0) {
            // If the resume input is not a SuccessResult, this cast fails with ClassCastException.
            result = ((SuccessResult) obj).value;
        } else {
            this.label = 1;
            result = this.repository.executeRequest(this.request, this);
            if (result == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return new SuccessResult(result);
    }
}
