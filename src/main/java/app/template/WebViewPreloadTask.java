/*
 * Copies the preload and idle limits from ConfigManager into the shared web view pool. When remote
 * config turns on either preload cache value, it builds a p_2 from the runtime, the handler's
 * message queue and both cache values. It then runs that p_2 after the configured delay.
 */
package app.template;

import ads.util.DebugFlags;

import core.ActivityHolder;

import app.report2.AppRuntime;

import app.settings.ConfigManager;

import webview.WebViewPool;

import remote.RemoteConfig;

import com.bytedance.sdk.openadsdk.core.OY.p_2;

import android.os.MessageQueue;

public final class WebViewPreloadTask implements Runnable {

    @Override
    public final void run() {
        ActivityHolder holder = ActivityHolder.instance;
        if (holder.runtime == null) {
            return;
        }

        AppRuntime appRuntime = (AppRuntime) holder.runtime;

        int preloadLimit = ConfigManager.getInstance().getPreloadLimit();
        int idleLimit = ConfigManager.getInstance().getIdleLimit();

        // When both limits are zero, the pool is left untouched and nothing is scheduled.
        if (preloadLimit == 0 && idleLimit == 0) {
            return;
        }

        // Pool sizes are shared static state guarded by the pool's lock
        WebViewPool.getInstance();
        byte[] lock = WebViewPool.LOCK;
        synchronized (lock) {
            WebViewPool.preloadLimit = preloadLimit;
        }
        WebViewPool.getInstance();
        synchronized (lock) {
            WebViewPool.idleLimit = idleLimit;
        }

        int cacheV3 = 0;
        int cache = 0;
        // Each cache value is read only when remote config is enabled; otherwise both stay 0 and
        // nothing is scheduled.
        if (RemoteConfig.isEnabled()) {
            cacheV3 = RemoteConfig.getConfigInt(0, "ad_load_and_render_opt", "webview_preload_cache_v3");
        }
        if (RemoteConfig.isEnabled()) {
            cache = RemoteConfig.getConfigInt(0, "ad_load_and_render_opt", "webview_preload_cache");
        }

        if (cacheV3 != 0 || cache != 0) {
            MessageQueue queue = DebugFlags.getHandler().getLooper().getQueue();
            if (queue != null) {
                // The delay defaults to 500 ms, and a value of zero or less runs the task
                // immediately on the current thread.
                int delay = RemoteConfig.getConfigInt(500, "ad_load_and_render_opt", "w_p_delay");
                p_2 preloadTask = new p_2(appRuntime, queue, cache, cacheV3);
                if (delay > 0) {
                    DebugFlags.getHandler().postDelayed(preloadTask, (long) delay);
                } else {
                    preloadTask.run();
                }
            }
        }
    }
}
