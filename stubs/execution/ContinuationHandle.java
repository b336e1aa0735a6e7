// Stand-in for ContinuationHandle (a continuation), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package execution;

public interface ContinuationHandle {
    ScopeContext getContext();
}
