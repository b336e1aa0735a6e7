// Stand-in for W_2, an AppLovin SDK internal (shrunk name): the web view settings read from an ad's JSON; no ad is loaded; only the members the bundled code calls.
package com.applovin.impl.adview;

public class W_2 {
    public final org.json.JSONObject settings;

    public W_2(org.json.JSONObject settings) {
        this.settings = settings;
    }
}
