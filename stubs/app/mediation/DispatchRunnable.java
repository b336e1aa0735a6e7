// Stand-in for app.mediation.DispatchRunnable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.mediation;

public class DispatchRunnable implements Runnable {
    @Override
    public void run() { }
    public DispatchRunnable(Object a0, Object a1, Object a2, Object a3) {}
}
