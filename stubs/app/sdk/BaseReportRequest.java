// Stand-in for app.sdk.BaseReportRequest, the Pangle report request that app/report/UploadTask fills (renamed by the
// shrinker): the report's type, sub-type and payload, and the task that would send it. No report reaches a network: see
// ReportRequest.
package app.sdk;

public abstract class BaseReportRequest {
    public int type;
    public int subType;
    public byte[] payload;
    public Runnable sendTask;
}
