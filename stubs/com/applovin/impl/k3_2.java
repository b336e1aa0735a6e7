// Stand-in for com.applovin.impl.k3_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// The answer of the SDK's settings fetch.
package com.applovin.impl;

import org.json.JSONObject;

public interface k3_2 {
    void A(JSONObject response);
}
