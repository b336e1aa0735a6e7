// Stand-in for OmsdkPayload, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.tracking;

public class OmsdkPayload implements app.report2.EventBuilder {
    public java.util.HashMap params;
    public OmsdkPayload() {}
    public OmsdkPayload(java.util.HashMap a0) { this.params = a0; }
    // As report/ReportTask's callback: no report is sent here, so its result is not kept.
    public void onResult(org.json.JSONObject result) {}
    public app.report.ReportBuilder build() { app.report.ReportBuilder b = app.report.ReportBuilder.create(); b.name = "OMSDK"; b.payload = new org.json.JSONObject(params).toString(); return b; }
}
