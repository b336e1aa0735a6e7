/*
 * Builds an ipv6_req report whose status text comes from the numeric state. It adds error details
 * for failures and the URL when one is given.
 */
package app.report2;

import android.text.TextUtils;

import app.report.ReportBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class Ipv6StatusEvent implements EventBuilder {

    public final int state;
    public final int errorCode;
    public final String errorMsg;
    public final String url;

    public Ipv6StatusEvent(int state, int errorCode, String msg, String url) {
        this.state = state;
        this.errorCode = errorCode;
        errorMsg = msg;
        this.url = url;
    }

    @Override
    public ReportBuilder build() throws JSONException {
        JSONObject payload = new JSONObject();
        String status;
        // State 1 maps to success and -1 to fail with error_code and error_msg; any other value,
        // such as 0, maps to start.
        switch (state) {
            case 1:
                status = "success";
                break;
            case -1:
                status = "fail";
                payload.put("error_code", errorCode);
                payload.put("error_msg", errorMsg);
                break;
            default:
                status = "start";
                break;
        }
        // A null or empty URL is left out of the payload rather than written as an empty value.
        if (!TextUtils.isEmpty(url)) {
            payload.put("url", url);
        }
        payload.put("status", status);
        ReportBuilder eb = ReportBuilder.create();
        eb.name = "ipv6_req";
        eb.payload = payload.toString();
        return eb;
    }
}
