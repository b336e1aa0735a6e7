// Stand-in for t1_2, an AppLovin SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.applovin.impl;

public class t1_2 {
    public t1_2() {}
    public t1_2(org.json.JSONObject a0) {}
}
