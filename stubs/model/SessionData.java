// Stand-in for SessionData, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package model;

public class SessionData extends model.TrackingSession {
    public int clickSource;
    public boolean clicked;
    public model.SessionExtra extra;
    public String detail;
    public SessionData() {}
}
