/*
 * Keeps one RouteManager per app package and configuration hash in the shared RouteCaches.cache
 * map and hands it out. Under RouteCaches.lock the constructor reuses a cached client whose app
 * info key still matches, replaces a cached client whose key differs, or creates and stores one
 * when nothing is cached, then exposes that client and the instance id of the given AppInfo.
 */
package grs;

import android.content.Context;

import app.log.Logger2;

import java.util.concurrent.ConcurrentHashMap;

public final class GrsClientManager {
    public final RouteManager client;
    public final int instanceId;

    public GrsClientManager(Context context, AppInfo appInfo) {
        if (context == null) {
            throw new NullPointerException("invalid init params for context is null or GrsBaseInfo instance is null Object.");
        }
        // Holding the lock makes the get, compare and put one step, so two callers with the same
        // key cannot each build and store a client.
        synchronized (RouteCaches.lock) {
            // appInfo must be non-null since it is dereferenced here; the cache key is the package
            // name followed by this hash, e.g. "com.example.app" and 42 give "com.example.app42".
            int configHash = appInfo.getConfigHash();
            ConcurrentHashMap<String, RouteManager> clientsCache = RouteCaches.cache;

            RouteManager client = clientsCache.get(context.getPackageName() + configHash);
            if (client != null) {
                RouteManager grsClientNoCache = new RouteManager();
                grsClientNoCache.context = null;
                grsClientNoCache.setAppInfo(appInfo);
                if (client != grsClientNoCache) {
                    client.appInfo.getClass();
                    if (client.appInfo != grsClientNoCache.appInfo) {
                        AppInfo appInfoNoCache = grsClientNoCache.appInfo;
                        // A null comparison app info or a differing toKey string replaces the
                        // cached client under the same key.
                        if (appInfoNoCache == null || !AppInfo.toKey(client.appInfo).equals(AppInfo.toKey(grsClientNoCache.appInfo))) {
                            Logger2.log("The app_name, ser_country, reg_country and issue_country is equal, but other not.", TAG, 4);
                            RouteManager grsClient = new RouteManager(context, appInfo);
                            clientsCache.put(context.getPackageName() + configHash, grsClient);
                            client = grsClient;
                        }
                    }
                }
            } else {
                Logger2.log("grsClientImpl == null, and new GrsClientImpl", TAG, 4);
                RouteManager grsClient2 = new RouteManager(context, appInfo);
                ConcurrentHashMap<String, RouteManager> clientsCache2 = RouteCaches.cache;
                clientsCache2.put(context.getPackageName() + configHash, grsClient2);
                client = grsClient2;
            }

            this.client = client;
            this.instanceId = appInfo.instanceId;
        }
    }

    private static final String TAG = "GrsClientManager";
}
