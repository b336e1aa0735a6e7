// Stand-in for the SignalR Java client (renamed by the shrinker; not served): the state of a hub connection.
package Dh;

public enum S_2 {
    DISCONNECTED, CONNECTING, CONNECTED
}
