// Stand-in for ListenerGroup, the per-class listener list of the Pangle (ByteDance) ad SDK's crash/log report (renamed); only the members the bundled code calls.
package app.listener;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerGroup {
    public final CopyOnWriteArrayList<ReportListener> listeners = new CopyOnWriteArrayList<>();
}
