// Stand-in for SessionExtra, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package model;

public class SessionExtra {
    public SessionExtra() {}
    public org.json.JSONObject toJson() { return new org.json.JSONObject(); }
}
