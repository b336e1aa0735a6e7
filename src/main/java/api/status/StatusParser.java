/*
 * Turns a JSON string into a Status and stores it in the inherited status field. A top-level
 * errorCode takes precedence: it is paired with errorMsg, or with an empty string when errorMsg is
 * absent. Otherwise a nested status object supplies statusCode and statusMessage.
 */
package api.status;

import app.region.StatusHolder;

import android.text.TextUtils;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusParser extends StatusHolder {
    public final void parseStatus(String json) throws JSONException {
        // For null or empty input, or JSON with neither errorCode nor a status object, status is
        // left unchanged; malformed JSON throws JSONException to the caller.
        if (!TextUtils.isEmpty(json)) {
            JSONObject object = new JSONObject(json);
            Status status;
            if (object.has("errorCode")) {
                int errorCode = object.optInt("errorCode");
                String errorMessage;
                if (object.has("errorMsg")) {
                    errorMessage = object.optString("errorMsg");
                } else {
                    errorMessage = "";
                }

                status = new Status(errorCode, errorMessage);
                this.status = status;
            } else {
                object = object.optJSONObject("status");
                if (object == null) {
                    return;
                }

                int statusCode = object.optInt("statusCode");
                // Unlike errorMsg above, a missing statusMessage becomes null, not an empty
                // string; {"status":{"statusCode":3}} gives Status(3, null).
                String statusMessage = object.optString("statusMessage", (String) null);
                status = new Status(statusCode, statusMessage);
                this.status = status;
            }
        }

    }
}
