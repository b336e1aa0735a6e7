package app.prayer.ui;

/**
 * When run, attaches the host's feed adapter to its recycler.
 */
public final class RecyclerSetupRunnable implements Runnable {
    public final VakitFragment host;

    public RecyclerSetupRunnable(VakitFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.recycler.setAdapter(host.notifier);
    }
}
