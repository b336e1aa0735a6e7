/*
 * Runs as a PriorityTask that sends one batch of CacheEntry items through the dispatcher, with the
 * reportNow flag and null options. It lowers the dispatcher's pending task count on both the
 * success and the failure path. Everything thrown inside run's try, including by dispatch, is
 * caught rather than propagated.
 */
package app.stats.dispatch;

import app.cache.CacheEntry;
import app.context.AppContext;
import app.sdkutil.AppUtils;
import app.stats.StatsMonitor;

import task.PriorityTask;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatsSendTask extends PriorityTask {

    public final BroadcastRegistry dispatcher;
    public final List batch;
    public final boolean reportNow;

    public StatsSendTask(BroadcastRegistry dispatcher, List list, boolean report_now, long requestTime) {
        super();
        this.dispatcher = dispatcher;
        this.batch = list;
        this.reportNow = report_now;
    }

    @Override
    public final void run() {
        BroadcastRegistry dispatcher = this.dispatcher;
        List batch = this.batch;
        boolean report_now = this.reportNow;
        int stats_request_code = dispatcher.sequence;
        boolean lowered = false;
        try {
            // Element 0 throws on an empty or null list, which lands in the catch: the count is
            // lowered and nothing is dispatched.
            CacheEntry item = (CacheEntry)batch.get(0);
            AtomicLong st = StatsMonitor.instance.sendCount;
            AppUtils.loadCoreConfig();
            // A "stats_list" JSON array of each entry's toJson is built only when the first
            // entry's length is non-zero, and a failure while building it does not stop the
            // dispatch.
            if(item.getLength() != 0) {
                JSONObject resp = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    for(Object object: batch) {
                        array.put(((CacheEntry)object).toJson());
                    }

                    resp.put("stats_list", array);
                }
                catch(Exception ex) {
                    ex.getMessage();
                }
            }

            AppContext ctx = AppContext.getInstance();
            ctx.getClass();
            dispatcher.pendingTasks.decrementAndGet();
            // Set right after the decrement so the catch does not lower the count a second time if
            // dispatch throws.
            lowered = true;
            dispatcher.dispatch(report_now, null, batch);
        }
        catch(Throwable ex) {
            ex.getMessage();
            AtomicLong st1 = StatsMonitor.instance.errorCount;
            AppUtils.loadCoreConfig();
            if(!lowered) {
                dispatcher.pendingTasks.decrementAndGet();
            }
        }
    }
}
