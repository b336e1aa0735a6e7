// Stand-in for cipher.DelayedRefreshRunnable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package cipher;

public class DelayedRefreshRunnable {
    public DelayedRefreshRunnable(Object a0) {}
    public static DelayedRefreshRunnable INSTANCES;
}
