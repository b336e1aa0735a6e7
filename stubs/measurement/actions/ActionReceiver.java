// Stand-in for measurement.actions.ActionReceiver, a Firebase Analytics (app measurement) service internal that no served package holds; no event leaves the device.
package measurement.actions;

public class ActionReceiver {
    /** The measurement service binder; null while no service is bound, which is always here. */
    public Object serviceBinder;
}
