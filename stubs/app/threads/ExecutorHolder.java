// Stand-in for app.threads.ExecutorHolder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.threads;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorHolder {
    public static ScheduledExecutorService getScheduled() { return null; }
    public static Object getDefault() { return null; }
}
