/*
 * Pairs a ReportOptions source with its list of items, which BatchResultCallback passes to
 * dispatch.
 */
package app.stats.dispatch;

import app.tracking.ReportOptions;

import java.util.List;

public final class PendingEventBatch {

    public final ReportOptions source;
    public final List items;

    public PendingEventBatch(ReportOptions source, List list) {

        this.source = source;
        this.items = list;
    }
}
