// Stand-in for measurement.actions.DelayedRefreshRunnable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package measurement.actions;

public class DelayedRefreshRunnable {
}
