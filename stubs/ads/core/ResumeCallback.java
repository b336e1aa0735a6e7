// Stand-in for a renamed Retrofit callback that resumes the waiting coroutine, used by app/json3/JsonUtils.kt.
package ads.core;

import kotlinx.coroutines.CancellableContinuation;

public class ResumeCallback {
    private final CancellableContinuation<Object> continuation;

    public ResumeCallback(CancellableContinuation<Object> continuation) { this.continuation = continuation; }

    public void onResponse(Object body) { continuation.resumeWith(body); }

    public void onFailure(Throwable t) { continuation.resumeWith(kotlin.ResultKt.createFailure(t)); }
}
