package com.draverio.ezanvakti;

/**
 * Appends one hub message to txtMain; must run on the UI thread.
 */
public class PullRequestRunnable implements Runnable {
    public final SignalRActivity activity;
    public final String message;

    public PullRequestRunnable(SignalRActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.txtMain.setText(activity.txtMain.getText() + "\nPull request opened: " + message);
    }
}
