// Stand-in for WatchdogThread, an Okio AsyncTimeout internal (bundled copy, renamed); only the members the bundled code calls.
package app.timeout;

public class WatchdogThread extends Thread {
    public WatchdogThread() {}
    public WatchdogThread(String a0) { super(a0); }
}
