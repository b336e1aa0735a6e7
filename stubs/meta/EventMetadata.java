// Stand-in for meta.EventMetadata, an internal of a bundled ad SDK (renamed) that no served package holds:
// the ad an event belongs to.
package meta;

public class EventMetadata {
    public String placementId;
    public String creativeId;
    public String eventId;
}
