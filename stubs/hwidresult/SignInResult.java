// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the result the HUAWEI ID activity returns as JSON.
package hwidresult;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInResult {
    public Status status;
    public AuthHuaweiId account;

    public void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        status = new Status(object.optInt("statusCode", 8), object.optString("statusMessage", null));
        JSONObject id = object.optJSONObject("signInHuaweiId");
        if (id != null) {
            account = new AuthHuaweiId();
            account.T_3 = id.optString("openId", null);
            account.A = id.optString("unionId", null);
            account.F = id.optString("email", null);
            account.E = id.optString("displayName", null);
            account.P = id.optString("photoUriString", null);
        }
    }
}
