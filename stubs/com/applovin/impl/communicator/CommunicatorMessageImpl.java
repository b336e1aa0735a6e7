// Stand-in for com.applovin.impl.communicator.CommunicatorMessageImpl, an AppLovin SDK internal that app/messaging
// dispatches (AppLovin's SDK isn't used here; its communicator members are called under shrunk names). A plain message
// with the action it was made for.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
    public final String action;

    public CommunicatorMessageImpl(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
