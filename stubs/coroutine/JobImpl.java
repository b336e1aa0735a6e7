// Stand-in for JobImpl (a Job element of a context), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt); it only records that it was cancelled.
package coroutine;

import execution.ScopeContext;
import java.util.concurrent.CancellationException;

public class JobImpl implements JobHandle, ScopeContext {
    public final Object parent;
    public CancellationException cancelled;

    public JobImpl(Object parent) {
        this.parent = parent;
    }

    public void cancel(CancellationException cause) {
        cancelled = cause != null ? cause : new CancellationException();
    }

    public Object get(JobKey key) {
        return key == JobKey.KEY ? this : null;
    }

    public ScopeContext plus(ScopeContext other) {
        return other;
    }
}
