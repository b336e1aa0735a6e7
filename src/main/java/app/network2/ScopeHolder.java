/*
 * Builds four coroutine scopes when constructed. appScope runs on the default dispatcher under its
 * own Job. backgroundScope uses the IO dispatcher. fetchScope and priorityScope each wrap a
 * single-thread executor of their own. Before either of those two scopes is stored, it is passed
 * to JsonUtils.launchCoroutine together with a body that sets its thread's priority to 8.
 */
package app.network2;

import app.json3.JsonUtils;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.JobKt;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScopeHolder {
    public final CoroutineScope appScope;
    public final CoroutineScope fetchScope;
    public final CoroutineScope backgroundScope;
    public final CoroutineScope priorityScope;

    public ScopeHolder() {
        // A Job created with no parent is the root for appScope, so cancelling it cancels
        // appScope's children.
        CompletableJob contextHolder = JobKt.Job(null);
        CoroutineContext context = contextHolder.plus(
                Dispatchers.getDefault());
        this.appScope = CoroutineScopeKt.CoroutineScope(context);
        ExecutorService service = Executors.newSingleThreadExecutor();
        CoroutineScope withContext = CoroutineScopeKt.CoroutineScope(
                ExecutorsKt.from(service));
        // MaxPriorityWorker goes to fetchScope's executor and MaxPriorityTask to priorityScope's,
        // so each executor's thread gets its priority set.
        JsonUtils.launchCoroutine(withContext, new MaxPriorityWorker(2, null));
        this.fetchScope = withContext;
        this.backgroundScope = CoroutineScopeKt.CoroutineScope(
                Dispatchers.getIO());
        ExecutorService service2 = Executors.newSingleThreadExecutor();
        CoroutineScope withContext2 = CoroutineScopeKt.CoroutineScope(
                ExecutorsKt.from(service2));
        JsonUtils.launchCoroutine(withContext2, new MaxPriorityTask(2, null));
        this.priorityScope = withContext2;
    }
}
