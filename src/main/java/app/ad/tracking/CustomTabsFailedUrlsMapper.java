/*
 * Turns a settings object, cast to f6_2, into the result of J1_2.F for a failed Custom Tabs
 * navigation. It passes the JSONObject settings.H returns for
 * "custom_tabs_navigation_failed_urls", the request's client code and its SDK core, with null,
 * null and false in the other slots.
 */
package app.ad.tracking;

import ads.core.BaseAd;
import ads.core.SdkCore;

import app.function.ResultMapper;

import com.applovin.impl.J1_2;
import com.applovin.impl.f6_2;

import org.json.JSONObject;

public final class CustomTabsFailedUrlsMapper implements ResultMapper {

    public final AdRequest adRequest;

    public CustomTabsFailedUrlsMapper(AdRequest adRequest) {

        this.adRequest = adRequest;
    }

    @Override // app.function.ResultMapper
    public final Object apply(Object input) {
        f6_2 settings = (f6_2)input;
        BaseAd adRequest = this.adRequest;
        // Throws NullPointerException at once when the request is null.
        adRequest.getClass();
        JSONObject urls = settings.H("custom_tabs_navigation_failed_urls", new JSONObject());
        final String client_id = adRequest.getClientCode();
        SdkCore sdk = adRequest.sdk;
        return J1_2.F(urls, client_id, null, null, false, sdk);
    }
}
