// Stand-in for ReportRecord, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package report;

public class ReportRecord {
    public ReportRecord() {}
    public void fromJson(org.json.JSONObject a0) {}
}
