// Stand-in for the SignalR Java client (renamed by the shrinker; not served): the running connection, with its id.
package Dh;

public final class N_2 {
    public final String L;

    public N_2(String id) {
        this.L = id;
    }
}
