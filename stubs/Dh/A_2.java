// Stand-in for the SignalR Java client (renamed by the shrinker; not served): wraps a handler so that the connection calls it with the arguments a hub message carries.
package Dh;

public final class A_2 {
    public final d_2 handler;

    public A_2(d_2 handler) {
        this.handler = handler;
    }
}
