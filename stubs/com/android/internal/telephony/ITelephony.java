// Stand-in for the platform's hidden telephony binder interface (com.android.internal.telephony.ITelephony),
// which no SDK jar exposes; CallStateReceiver reaches it by reflection and calls endCall() only.
package com.android.internal.telephony;

public interface ITelephony {
    boolean endCall();
}
