/*
 * Turns a settings object, cast to f6_2, into the result of J1_2.G for one click. Its inputs are
 * the JSONObject that settings.H returns for "click_tracking_urls" (given a new empty JSONObject),
 * a click parameter map built from the stored MotionEvent and the right- and side-click flags, the
 * stored "click_tracking_url" with its macros filled in, the custom data, the debug flag and the
 * SDK core.
 */
package app.ad.tracking;

import ads.core.SdkCore;

import android.view.MotionEvent;

import app.function.ResultMapper;
import app.text.StringHelper;

import com.applovin.impl.J1_2;
import com.applovin.impl.f6_2;

import java.util.HashMap;

import org.json.JSONObject;

public final class ClickTrackingUrlsMapper implements ResultMapper {

    public final AdRequest adRequest;
    public final MotionEvent motionEvent;
    public final boolean rightClickEvent;
    public final boolean sideClickEvent;

    public ClickTrackingUrlsMapper(AdRequest adRequest, MotionEvent motionEvent, boolean rightClick, boolean sideClick) {

        this.adRequest = adRequest;
        this.motionEvent = motionEvent;
        this.rightClickEvent = rightClick;
        this.sideClickEvent = sideClick;
    }

    @Override // app.function.ResultMapper
    public final Object apply(Object input) {
        f6_2 settings = (f6_2)input;
        AdRequest adRequest = this.adRequest;
        adRequest.getClass();
        JSONObject urls = settings.H("click_tracking_urls", new JSONObject());
        MotionEvent motionEvent = this.motionEvent;
        HashMap params = adRequest.buildClickParams(motionEvent, this.rightClickEvent, this.sideClickEvent);
        String tracking_url = adRequest.getString("click_tracking_url", null);
        // A second map is built from the same event and flags only for replaceMacros; when no
        // click_tracking_url is stored, that map goes unused and null is passed on.
        HashMap macroParams = adRequest.buildClickParams(motionEvent, this.rightClickEvent, this.sideClickEvent);
        String trackingUrl = tracking_url != null ? StringHelper.replaceMacros(tracking_url, macroParams) : null;
        final String custom_data = adRequest.getCustomData();
        final boolean is_debug_mode = adRequest.isDebugMode();
        SdkCore sdk = adRequest.sdk;
        return J1_2.G(urls, params, trackingUrl, custom_data, is_debug_mode, sdk);
    }
}
