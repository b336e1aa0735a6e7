/*
 * Thread pool that times tasks, keeps per-name statistics and resizes its core thread count with
 * load. execute wraps plain Runnables as PriorityTask and stamps submitTime; beforeExecute and
 * afterExecute stamp the start and end times. afterExecute then adds the timings to an LRU map
 * keyed by task name. Once the completed-task count passes reportThreshold, each stored stat is
 * sent once as a sampled event. The core size rises to expandedCoreSize when the base threads are
 * busy and the queue backs up, and falls back once a task finishes with an empty queue.
 */
package threadpool;

import app.poolstats.TaskStats;
import app.report2.AppRuntime;
import app.sdkutil.PermissionChecker;
import app.util.SupportRequest;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;

public final class MonitoredThreadPool extends ThreadPoolExecutor {
    /**
     * A value of 0 or less turns off stats recording; it is set to -1 after the one-time report.
     */
    public int reportThreshold;
    public LruCache2 taskStats;
    public boolean allowDebug = false;
    public final String poolName;
    public int baseCoreSize;
    public int expandedCoreSize;
    public int queueThreshold;

    public MonitoredThreadPool(PoolConfig config) {
        // The maximum size is unbounded, but ThreadPoolExecutor only adds threads beyond the core
        // size when the work queue refuses an offer, so the queue type decides whether those extra
        // threads ever appear.
        super(config.corePoolSize, Integer.MAX_VALUE, config.keepAliveTime, config.keepAliveUnit, (BlockingQueue) config.workQueue, config.threadFactory);
        this.poolName = config.poolName;
        this.baseCoreSize = config.corePoolSize;
        this.expandedCoreSize = config.expandedCoreSize;
        this.queueThreshold = config.queueThreshold;
        allowCoreThreadTimeOut(config.allowCoreTimeout);
        int statsLevel = config.statsLevel;
        this.reportThreshold = statsLevel;
        int size = config.statsCapacity;
        this.allowDebug = config.debugEnabled;
        // The cache holds statsCapacity + 4 names. For example, statsCapacity 10 gives 14, and a
        // 15th distinct name evicts the least recently used one.
        if (statsLevel > 0) {
            int capacity = size + 4;
            this.taskStats = new LruCache2(capacity, capacity);
        }
    }

    public final void recordTaskStats(PriorityTask task) {
        LruCache2 stats = this.taskStats;
        if (stats != null) {
            TaskStats stat;
            // The lookup is done under the cache lock, so two threads cannot both insert
            // stats for the same name.
            synchronized (stats) {
                stat = (TaskStats) stats.get(task.name);
                if (stat == null) {
                    stat = new TaskStats();
                    stat.count = 0;
                    stats.put(task.name, stat);
                }
            }
            // The per-stat lock keeps totals, maxima and count consistent when several workers
            // finish tasks with the same name.
            synchronized (stat) {
                if (TextUtils.isEmpty(stat.name)) {
                    stat.name = task.name;
                }
                // Wait is start minus submit and run is end minus start, in elapsedRealtime
                // milliseconds. For example, submit 100, start 130 and end 180 add 30 to total
                // wait and 50 to total run.
                stat.totalWaitTime += task.startTime - task.submitTime;
                stat.totalRunTime = (task.endTime - task.startTime) + stat.totalRunTime;
                long queueTime = task.startTime - task.submitTime;
                stat.maxWaitTime = Math.max(stat.maxWaitTime, queueTime);
                stat.maxRunTime = Math.max(stat.maxRunTime, task.endTime - task.startTime);
                stat.count++;
            }
            stat.toString();
        }
    }

