// Stand-in for cipher.DelayedRefreshRunnable, OkHttp's CipherSuite (bundled copy, renamed): a cipher suite by name, and the suites known so far.
package cipher;

public class DelayedRefreshRunnable {
    public static final java.util.LinkedHashMap<String, DelayedRefreshRunnable> INSTANCES = new java.util.LinkedHashMap<>();
    public final String javaName;
    public DelayedRefreshRunnable(String javaName) { this.javaName = javaName; }
}
