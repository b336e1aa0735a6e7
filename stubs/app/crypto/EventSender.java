// Stand-in for app.crypto.EventSender, a Pangle (ByteDance) ad SDK internal (renamed): sends tracking URLs; here they are sent nowhere; only the members the bundled code calls.
package app.crypto;

public class EventSender {
    public static void send(java.util.List<String> urls, int type, String campaignId) {}
}
