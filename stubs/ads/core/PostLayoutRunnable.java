// Stand-in for ads.core.PostLayoutRunnable, the AppLovin communicator's delivery to its subscribers (renamed by the
// shrinker). No AppLovin subscriber exists here, so a delivered message reaches no one.
package ads.core;

import com.applovin.impl.communicator.CommunicatorMessageImpl;

public final class PostLayoutRunnable {
    public static void deliverMessage(CommunicatorMessageImpl message) {}
}
