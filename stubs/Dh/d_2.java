// Stand-in for the SignalR Java client (renamed by the shrinker; not served): a handler of a hub method with one argument.
package Dh;

public interface d_2 {
    void invoke(Object value);
}
