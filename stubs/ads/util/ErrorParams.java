// Stand-in for ads.util.ErrorParams, an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds: the event parameters that describe
// an error (its code and message), which the mediation code adds its adapter's fields to.
package ads.util;

import ads.api.SignalData;

import app.mediation.AdError;

import java.util.HashMap;

public final class ErrorParams {
    private ErrorParams() {
    }

    public static HashMap<String, Object> buildParams(SignalData error) {
        HashMap<String, Object> params = new HashMap<>();
        if (error instanceof AdError) {
            params.put("error_code", String.valueOf(((AdError) error).errorCode));
            params.put("error_message", ((AdError) error).errorMessage);
        }
        return params;
    }
}
