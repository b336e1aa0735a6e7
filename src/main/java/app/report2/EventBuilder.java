/*
 * A deferred report event: build turns its stored fields into a ReportBuilder.
 */
package app.report2;

import app.report.ReportBuilder;

import org.json.JSONException;

public interface EventBuilder {
    ReportBuilder build() throws JSONException;
}
