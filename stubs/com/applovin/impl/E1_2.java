// Stand-in for com.applovin.impl.E1_2, an AppLovin SDK internal (shrunk name): a mediated ad's and the SDK's settings object; no ad response or server setting is loaded, so the stores start empty; only the members the bundled code calls.
package com.applovin.impl;
import android.os.Bundle;

public class E1_2 {
    public final java.util.concurrent.atomic.AtomicBoolean L = new java.util.concurrent.atomic.AtomicBoolean();
    public Object Q() { return null; }
    public E1_2 A;
    public boolean O(Object a0) { return false; }
    public f6_2 G;
    public final Object C = new Object();
    public final org.json.JSONObject B = new org.json.JSONObject();
    public Object E(Object a0, Object a1) { return null; }
    public Object K(Object a0, Object a1) { return null; }
    public Bundle R() { return new Bundle(); }
    public final Settings j = new Settings();
    public Privacy v() { return new Privacy(); }
    /** A flag of the response; no ad response is loaded in this app, so every flag answers its default. */
    public Boolean D(String key, Boolean defaultValue) { return defaultValue != null && defaultValue; }

    /** The SDK's server settings: none is loaded. */
    public static class Settings {
        private final java.util.Map<String, Object> values = new java.util.HashMap<>();
        public java.util.Map<String, Object> B() { return values; }
    }

    /** The privacy settings: no consent string is stored. */
    public static class Privacy {
        public String F;
    }
}
