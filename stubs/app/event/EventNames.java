// Stand-in for app.event.EventNames, the tracking event names of a bundled ad SDK, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.event;

public final class EventNames {
    public static final String SHOW = "show";
    public static final String CLICK = "click";
    public static final String LOG_TYPE = "log_type";
    public static final String INSIGHT_LOG = "insight_log";
}
