// Stand-in for ads.core.AdRequestManager, an internal of a bundled ad SDK (renamed) that no served package holds:
// builds the parameters and body of a postback (t3_2); the app creates none, so no postback is made.
package ads.core;

import com.applovin.impl.t3_2;

import java.util.HashMap;
import java.util.Map;

public class AdRequestManager {
    public final SdkCore sdk;

    public AdRequestManager(SdkCore sdk) {
        this.sdk = sdk;
    }

    /** The request's own parameters. */
    public HashMap createParams(t3_2 request, boolean includeHeaders) {
        HashMap params = new HashMap(request.B);
        if (includeHeaders) params.putAll(request.C);
        return params;
    }

    /** The request's body with the extras added. */
    public Map createBody(t3_2 request, Map extras) {
        HashMap body = new HashMap(request.D);
        if (extras != null) body.putAll(extras);
        return body;
    }
}
