// Stand-in for monitor.BusMonitorConfig, a Pangle (ByteDance) ad SDK internal (renamed): the bus monitor's settings; only the members the bundled code calls.
package monitor;

public interface BusMonitorConfig {
    default void initBusMonitors(java.util.ArrayList a0) {}
    default int getMonitorInterval() { return 0; }
    default int getOnceInterval() { return 0; }
    default int getOnceCount() { return 0; }
    default boolean isMilaViaEnabled() { return false; }
}
