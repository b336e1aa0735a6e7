// Stand-in for app.stats.StatsMonitor, the bundled ad SDK's stats counters (renamed by the shrinker): how many stats
// batches were sent and how many failed.
package app.stats;

import java.util.concurrent.atomic.AtomicLong;

public final class StatsMonitor {
    public static final StatsMonitor instance = new StatsMonitor();

    public final AtomicLong sendCount = new AtomicLong();
    public final AtomicLong errorCount = new AtomicLong();
}
