// Stand-in for VerificationScriptResource, the OMID verification script resource (vendor, script URL, parameters) of the ad SDK's VAST model (renamed).
package app.playback.control;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public final class VerificationScriptResource {
    public final URL javascriptResourceUrl;
    public final String vendorKey;
    public final String verificationParameters;
    public final String verificationNotExecuted;

    /** Throws for a script URL that is not a valid URL. */
    public VerificationScriptResource(String javascriptResourceUrl, String vendorKey, String verificationParameters, String verificationNotExecuted) throws MalformedURLException {
        this.javascriptResourceUrl = new URL(javascriptResourceUrl);
        this.vendorKey = vendorKey;
        this.verificationParameters = verificationParameters;
        this.verificationNotExecuted = verificationNotExecuted;
    }

    public static VerificationScriptResource fromJson(JSONObject json) throws MalformedURLException {
        return new VerificationScriptResource(json.optString("javascriptResourceUrl"), json.optString("vendorKey", null),
                json.optString("verificationParameters", null), json.optString("verificationNotExecuted", null));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VerificationScriptResource)) {
            return false;
        }
        VerificationScriptResource other = (VerificationScriptResource) o;
        return javascriptResourceUrl.toString().equals(other.javascriptResourceUrl.toString()) && String.valueOf(vendorKey).equals(String.valueOf(other.vendorKey));
    }

    @Override
    public int hashCode() {
        return javascriptResourceUrl.toString().hashCode() * 31 + String.valueOf(vendorKey).hashCode();
    }
}
