// Stand-in for a lifecycle helper of a bundled library copy (names scrambled; used by
// app/backup/BackupHelper.kt awaitStarted): resumes the waiting coroutine once the lifecycle starts.
package V3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public class C_2 implements LifecycleEventObserver {
    private final CancellableContinuation<? super Unit> continuation;
    private boolean resumed;

    public C_2(CancellableContinuation<? super Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (!resumed && source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            resumed = true;
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
