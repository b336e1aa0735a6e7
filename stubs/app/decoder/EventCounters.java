// Stand-in for EventCounters, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.decoder;

public class EventCounters {
    public int primaryCount;
    public int secondaryCount;
    public EventCounters() {}
}
