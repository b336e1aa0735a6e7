/*
 * When the network changes to any type other than 0 and tracking requests are queued, this resends
 * them.
 */
package tracking;

import app.util3.NetworkStateListener;

public final class ConnectivityFlushListener implements NetworkStateListener {

    @Override
    public final void onNetworkChanged(int type) {
        if (0 != type && TrackingItem.pending.size() > 0) {
            TrackingItem.flushPending();
        }
    }
}
