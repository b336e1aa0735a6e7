// Stand-in for threads.ExecutorHolder, Pangle's (ByteDance) thread pools (renamed): the shared computation pool; only the members the bundled code calls.
package threads;

public class ExecutorHolder {
    public static java.util.concurrent.ThreadPoolExecutor computationPool;
}
