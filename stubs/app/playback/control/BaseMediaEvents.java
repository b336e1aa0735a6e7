// Stand-in for BaseMediaEvents, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package app.playback.control;

public class BaseMediaEvents {
    public boolean enabled;
    public rd.D_2 fullscreenState;
    public BaseMediaEvents() {}
    public BaseMediaEvents(qd.L_2 a0, qd.A_2 a1, android.view.View a2) {}
    public void trackEvent(int a0) {}
    public void onVolumeChanged(boolean a0) {}
    public void onFullscreenChanged(boolean a0, float a1) {}
    public void notifyStart(float a0, boolean a1) {}
    public void dispatchEvent(int a0) {}
    public boolean paused;
    public void setPaused(boolean paused) { this.paused = paused; }
    public void dispatch(int a0) { dispatchEvent(a0); }
}
