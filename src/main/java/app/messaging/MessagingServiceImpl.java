/*
 * Sends each communicator message to a background delivery thread and keeps a short history for
 * some messages. A single daemon-thread scheduled executor is created lazily under lock and
 * reused. Messages whose D flag is set are also added to a per-action queue under queueLock, which
 * holds only the most recent ten.
 */
package app.messaging;

import ads.core.PostLayoutRunnable;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.CommunicatorMessageImpl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class MessagingServiceImpl {

    /**
     * Guards lazy creation of the executor.
     */
    public final Object lock = new Object();
    public ScheduledThreadPoolExecutor executor;
    /**
     * Guards messageQueues, which maps an action string to a FIFO queue of recent messages.
     */
    public final Object queueLock = new Object();
    public final HashMap messageQueues = new HashMap();

    public final void dispatchMessage(CommunicatorMessageImpl communicatorMessageImpl) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
        synchronized (this.lock) {
            scheduledThreadPoolExecutor = this.executor;
            if (scheduledThreadPoolExecutor == null) {
                scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, new DaemonThreadFactory());
            }
        }
        this.executor = scheduledThreadPoolExecutor;
        // Delivery runs on the executor's single thread, so handleMessage returns before the
        // message is delivered and messages are delivered in submission order.
        scheduledThreadPoolExecutor.execute(
                () -> {
                    PostLayoutRunnable.deliverMessage(communicatorMessageImpl);
                });
    }

    public final void handleMessage(AppLovinCommunicatorMessage appLovinCommunicatorMessage) {
        dispatchMessage(appLovinCommunicatorMessage);
        if (appLovinCommunicatorMessage.D) {
            // Keep at most the last 10 messages per action
            synchronized (this.queueLock) {
                Queue queue =
                        (Queue)
                                this.messageQueues.get(appLovinCommunicatorMessage.getAction());
                if (queue != null) {
                    queue.add(appLovinCommunicatorMessage);
                    // When the eleventh message arrives, the oldest is removed from the head;
                    // after eleven messages the queue holds the second through the eleventh.
                    if (queue.size() > 10) {
                        queue.remove();
                    }
                } else {
                    // The first flagged message for an action creates its queue.
                    LinkedList linkedList = new LinkedList();
                    linkedList.add(appLovinCommunicatorMessage);
                    this.messageQueues.put(
                            appLovinCommunicatorMessage.getAction(), linkedList);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "MessagingServiceImpl{}";
    }
}
