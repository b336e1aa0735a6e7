/*
 * Runs one report upload and then queues a serialized record. It tells the upload listener the
 * send is starting, builds and sends the request chain through NetworkUtil, and turns any
 * Exception into a failure JSON stored in the shared state's result. The listener's onFinish and
 * the callback's onResult run after the send whether it succeeds, fails with an Exception or
 * throws some other error. A ReportRecord is then written to JSON with Gson and added to the
 * context's pending queue while that queue holds fewer than 10 entries.
 */
package report;

import app.json.JsonSupport;
import app.model.ReportRecord;
import app.network.NetworkUtil;
import app.tracking.OmsdkPayload;
import app.upload.UploadConfig;
import app.upload.UploadListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public final class ReportTask implements Runnable {
    public ReportContext context;
    public String reportName;
    public Map headers;

    public final void run() {
        String filePath = this.reportName;
        ReportContext reportContext = this.context;
        ReportState reportPayload = reportContext.state;
        UploadListener callbackState = null;
        // Without a send config there is no listener, so both the start and the finish
        // notifications are skipped.
        UploadConfig sendConfig = reportPayload.sendConfig;
        if (sendConfig != null) {
            callbackState = sendConfig.listener;
            callbackState.onStart(sendConfig, reportPayload.requestInfo, reportPayload.logFiles);
        }
        try {
            // The result is reset before sending so that a value left from an earlier run is not
            // passed to the callback.
            reportPayload.result = new JSONObject();
            NetworkUtil.buildPatchChain(reportContext.dir, reportPayload, reportContext.store, this.headers, filePath).send(filePath);
        } catch (Exception e) {
            try {
                // Failure result: success false, the exception text as msg, and code 2. If
                // building it fails, the empty object set before the send stays as the result.
                JSONObject error = new JSONObject();
                error.put("success", false);
                error.put("msg", e.toString());
                error.put("code", 2);
                reportPayload.result = error;
            } catch (Throwable t) {
            }
        } catch (Throwable th) {
            // For errors that are not Exceptions, the listener is still finished and the result
            // still delivered before the error is rethrown.
            if (callbackState != null) {
                callbackState.onFinish();
            }
            ((OmsdkPayload) reportPayload.callback).onResult(reportPayload.result);
            throw th;
        }
        if (callbackState != null) {
            callbackState.onFinish();
        }

        ReportState finalPayload = reportContext.state;
        ((OmsdkPayload) finalPayload.callback).onResult(finalPayload.result);

        List logFiles = new ArrayList();
        logFiles.addAll(reportContext.state.logFiles);

        // The record is serialized as constructed; nothing from this run is copied into it here.
        ReportRecord wrapper = new ReportRecord();
        String json;
        try {
            Gson gson = JsonSupport.INSTANCE.gson;
            boolean htmlSafe = gson.htmlSafe();
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
                jsonWriter.setSerializeNulls(false);
                TypeAdapter adapter = gson.getAdapter(TypeToken.get(ReportRecord.class));
                // Lenient mode is forced on for the write, HTML escaping follows the Gson instance
                // and null fields are left out. The previous flags are restored in the finally
                // block.
                boolean prevLenient = jsonWriter.isLenient();
                jsonWriter.setLenient(true);
                boolean prevHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(htmlSafe);
                boolean prevSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(false);
                try {
                    adapter.write(jsonWriter, wrapper);
                } catch (IOException e2) {
                    throw new JsonIOException(e2);
                } catch (AssertionError ae) {
                    // Assertion failures are rethrown with a tagged message, and the original is
                    // kept as the cause.
                    AssertionError assertionError = new AssertionError("AssertionError (GSON pangle-v3200): " + ae.getMessage());
                    assertionError.initCause(ae);
                    throw assertionError;
                } finally {
                    jsonWriter.setLenient(prevLenient);
                    jsonWriter.setHtmlSafe(prevHtmlSafe);
                    jsonWriter.setSerializeNulls(prevSerializeNulls);
                }
            } catch (IOException e3) {
                throw new JsonIOException(e3);
            }
            json = stringWriter.toString();
        } catch (Throwable th) {
            // Any serialization failure drops the record, and nothing is queued.
            return;
        }

        // Keep at most 10 pending serialized reports
        LinkedBlockingQueue queue = reportContext.pendingReports;
        try {
            if (queue.size() < 10) {
                queue.add(json);
            }
        } catch (Throwable th) {
        }
    }
}
