/*
 * Coroutine body that sends a report to every interceptor of a dispatcher in parallel and reports
 * the combined outcome. On its first run it makes the report factory's session active, resets the
 * session id, creates the report, starts one SendRequestJob per interceptor and suspends in
 * awaitAll. When the results arrive it calls reportSuccess if any request succeeded, otherwise
 * reportFailure, and returns the outcome wrapped in a SuccessResult.
 */
package app.network2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.result.SuccessResult;

public final class SendReportsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * 0 before the first run, 1 once awaitAll has been started; invokeSuspend branches on it to
     * resume.
     */
    public int label;
    /**
     * Holds the coroutine scope from create until the first run, then the report, which must
     * survive the suspension.
     */
    public Object L$0;
    public final EventDispatcher dispatcher;
    public final ScrollRunnable reportFactory;
    public final long timeoutMillis;
    public final RequestOptions options;

    public SendReportsJob(EventDispatcher dispatcher, ScrollRunnable reportFactory, long timeoutMillis,
            RequestOptions options, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dispatcher = dispatcher;
        this.reportFactory = reportFactory;
        this.timeoutMillis = timeoutMillis;
        this.options = options;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SendReportsJob job = new SendReportsJob(this.dispatcher, this.reportFactory, this.timeoutMillis, this.options, continuation);
        // The scope goes into L$0 so the first run can start child jobs in it.
        job.L$0 = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SendReportsJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        NetworkEventReport report;

        // Resuming after awaitAll: the report comes back from L$0, and result carries the list or
        // rethrows a failure of awaitAll.
        if (this.label != 0) {
            report = (NetworkEventReport) this.L$0;
            kotlin.ResultKt.throwOnFailure(result);
        } else {
            kotlin.ResultKt.throwOnFailure(result);
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.L$0;
            EventDispatcher dispatcher = this.dispatcher;
            ScrollRunnable factory = this.reportFactory;
            dispatcher.setActiveSession(factory);
            factory.sessionId = factory.defaultSessionId;
            report = factory.createReport(30);
            ArrayList deferreds = new ArrayList<>();
            ArrayList endpoints = dispatcher.getInterceptors();
            int size = endpoints.size();
            int index = 0;
            while (index < size) {
                Object item = endpoints.get(index);
                index++;
                ReportPlugin endpoint = (ReportPlugin) item;
                deferreds.add(app.json3.JsonUtils.asyncCoroutine(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SendRequestJob(endpoint, this.timeoutMillis, this.options, null)));
            }
            kotlinx.coroutines.Deferred[] array = (kotlinx.coroutines.Deferred[]) deferreds.toArray(new kotlinx.coroutines.Deferred[0]);
            // awaitAll receives a copy of the deferreds array, in interceptor order.
            kotlinx.coroutines.Deferred[] copy = Arrays.copyOf(array, array.length);
            this.L$0 = report;
            this.label = 1;
            result = kotlinx.coroutines.AwaitKt.awaitAll(copy, this);
            // When suspended, the caller gets the marker and this method runs again with label 1
            // once every request finishes.
            if (result == suspended) {
                return suspended;
            }
        }
        List results = (List) result;
        // Succeeds when at least one request succeeded; otherwise reports the failure.
        boolean anySucceeded = false;
        for (Object item : results) {
            // An item counts as success when its value is not a kotlin.Result.Failure; with no
            // interceptors the list is empty and the failure path runs.
            if (!(((SuccessResult) item).value instanceof kotlin.Result.Failure)) {
                anySucceeded = true;
                break;
            }
        }
        Object outcome;
        if (anySucceeded) {
            report.reportSuccess();
            outcome = kotlin.Unit.INSTANCE;
        } else {
            RefreshException error = new RefreshException(ErrorCode.SEND_FAILED, ValueType.ALL_FAILED, null);
            report.reportFailure(error);
            // The failure is returned as a value inside SuccessResult rather than thrown.
            outcome = new kotlin.Result.Failure(error);
        }
        return new SuccessResult(outcome);
    }
}
