/*
 * Adapts an already built ReportBuilder to EventBuilder; build returns that same instance on every
 * call.
 */
package app.report2;

import app.report.ReportBuilder;

public final class PrebuiltEvent implements EventBuilder {
    public final ReportBuilder event;

    public PrebuiltEvent(ReportBuilder event) {
        this.event = event;
    }

    @Override
    public ReportBuilder build() {
        return event;
    }
}
