/*
 * Builds a general_label report with start time, end time and a start_type in the payload, and
 * with the label id attached as a string.
 */
package app.report2;

import ads.util.DebugFlags;

import app.report.ReportBuilder;

import org.json.JSONObject;

public final class GeneralLabelEvent implements EventBuilder {
    public final long startTime;
    public final long endTime;
    public final long labelId;

    public GeneralLabelEvent(long startTime, long endTime, long labelId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.labelId = labelId;
    }

    @Override
    public ReportBuilder build() {
        // start_type is 0 while DebugFlags.debug is set and 1 otherwise, read when build runs
        // rather than when the event is created.
        int startType = DebugFlags.debug.get() ? 0 : 1;
        JSONObject payload = new JSONObject();
        try {
            payload.put("starttime", startTime);
            payload.put("endtime", endTime);
            payload.put("start_type", startType);
        } catch (Throwable ignored) {}
        ReportBuilder eb = ReportBuilder.create();
        eb.name = "general_label";
        eb.labelId = String.valueOf(labelId);
        eb.payload = payload.toString();
        return eb;
    }
}
