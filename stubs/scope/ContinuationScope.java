// Stand-in for ContinuationScope (a scope coroutine), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package scope;

import execution.ContinuationHandle;
import execution.ScopeContext;

public class ContinuationScope extends ScopeHandle {
    public final ContinuationHandle continuation;

    public ContinuationScope(ContinuationHandle continuation, ScopeContext context) {
        super(context);
        this.continuation = continuation;
    }
}
