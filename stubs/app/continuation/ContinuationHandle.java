// Stand-in for a renamed kotlin stdlib Continuation, used by app/util3/AppUtils.kt.
package app.continuation;

public interface ContinuationHandle {
    kotlin.coroutines.CoroutineContext getContext();
}
