// Stand-in for app.crypto.EventDispatchTask, the log dispatch of the bundled Pangle (ByteDance) ad SDK (renamed; no served package holds it). No report reaches a network.
package app.crypto;

import app.report2.EventBuilder;

public class EventDispatchTask implements Runnable {
    public final EventBuilder builder;

    public EventDispatchTask(EventBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
    }
}
