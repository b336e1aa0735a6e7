// Stand-in for app.messaging.DaemonThreadFactory, the AppLovin communicator's thread factory (renamed by the shrinker): makes
// daemon threads, so the delivery executor of MessagingServiceImpl never holds the process open.
package app.messaging;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
