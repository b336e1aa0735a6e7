// Stand-in for TrackingSessionImpl, the ad session of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code reads. No ad or report reaches a network.
package app.session;

import app.media.VideoInfo;

public class TrackingSessionImpl extends TrackingSession {
    public VideoInfo videoInfo;
    public app.playback.control.VastVideo vastVideo;
    public boolean timeoutEnabled;
    public app.timeout.TimeoutHolder timeoutHolder;
    public java.util.ArrayList<String> trackingUrls;
    public String campaignId;
    public int creativeType;
}
