/*
 * Turns a JSON response string into a ResponseHeader and body and passes both to a
 * ResponseCallback. handleResponse reads every header field and the body from one JSON object,
 * records the session ID on the client through a weak reference, then substitutes "{}" for a
 * missing body. A parse failure instead delivers a header built from a fixed code and message,
 * with an empty JSON object as body. Nothing happens when the callback is null.
 */
package hms.client;

import android.text.TextUtils;

import api.ClientResponseCallback;
import json.Logger2;
import log.DebugLog;
import transport.ResponseListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser implements ResponseListener {
    public final ResponseCallback callback;
    /**
     * Weak reference, so the parser does not keep the client alive; the client may already be
     * collected when a response arrives.
     */
    public final WeakReference clientRef;

    public ResponseParser(BaseHmsClient client, ClientResponseCallback callback) {
        this.callback = callback;
        this.clientRef = new WeakReference<>(client);
    }

    // 仅在客户端尚无会话 ID 时记录
    public final void saveSessionId(String sessionId) {
        // Null once the client has been garbage collected, in which case the ID is dropped.
        BaseHmsClient client = (BaseHmsClient) clientRef.get();
        if (client != null && TextUtils.isEmpty(client.sessionId)) {
            client.sessionId = sessionId;
        }
    }

    public final void handleResponse(String response) {
        ResponseCallback cb = callback;
        if (cb != null) {
            ResponseHeader responseHeader = new ResponseHeader();
            ResponseWrapper responseWrapper = new ResponseWrapper(responseHeader);

            try {
                // Malformed input makes the JSONObject constructor throw, which goes to the catch
                // below.
                JSONObject jsonObject = new JSONObject(response);
                responseHeader.statusCode = Logger2.getInt("status_code", jsonObject);
                responseHeader.errorCode = Logger2.getInt("error_code", jsonObject);
                responseHeader.errorReason = Logger2.getString("error_reason", jsonObject);
                responseHeader.srvName = Logger2.getString("srv_name", jsonObject);
                responseHeader.apiName = Logger2.getString("api_name", jsonObject);
                responseHeader.appId = Logger2.getString("app_id", jsonObject);
                String key = "pkg_name";
                responseHeader.pkgName = Logger2.getString(key, jsonObject);
                responseHeader.sessionId = Logger2.getString("session_id", jsonObject);
                responseHeader.transactionId = Logger2.getString("transaction_id", jsonObject);
                responseHeader.resolution = Logger2.getString("resolution", jsonObject);
                responseWrapper.body = Logger2.getString("body", jsonObject);
            } catch (JSONException jsonException) {
                DebugLog.e("ResponseWrap", "fromJson failed: " + jsonException.getMessage());
                // The callback still runs on failure, then the method returns, so no session ID is
                // saved and nothing is logged as received.
                cb.onResponse(new ResponseHeader(907135000, "response header json error"), new JSONObject().toString());
                return;
            }

            DebugLog.i("HmsClient", "receive msg " + responseWrapper);
            // Runs only after a successful parse; once the client holds a non-empty ID, IDs from
            // later responses are ignored.
            saveSessionId(responseHeader.sessionId);
            // A null or empty body becomes "{}", so on this path the callback never receives an
            // empty body.
            if (TextUtils.isEmpty(responseWrapper.body)) {
                responseWrapper.body = new JSONObject().toString();
            }

            // Header and body come from the same JSON object, e.g. {"status_code":0,"body":"{}"}
            // yields status code 0 and body "{}".
            cb.onResponse(responseHeader, responseWrapper.body);
        }
    }
}
