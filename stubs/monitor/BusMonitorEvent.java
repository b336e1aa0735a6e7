// Stand-in for monitor.BusMonitorEvent, a Pangle (ByteDance) ad SDK internal (renamed): a bus-monitor record as a report (kept, sent nowhere); only the members the bundled code calls.
package monitor;

public class BusMonitorEvent implements app.report2.EventBuilder {
    public final events.BusMonitorEntry entry;
    public BusMonitorEvent(events.BusMonitorEntry entry) { this.entry = entry; }
    @Override public app.report.ReportBuilder build() { app.report.ReportBuilder builder = app.report.ReportBuilder.create(); builder.type = "bus_monitor"; builder.payload = entry.data == null ? null : entry.data.toString(); return builder; }
}
