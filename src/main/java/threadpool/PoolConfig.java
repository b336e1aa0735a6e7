/*
 * Mutable settings that the MonitoredThreadPool constructor reads once, so later edits do not
 * affect a pool already built. A statsLevel above 0 turns on per-task statistics.
 */
package threadpool;

import java.util.AbstractQueue;
import java.util.concurrent.TimeUnit;

public final class PoolConfig {
    public String poolName;
    public int corePoolSize;
    public int expandedCoreSize;
    public int queueThreshold;
    public long keepAliveTime;
    public TimeUnit keepAliveUnit;
    public AbstractQueue workQueue;
    public NamedThreadFactory threadFactory;
    public boolean allowCoreTimeout;
    public int statsLevel;
    public int statsCapacity;
    public boolean debugEnabled;
}
