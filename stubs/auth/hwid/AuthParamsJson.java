// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the sign-in request sent to the HUAWEI ID activity as JSON.
package auth.hwid;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthParamsJson {
    public HuaweiIdAuthParams params;

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("signInType", params == null ? null : params.H);
        return json.toString();
    }
}
