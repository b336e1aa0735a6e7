// Stand-in for ReportState, the inputs of one crash/log report of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code reads. No report reaches a network.
package report;

public class ReportState {
    public app.upload.UploadConfig sendConfig;
}
