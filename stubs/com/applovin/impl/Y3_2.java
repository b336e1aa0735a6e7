// Stand-in for com.applovin.impl.Y3_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// B lists the installed mediation adapters.
package com.applovin.impl;

import org.json.JSONArray;

public class Y3_2 {
    /** No mediation adapter is bundled in this app, so the list is empty. */
    public static JSONArray B(Object sdk) { return new JSONArray(); }
}
