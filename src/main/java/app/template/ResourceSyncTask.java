/*
 * Runnable that calls releaseAllViews on the WebViewPool singleton.
 */
package app.template;

import webview.WebViewPool;

public final class ResourceSyncTask implements Runnable {
    @Override
    public final void run() {
        WebViewPool.getInstance().releaseAllViews();
    }
}
