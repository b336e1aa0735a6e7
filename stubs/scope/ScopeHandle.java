// Stand-in for ScopeHandle (a coroutine scope), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package scope;

import execution.ScopeContext;

public class ScopeHandle {
    public final ScopeContext context;

    public ScopeHandle(ScopeContext context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ")";
    }
}
