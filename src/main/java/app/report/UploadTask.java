/*
 * Runnable that asks a_2.meta for an encoded payload built from its action and parameters, and
 * submits a non-empty payload as a report request. The cached region value decides whether an
 * endpoint exists; any value other than 0 or 1 yields an empty address, and nothing is sent.
 */
package app.report;

import app.sdk.BaseReportRequest;
import app.sdk.ReportRequest;

import app.quran.proto.ValueUtils;

import android.content.Context;
import android.text.TextUtils;

import com.pgl.ssdk.ces.a_2;

import java.util.Map;

import app.util3.ArrayComparator;

public final class UploadTask implements Runnable {
    public String action;
    public Context context;
    public Map params;
    public UploadTask() {}

    @Override
    public final void run() {
        Context context = this.context;
        try {
            // Null or empty output means there is nothing to report.
            byte[] bytes = (byte[]) a_2.meta(222, context, new Object[]{action, params});
            if (bytes != null && bytes.length > 0) {
                int region = ValueUtils.cachedValue;
                // Only regions 0 and 1 have a report endpoint
                if (!TextUtils.isEmpty(region != 0 ? region != 1 ? "" : "https://ssdk-va.pangle.io/ssdk/v2/r"
                        : "https://ssdk-sg.pangle.io/ssdk/v2/r")) {
                    // The request is type 1, subtype 2, with the bytes as payload, and it is sent
                    // through ArrayComparator's submit using its own send task.
                    BaseReportRequest form = new ReportRequest(context);
                    form.type = 1;
                    form.subType = 2;
                    form.payload = bytes;
                    ArrayComparator.submit(form.sendTask);
                }
            }
        } catch (Throwable t) {
            // Reporting is best effort; failures are ignored.
        }
    }
}
