// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the calling app, sent with a sign-in request.
package signin;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfo {
    public String appId, packageName, subAppId;
    public long sdkVersion;

    public String toJson() throws JSONException {
        return new JSONObject().put("appId", appId).put("packageName", packageName).put("subAppId", subAppId)
                .put("sdkVersion", sdkVersion).toString();
    }
}
