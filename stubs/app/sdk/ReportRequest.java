// Stand-in for app.sdk.ReportRequest, the Pangle report request made for a context (renamed by the shrinker). Its send
// task sends nothing: no report ever reaches a network.
package app.sdk;

import android.content.Context;

public class ReportRequest extends BaseReportRequest {
    public ReportRequest(Context context) {
        sendTask = () -> { };
    }
}
