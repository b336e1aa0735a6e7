// Stand-in for events.EventRecordBuilder, Google datatransport's event builder (bundled copy, renamed); only the members the bundled code calls.
package events;

public class EventRecordBuilder {
    public transport.Priority priority;
    public String backendName;
    public byte[] extras;
    public Object build() { return this; }
}
