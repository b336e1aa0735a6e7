// Stand-in for ArrowAnimationListener, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package model;

public class ArrowAnimationListener extends model.TrackingSession {
    public int interactionType;
    public int orientation;
    public String geckoId;
    public String webTitle;
    public String adId;
    public String logExtra;
    public model.DismissListener icon;
    public app.playback.control.VastVideo vastVideo;
    public String targetUrl;
    public deeplink.DeeplinkInfo deeplinkInfo;
    public int targetType;
    public int slotType;
    public ArrowAnimationListener() {}
}
