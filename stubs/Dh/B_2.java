// Stand-in for the SignalR Java client (renamed by the shrinker; not served): wraps a handler so that the connection calls it with the arguments a hub message carries.
package Dh;

public final class B_2 {
    public final events.Action handler;

    public B_2(events.Action handler) {
        this.handler = handler;
    }
}
