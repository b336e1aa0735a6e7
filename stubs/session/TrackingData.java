// Stand-in for TrackingData, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package session;

public class TrackingData {
    public TrackingData() {}
    public org.json.JSONObject toJson() { return new org.json.JSONObject(); }
}
