// Stand-in for measurement.actions.ArrowAnimationListener, a Firebase Analytics (app measurement) service internal that no served package holds; no event leaves the device.
package measurement.actions;

public class ArrowAnimationListener {
    public ActionReceiver receiver;
}
