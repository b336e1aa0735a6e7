// Stand-in for the SignalR Java client (renamed by the shrinker; not served): wraps a handler so that the connection calls it with the arguments a hub message carries.
package Dh;

public final class h0_2 {
    public final callbacks.PairCallback handler;

    public h0_2(callbacks.PairCallback handler) {
        this.handler = handler;
    }
}
