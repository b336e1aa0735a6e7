/*
 * Parses a JSON array of OMID verification script resources into a list with one
 * VerificationScript for each entry that parses. Each entry needs a url that URL accepts. The
 * vendor key and parameters are kept only when both are non-empty; otherwise the script carries
 * just its URL. Entries that throw are logged and dropped, and the loop moves on to the next one.
 */
package app.ad.tracking;

import ads.core.BaseAd;
import ads.core.Logger2;
import ads.core.SdkCore;

import app.backup.SdkUtils;
import app.function.ResultMapper;
import app.json3.JsonUtils;
import app.omid.VerificationScript;
import app.text.StringHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VerificationScriptParser implements ResultMapper {

    public final AdRequest adRequest;

    public VerificationScriptParser(AdRequest adRequest) {

        this.adRequest = adRequest;
    }

    @Override // app.function.ResultMapper
    public final Object apply(Object input) {
        JSONArray array = (JSONArray)input;
        BaseAd adRequest = this.adRequest;
        adRequest.getClass();
        // A null array gives Collections.emptyList(), which is immutable, while any non-null
        // array, even an empty one, gives a new ArrayList.
        if(array != null) {
            ArrayList list = new ArrayList();
            for(int i = 0; i < array.length(); ++i) {
                JSONObject item = JsonUtils.optJsonObjectAt(array, i, null);
                try {
                    // A url string that URL cannot parse throws here; the catch below logs it,
                    // when the SDK log level allows, and the entry is skipped.
                    URL resource_url = new URL(JsonUtils.optString(item, "url", null));
                    String vendor_key = JsonUtils.optString(item, "vendor_key", null);
                    String verification_params = JsonUtils.optString(item, "parameters", null);
                    boolean hasVendorKey = StringHelper.isNotEmpty(vendor_key);
                    // Both strings must be non-empty, so a vendor key without parameters, or
                    // parameters without a key, falls to the URL-only script below.
                    if(hasVendorKey && StringHelper.isNotEmpty(verification_params)) {
                        SdkUtils.checkNotEmpty(vendor_key, "VendorKey is null or empty");
                        SdkUtils.checkNotEmpty(verification_params, "VerificationParameters is null or empty");
                        VerificationScript verification_script = new VerificationScript(vendor_key, resource_url, verification_params);
                        list.add(verification_script);
                    }
                    else {
                        list.add(new VerificationScript(((String)null), resource_url, ((String)null)));
                    }
                }
                catch(Throwable throwable) {
                    SdkCore sdk = adRequest.sdk;
                    sdk.getClass();
                    Logger2 logger2 = sdk.logger;
                    if(Logger2.isLoggable(SdkCore.logLevel)) {
                        logger2.getClass();
                        Logger2.log("DirectAd", "Failed to parse OMID verification script resource", throwable);
                    }
                }
            }
            return list;
        }
        return Collections.emptyList();
    }
}
