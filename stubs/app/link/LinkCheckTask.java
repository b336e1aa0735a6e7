// Stand-in for app.link.LinkCheckTask, the retry of a tracking link in the bundled Pangle (ByteDance) ad SDK (renamed; no served package holds it). No tracking request reaches a network.
package app.link;

public class LinkCheckTask implements Runnable {
    public final LinkChecker checker;
    public final LinkRecord record;
    public final String deviceId;

    public LinkCheckTask(LinkChecker checker, LinkRecord record, String deviceId) {
        this.checker = checker;
        this.record = record;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
    }
}
