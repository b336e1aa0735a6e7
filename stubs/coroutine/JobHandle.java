// Stand-in for JobHandle (a Job), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package coroutine;

import java.util.concurrent.CancellationException;

public interface JobHandle {
    void cancel(CancellationException cause);
}
