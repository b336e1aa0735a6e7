// Stand-in for app.context.ContextHolder, a Pangle (ByteDance) ad SDK internal (renamed): a holder of a context an update adapter may take; only the members the bundled code calls.
package app.context;

public class ContextHolder {
}
