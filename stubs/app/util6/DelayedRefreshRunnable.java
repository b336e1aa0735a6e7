// Stand-in for DelayedRefreshRunnable, the HMS SDK's app-package lookup (an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.) The package is the context's own.
package app.util6;

import android.content.Context;

public final class DelayedRefreshRunnable {
    private final Context context;

    private DelayedRefreshRunnable(Context context) {
        this.context = context;
    }

    public static DelayedRefreshRunnable getInstance(Context context) {
        return new DelayedRefreshRunnable(context);
    }

    public String getPackageName() { return context.getPackageName(); }
}
