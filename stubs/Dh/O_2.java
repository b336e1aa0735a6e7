// Stand-in for the SignalR Java client (renamed by the shrinker; not served): the connection's state behind its lock.
package Dh;

import java.util.concurrent.locks.ReentrantLock;

public final class O_2 {
    public final ReentrantLock lock = new ReentrantLock();
    public S_2 D = S_2.DISCONNECTED;
    public N_2 connection;

    /** The running connection; with check, null unless the state is CONNECTED. */
    public N_2 C(boolean check) {
        return check && D != S_2.CONNECTED ? null : connection;
    }

    public void D() {
        lock.lock();
    }

    public void E() {
        lock.unlock();
    }
}
