// Stand-in for app.crypto.LinkResultEvent, the "track_link_result" event of the bundled Pangle (ByteDance) ad SDK (renamed; no served package holds it). No report reaches a network.
package app.crypto;

import app.link.LinkRecord;
import app.report.ReportBuilder;
import app.report2.EventBuilder;

public class LinkResultEvent implements EventBuilder {
    public final boolean success;
    public final LinkRecord record;

    public LinkResultEvent(boolean success, LinkRecord record) {
        this.success = success;
        this.record = record;
    }

    @Override
    public ReportBuilder build() {
        ReportBuilder builder = ReportBuilder.create();
        builder.name = "track_link_result";
        return builder;
    }
}
