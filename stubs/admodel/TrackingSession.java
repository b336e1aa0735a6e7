// Stand-in for a renamed Pangle ad tracking session, used by app/util3/AppUtils.kt.
package admodel;

public class TrackingSession {
    public Template secondaryTemplate;
    public String creativeId = "";

    public String getCreativeId() { return creativeId; }

    /** A render template. */
    public static class Template {
        public String templateId;
        public boolean v3Engine;

        public boolean usesV3Engine() { return v3Engine; }
    }
}