    public final void reportStats() {
        // Reports only after more than reportThreshold tasks have completed; for example, with a
        // threshold of 50 it fires once the pool's completed count is above 50.
        if (getCompletedTaskCount() > ((long) this.reportThreshold)) {
            // With no reporter registered nothing is sent, but the threshold is still reset below,
            // so these stats are never reported later.
            if (PermissionChecker.statsReporter != null) {
                try {
                    LruCache2 stats = this.taskStats;
                    if (stats != null && stats.size() > 0) {
                        for (Map.Entry entry : (Set<Map.Entry>) stats.entrySet()) {
                            TaskStats statsData = (TaskStats) entry.getValue();
                            if (statsData != null) {
                                AppRuntime.getInstance();
                                // Each cached name yields one sampled event carrying its stat and
                                // this pool.
                                AppRuntime.reportSampledEvent("pag_thread_pool_state", new SupportRequest(statsData, this));
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.getMessage();
                }
            }
            // Stats are reported only once
            this.reportThreshold = -1;
        }
    }

    public final void afterExecute(Runnable runnable, Throwable t) {
        boolean isPriorityTask = false;
        if (runnable instanceof PriorityTask) {
            isPriorityTask = true;
            ((PriorityTask) runnable).endTime = SystemClock.elapsedRealtime();
            // The end time is stamped first so recordTaskStats sees a complete start/end pair.
            // Recording stops once reportStats sets the threshold to -1.
            try {
                if (this.reportThreshold > 0 && this.taskStats != null) {
                    recordTaskStats((PriorityTask) runnable);
                    reportStats();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        super.afterExecute(runnable, t);
        if (isPriorityTask) {
            ((PriorityTask) runnable).getClass();
        }
        // Shrink back to the base core size once the queue is drained
        try {
            // A baseCoreSize of 0 turns off both this shrinking and the growth in execute.
            if (this.baseCoreSize != 0 && getCorePoolSize() > this.baseCoreSize && getQueue().size() == 0) {
                setCorePoolSize(this.baseCoreSize);
            }
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    /**
     * Runs on the worker thread just before the task starts. Tasks passed through execute are
     * already wrapped as PriorityTask, so they are timed.
     */
    public final void beforeExecute(Thread thread, Runnable runnable) {
        if (runnable instanceof PriorityTask) {
            ((PriorityTask) runnable).startTime = SystemClock.elapsedRealtime();
        }
        super.beforeExecute(thread, runnable);
    }

    public final void execute(Runnable command) {
        Runnable wrappedTask;
        // Plain Runnables get priority 5 and the name "unknown", so all their stats are pooled
        // under one name.
        if (command instanceof PriorityTask) {
            wrappedTask = command;
        } else {
            WrappedRunnableTask wrapper = new WrappedRunnableTask();
            wrapper.priority = 5;
            wrapper.name = "unknown";
            wrapper.delegate = command;
            wrappedTask = wrapper;
        }
        // Task submitted from one of this pool's own threads
        if (!"cache".equals(this.poolName)) {
            String threadName = Thread.currentThread().getName();
            if (!TextUtils.isEmpty(threadName) && threadName.startsWith("pag_" + String.valueOf(this.poolName)) && PermissionChecker.debugMonitor != null) {
                ((PriorityTask) wrappedTask).getClass();
                new RuntimeException();
            }
        }
        ((PriorityTask) wrappedTask).submitTime = SystemClock.elapsedRealtime();
        // submitTime is set before the hand-off, so queue wait is counted from submission.
        try {
            super.execute(wrappedTask);
        } catch (Throwable t) {
            // Rejected: run inline unless on the main thread
            try {
                // On the main thread a rejected task is dropped; elsewhere it runs on the caller
                // with its failures swallowed. The growth check below is skipped in both cases.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return;
                }
                wrappedTask.run();
            } catch (Throwable th2) {
            }
            return;
        }
        // Grow the core size while all base threads are busy and the queue is backing up
        try {
            if (this.baseCoreSize != 0 && getCorePoolSize() < this.expandedCoreSize) {
                int queueSize = getQueue().size();
                // For example, with base 4, expanded 8 and threshold 10, having 4 active threads
                // and 10 queued raises the core size to 8, and new threads start for the queued
                // work.
                if (getActiveCount() >= this.baseCoreSize && queueSize >= this.queueThreshold) {
                    setCorePoolSize(this.expandedCoreSize);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void shutdown() {
        // A pool named "aidl" ignores shutdown, and its shutdownNow returns an empty list, so it
        // keeps running.
        if (!"aidl".equals(this.poolName)) {
            super.shutdown();
        }
    }

    public final List shutdownNow() {
        return "aidl".equals(this.poolName) ? Collections.EMPTY_LIST : super.shutdownNow();
    }

    public final Future submit(Runnable runnable) {
        // Throws NullPointerException for a null runnable before anything is queued.
        runnable.getClass();
        // The caller receives this FutureTask, and the pool runs it inside a PriorityFutureTask
        // carrying the priority and name. A plain Runnable gets priority 6 and an empty name.
        RunnableFuture futureTask = newTaskFor(runnable, null);
        int priority = 6;
        String name = "";
        if (runnable instanceof PriorityTask) {
            PriorityTask priorityTask = (PriorityTask) runnable;
            priority = priorityTask.priority;
            name = priorityTask.name;
        }
        if (priority == 0 || TextUtils.isEmpty(name)) {
            new RuntimeException();
        }
        execute(new PriorityFutureTask(priority, name, futureTask));
        return futureTask;
    }
}
