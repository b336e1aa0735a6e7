// Stand-in for app.mediation.DestroyCallback, an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds: the task that destroys an
// adapter once its signal is collected. No adapter is loaded in this app, so there is nothing to destroy.
package app.mediation;

public final class DestroyCallback implements Runnable {
    public final AdapterWrapper2 adapterWrapper;

    public DestroyCallback(AdapterWrapper2 adapterWrapper) {
        this.adapterWrapper = adapterWrapper;
    }

    @Override
    public void run() {
    }
}
