// Stand-in for the SignalR Java client (renamed by the shrinker; not served): the transports a connection may use.
package Dh;

public enum r0_2 {
    ALL
}
