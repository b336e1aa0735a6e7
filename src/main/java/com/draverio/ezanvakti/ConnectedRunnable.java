package com.draverio.ezanvakti;

/**
 * Notes on txtMain that the hub reported the connection; must run on the UI thread.
 */
public class ConnectedRunnable implements Runnable {
    public final SignalRActivity activity;

    public ConnectedRunnable(SignalRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.txtMain.setText(activity.txtMain.getText() + "\nConnected.");
    }
}
