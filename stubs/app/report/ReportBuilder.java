// Stand-in for ReportBuilder, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.report;

public class ReportBuilder {
    public Object method;
    public Object params;
    public String name;
    public String payload;
    public Object code;
    public Object message;
    public Object eventName;
    public Object type;
    public Object labelId;
    public Object adType;
    public Object slotId;
    public Object creativeId;
    public ReportBuilder() {}
    public static app.report.ReportBuilder create() { return new app.report.ReportBuilder(); }
    public static app.report.ReportBuilder obtain() { return new app.report.ReportBuilder(); }
}
