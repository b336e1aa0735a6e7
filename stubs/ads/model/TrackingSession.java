// Stand-in for ads.model.TrackingSession, a Pangle (ByteDance) ad SDK internal (renamed): an ad's material; only the members the bundled code calls.
package ads.model;

public class TrackingSession {
    public String buttonText;
    public String getButtonText() { return buttonText; }
}
