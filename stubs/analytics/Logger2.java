// Stand-in for Logger2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package analytics;

public class Logger2 {
    public Logger2() {}
    public static void reportDetailEvent(event.DetailEvent a0) {}
    public static void sendEvent(model.TrackingSession a0, String a1, String a2, java.util.HashMap a3) {}
    public static void sendDeeplinkSuccess(model.TrackingSession a0, String a1, java.util.HashMap a2) {}
}
