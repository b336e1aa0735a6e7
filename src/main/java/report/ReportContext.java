/*
 * Holds what one report run shares: a format factory whose instances map stores listener groups by
 * class, a queue of serialized reports, the current state and a directory.
 */
package report;

import app.listener.ListenerGroup;
import app.listener.ReportListener;
import text.formats.DateFormatFactory;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

public final class ReportContext {
    public DateFormatFactory store;
    public LinkedBlockingQueue pendingReports;
    public ReportState state;
    public File dir;

    /**
     * Finds or creates the ListenerGroup for cls while holding the instances map's lock, so
     * concurrent calls for the same class share one group.
     */
    public final void addListener(Class cls, ReportListener listener) {
        DateFormatFactory formatFactory = this.store;
        synchronized (formatFactory.instances) {
            ListenerGroup group = (ListenerGroup) formatFactory.instances.get(cls);
            if (group == null) {
                group = new ListenerGroup();
                formatFactory.instances.put(cls, group);
            }
            group.listeners.add(listener);
        }
    }
}
