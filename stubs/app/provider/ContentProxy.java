// Stand-in for ContentProxy, the storage service of the Pangle (ByteDance) ad SDK's multi-process provider (renamed); only the members the bundled code calls.
package app.provider;

import refresh.DelayedRefreshRunnable;

public class ContentProxy implements DelayedRefreshRunnable {
    private static final ContentProxy INSTANCE = new ContentProxy();

    public static ContentProxy getInstance() {
        return INSTANCE;
    }
}
