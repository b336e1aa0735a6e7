// Stand-in for f6_2, an AppLovin SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.applovin.impl;

public class f6_2 {
    public f6_2() {}
    public org.json.JSONObject H(String a0, Object a1) { return null; }
    public org.json.JSONArray F(String key, org.json.JSONArray fallback) { return fallback; }
}
