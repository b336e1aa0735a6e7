// Stand-in for SupportRequest, a Pangle (ByteDance) ad SDK internal (renamed): the "pag_thread_pool_state"
// event that threadpool.MonitoredThreadPool hands to the report queue; the record stays in this process
// (the report queue is itself a stand-in that sends nothing).
package app.util;

import app.poolstats.TaskStats;
import app.report.ReportBuilder;
import app.report2.EventBuilder;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportRequest implements EventBuilder {
    public final TaskStats stats;
    public final ThreadPoolExecutor pool;

    public SupportRequest(TaskStats stats, ThreadPoolExecutor pool) {
        this.stats = stats;
        this.pool = pool;
    }

    @Override
    public ReportBuilder build() throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("name", stats.name);
        payload.put("count", stats.count);
        payload.put("total_wait", stats.totalWaitTime);
        payload.put("max_wait", stats.maxWaitTime);
        payload.put("total_run", stats.totalRunTime);
        payload.put("max_run", stats.maxRunTime);
        payload.put("core_size", pool.getCorePoolSize());
        ReportBuilder eb = ReportBuilder.create();
        eb.name = "pag_thread_pool_state";
        eb.payload = payload.toString();
        return eb;
    }
}
