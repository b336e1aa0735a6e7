// Stand-in for EventSource, the origin of an analytics event of the Pangle (ByteDance) ad SDK (renamed); the bundled code only stores it. No event reaches a network.
package app.event;

public interface EventSource {
}
