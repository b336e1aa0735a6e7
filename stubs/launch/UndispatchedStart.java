// Stand-in for UndispatchedStart (startUndispatched), a kotlinx-coroutines internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt): runs the block at once on the caller's thread.
package launch;

import functions.SuspendBlock;
import scope.ContinuationScope;

public final class UndispatchedStart {
    public static Object startUndispatched(ContinuationScope scope, Object receiver, SuspendBlock block) {
        return block.invoke(receiver, scope.continuation);
    }
}
