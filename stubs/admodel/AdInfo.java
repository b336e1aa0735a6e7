// Stand-in for a renamed Pangle ad model, used by app/util3/AppUtils.kt.
package admodel;

public class AdInfo extends TrackingSession {
    public String foregroundBase64;
    public Template template;
}
