// Stand-in for app.consent.ConsentWrapper, a UMP consent SDK internal (shrunk name): an executor the consent SDK's work is handed to; only the members the bundled code calls.
package app.consent;

public class ConsentWrapper {
    public final java.util.concurrent.Executor executor;
    public ConsentWrapper(java.util.concurrent.Executor executor) { this.executor = executor; }
}
