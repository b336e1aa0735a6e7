/*
 * Keeps the given request body. When the body has a device_info object, requests the advertising
 * id, writes a gaid entry into device_info and puts it back. Any JSONException is ignored.
 */
package remoteapi;

import app.ads2.AdsRuntime;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo2 {
    public final JSONObject json;

    public DeviceInfo2(JSONObject body) {
        this.json = body;
        JSONObject deviceInfo = body.optJSONObject("device_info");
        if (deviceInfo == null) return;
        try {
            AdsRuntime.getInstance().getClass();
            AdsRuntime.requestAdvertisingId();
            deviceInfo.put("gaid", "");
            body.put("device_info", deviceInfo);
        } catch (JSONException ignored) {
        }
    }
}
