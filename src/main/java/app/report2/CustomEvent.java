/*
 * Wraps a caller-chosen event name and JSON payload. The payload is serialized only when build
 * runs, so changes made to it before then are included.
 */
package app.report2;

import app.report.ReportBuilder;

import org.json.JSONObject;

public final class CustomEvent implements EventBuilder {
    public final String name;
    public final JSONObject payload;

    public CustomEvent(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }

    @Override
    public ReportBuilder build() {
        ReportBuilder eb = ReportBuilder.create();
        eb.name = name;
        eb.payload = payload.toString();
        return eb;
    }
}
