// Stand-in for f6_2, an AppLovin SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.applovin.impl;

public class f6_2 {
    public f6_2() {}
    public org.json.JSONObject H(String a0, Object a1) { return null; }
    public org.json.JSONArray F(String key, org.json.JSONArray fallback) { return fallback; }
    private final java.util.Map<String, Object> values = new java.util.HashMap<>();
    public void C(String key, Object value) { values.put(key, value); }
    public boolean I(String key) { return values.containsKey(key); }
}
