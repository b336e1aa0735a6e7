/*
 * Handles a list of PendingEventBatch results. It first lowers the dispatcher's pending task
 * count, then calls dispatch with each non-null batch's options and items and the reportNow flag
 * fixed at construction.
 */
package app.stats.dispatch;

import app.stats.ResultCallback;
import app.tracking.ReportOptions;

import java.util.List;

public final class BatchResultCallback implements ResultCallback {

    public final BroadcastRegistry dispatcher;
    public final boolean reportNow;

    public BatchResultCallback(BroadcastRegistry dispatcher, boolean report_now, long requestTime) {

        this.dispatcher = dispatcher;
        this.reportNow = report_now;
    }

    public final void handleResults(List list) {
        BroadcastRegistry dispatcher = this.dispatcher;
        try {
            // The count drops once per call, before the list is checked, so a null or empty list
            // still lowers it.
            dispatcher.pendingTasks.decrementAndGet();
            if(list != null && list.size() != 0) {
                int size = list.size();
                int index = 0;
                // Any exception ends the loop silently, so batches after a failing one are not
                // dispatched.
                while(index < size) {
                    PendingEventBatch entry = (PendingEventBatch)list.get(index);
                    if(entry != null) {
                        ReportOptions options = entry.source;
                        List items = entry.items;
                        dispatcher.dispatch(this.reportNow, options, items);
                    }

                    ++index;
                }
            }
        }
        catch(Exception unused_ex) {
        }
    }
}
