// Stand-in for appevents.AppIdEvent, a Pangle (ByteDance) ad SDK internal (renamed): the app id posted on the SDK's event bus; only the members the bundled code calls.
package appevents;

public class AppIdEvent {
    public final String appId;
    public AppIdEvent(String appId) { this.appId = appId; }
}
