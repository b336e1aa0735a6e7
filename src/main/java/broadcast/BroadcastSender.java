package broadcast;

/** Sends a bare action as a local broadcast. */
public final class BroadcastSender {

    private BroadcastSender() {
    }

    public static void send(String action, Object broadcaster) {
        time.TimeUtil.send(action, broadcaster);
    }
}
