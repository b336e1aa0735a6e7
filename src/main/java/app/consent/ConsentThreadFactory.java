/*
 * Creates threads for a ConsentExecutor. It names each new thread with the owner's counter and
 * stores it in the owner's workerRef, which execute checks to detect calls already on the worker.
 */
package app.consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import time.TimeUtil;

public final class ConsentThreadFactory implements ThreadFactory {
    public final ConsentExecutor owner;

    public ConsentThreadFactory(ConsentExecutor owner) {
        this.owner = owner;
    }

    @Override
    public final Thread newThread(Runnable r) {
        ConsentExecutor exec = this.owner;
        AtomicInteger atomicInteger = exec.threadCounter;
        // Numbers come from getAndIncrement, so the first thread gets 1 and each replacement after
        // an idle timeout gets the next number.
        Thread t = new Thread(r, TimeUtil.formatName("Google consent worker #", atomicInteger.getAndIncrement()));
        // Overwrites the previous reference; with a pool of at most one thread, the newest thread
        // is the worker.
        exec.workerRef = new WeakReference(t);
        return t;
    }
}
