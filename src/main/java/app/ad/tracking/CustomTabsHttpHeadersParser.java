/*
 * Converts the JSONObject that settings.H returns for "custom_tabs_http_headers" into a string map
 * of HTTP headers for Custom Tabs, using JsonUtils.jsonToStringMap. If that conversion throws
 * JSONException, the error is logged under the "DirectAd" tag when the SDK log level allows it. In
 * that case a new, empty HashMap is returned instead, so a conversion failure still yields a map.
 */
package app.ad.tracking;

import ads.core.BaseAd;
import ads.core.Logger2;
import ads.core.SdkCore;

import app.function.ResultMapper;
import app.json3.JsonUtils;

import com.applovin.impl.f6_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomTabsHttpHeadersParser implements ResultMapper {

    public final AdRequest adRequest;

    public CustomTabsHttpHeadersParser(AdRequest adRequest) {

        this.adRequest = adRequest;
    }

    @Override // app.function.ResultMapper
    public final Object apply(Object input) {
        f6_2 response_settings = (f6_2)input;
        BaseAd adRequest = this.adRequest;
        // Throws NullPointerException before any parsing if the request is null.
        adRequest.getClass();
        try {
            return JsonUtils.jsonToStringMap(response_settings.H("custom_tabs_http_headers", new JSONObject()));
        }
        catch(JSONException ex) {
            SdkCore sdk = adRequest.sdk;
            sdk.getClass();
            Logger2 log = sdk.logger;
            if(Logger2.isLoggable(SdkCore.logLevel)) {
                log.getClass();
                Logger2.log("DirectAd", "Failed to retrieve http headers for Custom Tabs", ex);
            }

            return new HashMap();
        }
    }
}
