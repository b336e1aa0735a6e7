// Stand-in for EventBus, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class EventBus {
    public EventBus() {}
    public void post(Object a0) {}
}
