/*
 * Creates threads whose names combine a fixed prefix, the given prefix and a per-factory counter
 * starting at 0, so each thread from one factory gets a distinct suffix.
 */
package app.backup;

import app.io.StringUtils2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final String prefix;
    public final AtomicInteger id;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        id = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable r) {
        // getAndIncrement keeps the numbering distinct even when threads are created concurrently.
        String name = prefix + "_" + id.getAndIncrement();
        return new Thread(r, StringUtils2.concat("NetworkKit_", name));
    }

}
