package app.network2;

import app.coroutine.ContextHolder;
import app.coroutine.DispatcherDefaults;
import app.coroutine.SingleThreadDispatcher;
import app.coroutine2.CoroutineContext;
import app.json3.JsonUtils;
import app.quran.proto.ValueUtils;
import app.scope.DispatcherRegistry;
import app.scope.ScopeHandle;
import app.util3.ArrayComparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScopeHolder {
    public final ScopeHandle appScope;
    public final ScopeHandle fetchScope;
    public final ScopeHandle backgroundScope;
    public final ScopeHandle priorityScope;

    public ScopeHolder() {
        ContextHolder contextHolder = new ContextHolder(null);
        CoroutineContext context = ArrayComparator.combine(
                contextHolder, DispatcherRegistry.INSTANCE);
        this.appScope = new ScopeHandle(context);
        ExecutorService service = Executors.newSingleThreadExecutor();
        ScopeHandle withContext = ValueUtils.newCoroutineScope(
                new SingleThreadDispatcher(service));
        JsonUtils.launch(withContext, null, new MaxPriorityWorker(2, null), 3);
        this.fetchScope = withContext;
        this.backgroundScope = ValueUtils.newCoroutineScope(
                DispatcherDefaults.BACKGROUND);
        ExecutorService service2 = Executors.newSingleThreadExecutor();
        ScopeHandle withContext2 = ValueUtils.newCoroutineScope(
                new SingleThreadDispatcher(service2));
        JsonUtils.launch(withContext2, null, new MaxPriorityTask(2, null), 3);
        this.priorityScope = withContext2;
    }
}
