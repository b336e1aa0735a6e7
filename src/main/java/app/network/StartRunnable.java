/*
 * Starts the listener's request chain when the network is connected, records the attempt time and
 * uses the running flag so that only one chain runs at once. It prepares the listener, marks it
 * started and requests index 0 when there are items. With no items, or when getItems throws, it
 * clears the flag so a later run can start again.
 */
package app.network;

import app.template.AppUtils;

public final class StartRunnable implements Runnable {

    public final MenuItemClickListener listener;

    public StartRunnable(MenuItemClickListener menuItemClickListener) {
        this.listener = menuItemClickListener;
    }

    @Override
    public final void run() {
         boolean nExists = AppUtils.isNetworkConnected(this.listener.context);
        if (nExists) {
            MenuItemClickListener menuItemClickListener = this.listener;
            menuItemClickListener.lastAttemptTime = System.currentTimeMillis();
            // The attempt time is updated even when another chain is already running and this run
            // returns.
            if (!menuItemClickListener.running.compareAndSet(false, true)) {
                return;
            }
            menuItemClickListener.prepare();
            MenuItemClickListener menuItemClickListener2 = this.listener;
            menuItemClickListener2.started = true;
            if (nExists) {
                try {
                    if (menuItemClickListener2.getItems().length != 0) {

                        this.listener.request(0);
                        return;
                    }
                    // With no items there is nothing to request, so the flag is released at once.
                    this.listener.running.set(false);
                } catch (Exception e2) {
                    // Releases the flag if getItems throws, so the listener is not left marked as
                    // running forever.
                    this.listener.running.set(false);
                    return;
                }
            } else {
                menuItemClickListener2.handler.sendEmptyMessage(102);
            }
        }
    }
}
