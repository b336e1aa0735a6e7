// Stand-in for the SignalR Java client (renamed by the shrinker; not served): a handler of a hub method without arguments.
package events;

public interface Action {
    void invoke();
}
