// Stand-in for the SignalR Java client (renamed by the shrinker; not served): a handler of a hub method with two arguments.
package callbacks;

public interface PairCallback {
    void invoke(Object first, Object second);
}
