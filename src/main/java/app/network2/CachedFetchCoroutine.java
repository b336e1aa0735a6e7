/*
 * Coroutine body that validates a request and then fetches a value for a key through the cache's
 * config, with a timeout, wrapping the string it gets back in a SuccessResult. On the first run
 * (label 0) it checks the request name against JobSubmitter.NAME_PATTERN and requires a timeout of
 * at least 5000 ms, throwing a RefreshException if either check fails. It then calls fetch,
 * passing itself as the continuation. When it is resumed, obj already holds the fetched value, so
 * validation is skipped. Any throwable leaves through sneakyThrow unchanged.
 */
package app.network2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.result.SuccessResult;
import kotlin.Unit;
import kotlin.ResultKt;

public final class CachedFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final JobSubmitter cache;
    public final long timeoutMillis;
    public final RequestOptions request;
    public final String key;

    public CachedFetchCoroutine(JobSubmitter cache, long timeoutMillis, RequestOptions jobRequest, String handle, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.timeoutMillis = timeoutMillis;
        request = jobRequest;
        key = handle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CachedFetchCoroutine(cache, timeoutMillis, request, key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CachedFetchCoroutine) create((ScrollRunnable) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            int state = label;
            ResultKt.throwOnFailure(obj);
            if (state == 0) {
                RefreshException refreshException;
                // A name that fails the pattern is only recorded here. It is thrown after the
                // timeout check.
                if (!JobSubmitter.NAME_PATTERN.matches(request.name)) {
                    refreshException = new RefreshException(ErrorCode.ERROR_7, ValueType.TYPE_0, null);
                } else {
                    refreshException = null;
                }
                // This check overwrites the name error. Example: a bad name with a 3000 ms timeout
                // throws ERROR_1/TYPE_45, not ERROR_7.
                if (timeoutMillis < 5000L) {
                    refreshException = new RefreshException(ErrorCode.ERROR_1, ValueType.TYPE_45, null);
                }
                if (refreshException != null) {
                    throw refreshException;
                }
                // The label is set before the call so that a resume goes straight to wrapping the
                // result instead of validating again.
                label = 1;
                obj = cache.getConfig().fetch(key, request, timeoutMillis, this);
                // When fetch suspends, the marker is handed back to the caller. The result arrives
                // later, through a second invokeSuspend call.
                if (obj == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            return new SuccessResult((String) obj);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
