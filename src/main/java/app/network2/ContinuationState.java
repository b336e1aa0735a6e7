/*
 * Continuation frame for JobSubmitter.getIfRefreshNeeded. When resumed, it stores the incoming
 * result and calls that method again with null arguments and itself, so the method can continue
 * from the saved label and provider.
 */
package app.network2;

import app.coroutine2.Continuation;
import app.coroutine3.ContinuationBase;

public final class ContinuationState extends ContinuationBase {
    public Object result;
    public int label;
    public RefreshProvider provider;
    public final JobSubmitter parent;

    public ContinuationState(JobSubmitter cache, Continuation continuation) {
        super(continuation);
        parent = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return parent.getIfRefreshNeeded(null, null, this);
    }
}
