/*
 * Creates non-daemon threads in a ThreadGroup named after the pool and names each one
 * "pag_<name>_<n>", with n counting up from 1 for each factory. MonitoredThreadPool.execute
 * matches this prefix to spot tasks submitted from pool threads.
 */
package threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;

    public NamedThreadFactory(String name) {
        this.group = new ThreadGroup("pag_g_".concat(String.valueOf(name)));
        this.namePrefix = "pag_".concat(String.valueOf(name));
    }

    public final Thread newThread(Runnable r) {
        ThreadGroup t = this.group;
        String name = this.namePrefix + "_" + this.threadNumber.getAndIncrement();
        Thread thread = new Thread(t, r, name);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
