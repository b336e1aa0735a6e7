/*
 * Adapts a MenuItemClickListener to Runnable, so running it calls the listener's execute method.
 */
package app.network;

public final class DelegatingRunnable implements Runnable {

    public final MenuItemClickListener listener;

    public DelegatingRunnable(MenuItemClickListener menuItemClickListener) {
        this.listener = menuItemClickListener;
    }

    @Override
    public final void run() {
        this.listener.execute();
    }
}
