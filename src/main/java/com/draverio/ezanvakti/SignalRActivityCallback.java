/*
 * An Action whose invoke calls postConnectedStatus on the SignalRActivity given at construction.
 */
package com.draverio.ezanvakti;

import events.Action;

public final class SignalRActivityCallback implements Action {

    public final SignalRActivity activity;

    public SignalRActivityCallback(SignalRActivity activity){
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        activity.postConnectedStatus();
    }
}
