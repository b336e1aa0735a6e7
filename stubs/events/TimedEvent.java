// Stand-in for TimedEvent, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package events;

public class TimedEvent extends events.Event {
    public int type;
    public long timestamp;
    public TimedEvent() {}
}
