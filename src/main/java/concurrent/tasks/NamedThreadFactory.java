/*
 * Creates threads through the default executors factory and renames each one prefix-th-N. N counts
 * up from 1 separately for each factory instance.
 */
package concurrent.tasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Oma thread factory, joka nimeää threadit annetulla prefiksillä
 * ja juoksevalla numerolla.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory baseFactory;
    public final AtomicInteger threadCounter;
    public final String namePrefix;

    public NamedThreadFactory(String prefix) {
        super();
        namePrefix = prefix;
        baseFactory = Executors.defaultThreadFactory();
        threadCounter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.baseFactory.newThread(runnable);
        // incrementAndGet keeps numbers unique under concurrent calls; with prefix io the first
        // two threads are io-th-1 and io-th-2.
        int number = this.threadCounter.incrementAndGet();
        String name = new StringBuilder()
            .append(namePrefix)
            .append("-th-")
            .append(number)
            .toString();

        thread.setName(name);
        return thread;
    }
}
