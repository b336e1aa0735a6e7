/*
 * Runnable that appends one received-message line to SignalRActivity's txtMain. It reads the
 * current text and writes it back, so showReceivedMessage posts it to the UI thread.
 */
package com.draverio.ezanvakti;

import Dh.N_2;

public class MessageReceivedUpdater implements Runnable {
    public final SignalRActivity activity;

    public final String message;

    public MessageReceivedUpdater(SignalRActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {

        CharSequence current = activity.txtMain.getText();
        // The mId suffix is the L field of the value from C(true), or the text null when that
        // value is null.
        N_2 myCon = activity.hubConnection.P.C(true);
        activity.txtMain.setText(current +
                        "\nMessage received: " + message + " mId=" + (myCon != null ? myCon.L : null)
        );

    }
}
