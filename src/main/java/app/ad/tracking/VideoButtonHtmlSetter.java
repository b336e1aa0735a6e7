/*
 * Writes the HTML given at construction into the JSONObject that settings.H returns for
 * "video_button_properties" (given null as second argument), under the key "video_button_html",
 * through JsonUtils.putString.
 */
package app.ad.tracking;

import app.callback.ListenerCallback;
import app.json3.JsonUtils;

import com.applovin.impl.f6_2;

import org.json.JSONObject;

public final class VideoButtonHtmlSetter implements ListenerCallback {

    public final String buttonHtml;

    public VideoButtonHtmlSetter(String html) {

        this.buttonHtml = html;
    }

    @Override // app.callback.ListenerCallback
    public final void accept(Object input) {
        f6_2 setting = (f6_2)input;
        JSONObject props = setting.H("video_button_properties", null);
        JsonUtils.putString(props, "video_button_html", this.buttonHtml);
    }
}
