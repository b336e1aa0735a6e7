// Stand-in for filters.EventRecord, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package filters;

public class EventRecord {
}
