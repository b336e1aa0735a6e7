// Stand-in for app.report.ReportSender, the ad SDK's event reporter (renamed by the shrinker) that
// app/tracking/AdEventRecord calls first. No report ever reaches a network: send keeps nothing and sends nothing.
package app.report;

public final class ReportSender {
    private static final ReportSender INSTANCE = new ReportSender();

    public static ReportSender getInstance() {
        return INSTANCE;
    }

    public void send(String requestId, String adId, String sessionId, String label) {}
}
