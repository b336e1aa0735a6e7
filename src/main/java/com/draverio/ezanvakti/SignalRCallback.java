/*
 * Adapts a two-argument PairCallback to SignalRActivity: both values are cast to String and passed
 * as user and message to showReceivedMessage.
 */
package com.draverio.ezanvakti;

import callbacks.PairCallback;

public final class SignalRCallback implements PairCallback {
    public final SignalRActivity activity;

    public SignalRCallback(SignalRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke(Object user, Object message) {
        // A value that is not a String makes the cast throw ClassCastException.
        activity.showReceivedMessage((String) user, (String) message);
    }
}
