/*
 * Turns a settings object, cast to f6_2, into the result of J1_2.F for video-end tracking. It
 * passes the JSONObject settings.H returns for "video_end_urls", the client code, and the stored
 * "video_end_url" with its client-code placeholder filled in.
 */
package app.ad.tracking;

import ads.core.BaseAd;
import ads.core.SdkCore;

import app.function.ResultMapper;

import com.applovin.impl.J1_2;
import com.applovin.impl.X1_2;
import com.applovin.impl.f6_2;

import org.json.JSONObject;

public final class VideoEndUrlsMapper implements ResultMapper {

    public final AdRequest adRequest;

    public VideoEndUrlsMapper(X1_2 adRequest) {

        this.adRequest = adRequest;
    }

    @Override // app.function.ResultMapper
    public final Object apply(Object input) {
        f6_2 settings = (f6_2)input;
        BaseAd adRequest = this.adRequest;
        adRequest.getClass();
        JSONObject urls = settings.H("video_end_urls", new JSONObject());
        String client = adRequest.getClientCode();
        String string = adRequest.getString("video_end_url", null);
        // An absent video_end_url passes null on; otherwise String.replace fills every "{CLCODE}",
        // e.g. "x{CLCODE}y{CLCODE}" with code "7" gives "x7y7".
        String endUrl = string != null ? string.replace("{CLCODE}", adRequest.getClientCode()) : null;
        SdkCore sdk = adRequest.sdk;
        return J1_2.F(urls, client, endUrl, null, false, sdk);
    }
}
