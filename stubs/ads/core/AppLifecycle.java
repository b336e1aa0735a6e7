// Stand-in for the app lifecycle tracker of a bundled ad SDK (ads.core, renamed) that no served package holds:
// whether the app is in the background.
package ads.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppLifecycle {
    public final AtomicBoolean backgrounded = new AtomicBoolean(false);
}
