/*
 * Data holder for one report upload: app context and key, user and timestamp, callback, report and
 * log files, upload config and version. It has no behavior.
 */
package report;

import android.content.Context;

import app.callback.ReportCallback;
import app.upload.UploadConfig;

import java.io.File;
import java.util.List;

public final class ReportPayload {
    public Context appContext;
    public String appKey;
    public Long timestamp;
    public String userId;
    public ReportCallback callback;
    public List reportFiles;
    public List logFiles;
    public File reportFile;
    public UploadConfig sendConfig;
    public String version;
}
