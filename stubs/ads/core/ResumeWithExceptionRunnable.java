// Stand-in for a renamed Retrofit task that resumes a coroutine with an exception, used by app/json3/JsonUtils.kt.
package ads.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class ResumeWithExceptionRunnable implements Runnable {
    private final Throwable exception;
    private final Continuation<?> continuation;

    public ResumeWithExceptionRunnable(Throwable exception, Continuation<?> continuation) {
        this.exception = exception;
        this.continuation = continuation;
    }

    @Override public void run() {
        IntrinsicsKt.intercepted(continuation).resumeWith(kotlin.ResultKt.createFailure(exception));
    }
}
