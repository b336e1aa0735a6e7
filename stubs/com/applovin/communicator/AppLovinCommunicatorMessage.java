// Stand-in for com.applovin.communicator.AppLovinCommunicatorMessage as app/messaging/MessagingServiceImpl calls it
// (D: whether the message is kept in the per-action history). No AppLovin message ever reaches a network.
package com.applovin.communicator;

import com.applovin.impl.communicator.CommunicatorMessageImpl;

public class AppLovinCommunicatorMessage extends CommunicatorMessageImpl {
    public final boolean D;

    public AppLovinCommunicatorMessage(String action, boolean keepInHistory) {
        super(action);
        this.D = keepInHistory;
    }
}
