// Stand-in for imagepool.PoolDefaults, Pangle's (ByteDance) image loader (renamed): the time unit of its pool; only the members the bundled code calls.
package imagepool;

public class PoolDefaults {
    public static final java.util.concurrent.TimeUnit unit = java.util.concurrent.TimeUnit.SECONDS;
}
