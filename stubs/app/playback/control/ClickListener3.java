// Stand-in for ClickListener3, the OMID verification script resource (vendor, script URL, parameters) of the ad SDK's VAST model (renamed).
package app.playback.control;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public final class ClickListener3 {
    public final URL javascriptResourceUrl;
    public final String vendorKey;
    public final String verificationParameters;
    public final String verificationNotExecuted;

    /** Throws for a script URL that is not a valid URL. */
    public ClickListener3(String javascriptResourceUrl, String vendorKey, String verificationParameters, String verificationNotExecuted) throws MalformedURLException {
        this.javascriptResourceUrl = new URL(javascriptResourceUrl);
        this.vendorKey = vendorKey;
        this.verificationParameters = verificationParameters;
        this.verificationNotExecuted = verificationNotExecuted;
    }

    public static ClickListener3 fromJson(JSONObject json) throws MalformedURLException {
        return new ClickListener3(json.optString("javascriptResourceUrl"), json.optString("vendorKey", null),
                json.optString("verificationParameters", null), json.optString("verificationNotExecuted", null));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClickListener3)) {
            return false;
        }
        ClickListener3 other = (ClickListener3) o;
        return javascriptResourceUrl.toString().equals(other.javascriptResourceUrl.toString()) && String.valueOf(vendorKey).equals(String.valueOf(other.vendorKey));
    }

    @Override
    public int hashCode() {
        return javascriptResourceUrl.toString().hashCode() * 31 + String.valueOf(vendorKey).hashCode();
    }
}
