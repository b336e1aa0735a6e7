// Stand-in for y0.DelayedRefreshRunnable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package y0;

public class DelayedRefreshRunnable {
}
