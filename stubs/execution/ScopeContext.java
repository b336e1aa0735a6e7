// Stand-in for ScopeContext (a coroutine context), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package execution;

public interface ScopeContext {
    Object get(coroutine.JobKey key);
    ScopeContext plus(ScopeContext other);
}
