/*
 * Turns a settings object, cast to f6_2, into the result of J1_2.F for impression tracking. It
 * passes the JSONObject settings.H returns for "imp_urls", the request's client code, its custom
 * data, debug flag and SDK core, with a literal null as the third argument.
 */
package app.ad.tracking;

import ads.core.SdkCore;

import app.function.ResultMapper;

import com.applovin.impl.J1_2;
import com.applovin.impl.f6_2;

import org.json.JSONObject;

public final class ImpressionUrlMapper implements ResultMapper {

    public final AdRequest adRequest;

    public ImpressionUrlMapper(AdRequest adRequest) {

        this.adRequest = adRequest;
    }

    @Override // app.function.ResultMapper
    public final Object apply(Object input) {
        f6_2 settings = (f6_2)input;
        AdRequest adRequest = this.adRequest;
        // Throws NullPointerException before any lookup if the request is null.
        adRequest.getClass();
        JSONObject urls = settings.H("imp_urls", new JSONObject());
        String client = adRequest.getClientCode();
        String custom_data = adRequest.getCustomData();
        boolean is_debug_mode = adRequest.isDebugMode();
        SdkCore sdk = adRequest.sdk;
        return J1_2.F(urls, client, null, custom_data, is_debug_mode, sdk);
    }
}
