// Stand-in for ReportState, the inputs of one crash/log report of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code reads. No report reaches a network.
package report;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReportState {
    public app.upload.UploadConfig sendConfig;
    // What the report is about, handed unchanged to the upload listener.
    public Object requestInfo;
    public final List logFiles = new ArrayList();
    // The outcome of the last send, handed to the callback.
    public JSONObject result;
    public Object callback;
}
