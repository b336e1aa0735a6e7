// Stand-in for events.BusMonitorEntry, a Pangle (ByteDance) ad SDK internal (renamed): one bus-monitor record; only the members the bundled code calls.
package events;

public class BusMonitorEntry {
    public String name;
    public org.json.JSONObject data;
}
