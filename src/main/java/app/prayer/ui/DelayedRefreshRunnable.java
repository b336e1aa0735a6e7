package app.prayer.ui;

/**
 * Runs once the resumed pages are laid out: turns the dial needle (page 0) or moves the day-page
 * marker (page 2) to the current time instead of waiting for the next full minute.
 */
public final class DelayedRefreshRunnable implements Runnable {
    public final VakitFragment host;

    public DelayedRefreshRunnable(VakitFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            host.rotateIndicator();
            host.moveIndicator();
        } catch (Exception ignored) {
        }
    }
}
