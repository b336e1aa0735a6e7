// Stand-in for app.model.ReportRecord, the Pangle (ByteDance) ad SDK's queued report record (renamed) that
// report/ReportTask serializes with Gson; the record the task makes carries no fields.
package app.model;

public class ReportRecord {
}
