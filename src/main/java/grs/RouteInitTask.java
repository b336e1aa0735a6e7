/*
 * Prepares a RouteManager for route lookups, then loads the local route configuration and
 * refreshes stored data. call first builds the preference stores, cache registry, config store and
 * resolver on the shared state, because every later step reads them. Once per package name, it
 * finds the config files and picks a global config, preferring the app file over the SDK file. It
 * then merges the per-country SDK files into that config and registers the result. Next it merges
 * the scanned services into the stored list and, at most once per 24 hours, deletes stale
 * timestamped preference entries. Last, it primes the static config cache from preferences and
 * triggers a reload when a refresh is due.
 */
package grs;

import fragments.QuranFragment;

import text.StringUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import app.backup.AssetsListTask;
import app.backup.AssetsUtil;
import app.backup.DeviceProtectedPreferences;
import app.backup.SdkUtils;

import app.country.GlobalRouteConfig;
import app.country.RouteConfig;
import app.country.RouteConfigRegistry;
import app.country.SdkRouteConfig;

import app.util3.AppUtils;
import app.util3.ArrayComparator;

import routestore.PreferenceStore;
import routestore.RouteConfigStore;

import routecache.CacheRegistry;

import logging.Logger2;

import servicescan.ServiceScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a Callable it can be run on an executor, and each call replaces the stores and resolver held
 * by the shared RouteManager.
 */
public final class RouteInitTask implements Callable {
    /**
     * The manager whose fields call fills in; the constructor's appInfo goes to the scanners and
     * the first cache key, while state.appInfo feeds the resolver, the cache removal key and the
     * load flags.
     */
    public final RouteManager state;

    public final Context context;

    public final AppInfo appInfo;

    public RouteInitTask(RouteManager route, Context context, AppInfo appInfo) {
        this.state = route;
        this.context = context;
        this.appInfo = appInfo;
    }

    @Override
    public final Object call() throws JSONException {
        // The construction order matters, because the config store needs both preference stores
        // and the registry, and the resolver needs the config store.
        state.cacheRegistry = new CacheRegistry();
        state.configPrefs = new PreferenceStore(context, DismissListener.decorate("_") + "share_pre_grs_conf_");
        state.servicesPrefs = new PreferenceStore(context, DismissListener.decorate("_") + "share_pre_grs_services_");
        state.configStore = new RouteConfigStore(state.configPrefs, state.servicesPrefs, state.cacheRegistry);
        state.resolver = new RouteResolver(state.appInfo, state.configStore, state.cacheRegistry, state.servicesPrefs);

        // The local config is loaded only while no registry exists for this package; the put at
        // the end of the block makes later calls skip it.
        if (RouteConfigRegistry.get(context.getPackageName()) == null) {
            RouteConfigRegistry registry = new RouteConfigRegistry();
            long startTime = System.currentTimeMillis();
            // The list file names config files separated by '#', so "a.json#b.json" yields two
            // names; when its content is empty, the asset directory is listed instead.
            String configFileListContent = AppUtils.readConfigContent(context, "grs_route_config_files_list.txt");
            Logger2.log("Io.getConfigContent timeCost:" + (System.currentTimeMillis() - startTime),
                "LocalManagerProxy", 4);
            Logger2.log("initLocalManager configFileListContent:" + configFileListContent,
                "LocalManagerProxy", 4);
            String[] configFileList;
            if (TextUtils.isEmpty(configFileListContent)) {
                Logger2.log("Get config files list by AssetsManager", "LocalManagerProxy", 4);
                startTime = System.currentTimeMillis();
                String assetsPath = DismissListener.decorate("");
                if (context == null) {
                    Logger2.log("context is null", "AssetsUtil", 5);
                    configFileList = new String[0];
                } else {
                    // List the asset files on the shared executor, waiting at most five seconds
                    AssetsListTask listTask = new AssetsListTask(context, assetsPath);
                    // Running the listing as a FutureTask on the shared executor lets get time out
                    // after five seconds instead of blocking initialization.
                    FutureTask task = new FutureTask<>(listTask);
                    AssetsUtil.operateExecutor.execute(task);
                    try {
                        configFileList = (String[]) task.get(5L, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        Logger2.logThrowable("AssetsUtil", "get local config files from sp task interrupted", e);
                        // Every failure path falls back to an empty list, so initialization
                        // continues with only the default global config.
                        configFileList = new String[0];
                    } catch (ExecutionException e) {
                        Logger2.logThrowable("AssetsUtil", "get local config files from sp task failed", e);
                        configFileList = new String[0];
                    } catch (TimeoutException e) {
                        Logger2.log("get local config files from sp task timed out", "AssetsUtil", 5);
                        configFileList = new String[0];
                    } catch (Exception e) {
                        Logger2.log("get local config files from sp task occur unknown Exception", "AssetsUtil", 5);
                        configFileList = new String[0];
                    } finally {
                        // cancel(true) interrupts the listing if it is still running after a
                        // timeout or failure; once the task has completed, the call has no effect.
                        task.cancel(true);
                    }
                }
            } else {
                startTime = System.currentTimeMillis();
                Logger2.log("Get config files list use configFileListContent: " + configFileListContent,
                    "LocalManagerProxy", 4);
                configFileList = configFileListContent.split("#");
            }
            Logger2.log("list timeCost:" + (System.currentTimeMillis() - startTime), "LocalManagerProxy",
                4);
            List<String> localFileNameList;
            // A null result from the listing is treated like an empty list, so the contains checks
            // and the loop below stay null-free.
            if (configFileList == null) {
                localFileNameList = new ArrayList<>();
            } else {
                localFileNameList = Arrays.asList(configFileList);
            }
            String appConfig = DismissListener.appConfigName;
            Logger2.log("appConfigName is: null", "LocalManagerProxy",
                4);
            Logger2.log("contains APP_20_CONFIG_FILE_NAME: " + localFileNameList.contains("grs_app_global_route_config.json"),
                "LocalManagerProxy", 4);
            // The default config is enabled but marked not loaded, so the SDK global file below
            // can still replace it when no app file succeeds.
            RouteConfig globalRouteConfig = new GlobalRouteConfig();
            globalRouteConfig.enabled = true;
            globalRouteConfig.loaded = false;
            registry.config = globalRouteConfig;

            // The app global file takes precedence, and it is kept as registry.config even when
            // loading it fails.
            if (localFileNameList.contains("grs_app_global_route_config.json") || !TextUtils.isEmpty(null)) {
                globalRouteConfig = new GlobalRouteConfig();
                globalRouteConfig.enabled = true;
                int code = globalRouteConfig.loadFromFile(context, !TextUtils.isEmpty(null) ? null : "grs_app_global_route_config.json");
                // loadFromFile signals success with 0, and only then is the config marked loaded.
                if (code == 0) {
                    globalRouteConfig.loaded = true;
                }
                registry.config = globalRouteConfig;
            }

            // The SDK global file is tried only when no app config loaded, for example when the
            // app file is absent or loadFromFile returned nonzero.
            if (!registry.config.loaded && localFileNameList.contains("grs_sdk_global_route_config.json")) {
                globalRouteConfig = new SdkRouteConfig();
                globalRouteConfig.enabled = true;
                int code = globalRouteConfig.loadFromFile(context, "grs_sdk_global_route_config.json");
                if (code == 0) {
                    globalRouteConfig.loaded = true;
                }
                registry.config = globalRouteConfig;
            }

            // Whichever global config was chosen becomes the target into which every per-country
            // SDK file is merged.
            RouteConfig config = registry.config;
            if (localFileNameList.size() > 0) {
                for (String fileName : localFileNameList) {
                    Logger2.log("getBatchLoadSdkSuccessFlag file:" + fileName, "AbstractLocalManager", 3);
                    // "grs_sdk_global_route_config_ab.json" matches this pattern, but
                    // "grs_sdk_global_route_config.json" has no letter suffix, so it falls through
                    // and is logged as skipped.
                    if (!TextUtils.isEmpty(fileName) && Pattern.matches("^grs_sdk_global_route_config_[a-zA-Z]+\\.json$", fileName)) {
                        String content = AppUtils.readConfigContent(context, DismissListener.decorate("/") + fileName);
                        int result;
                        // A result of 0 marks success and -1 marks failure; the value only selects
                        // the log message below.
                        if (TextUtils.isEmpty(content)) {
                            result = -1;
                        } else if (config.enabled) {
                            ArrayList countryGroups = config.countryGroups;
                            // The country groups are seeded from the first matching file; because
                            // the list is created before parsing, a file with bad JSON or no group
                            // array leaves it empty, so the next matching file tries again.
                            if (countryGroups == null || countryGroups.isEmpty()) {
                                // The default country groups come from the first SDK config file
                                config.countryGroups = new ArrayList<>(16);
                                try {
                                    JSONObject object = new JSONObject(content);
                                    JSONArray jsonArray;
                                    // The "countryOrAreaGroups" key is preferred; "countryGroups"
                                    // is read only when it is absent.
                                    if (object.has("countryOrAreaGroups")) {
                                        jsonArray = object.getJSONArray("countryOrAreaGroups");
                                    } else if (object.has("countryGroups")) {
                                        jsonArray = object.getJSONArray("countryGroups");
                                    } else {
                                        Logger2.logWarning("AbstractLocalManager",
                                            "maybe local config json is wrong because the default countryOrAreaGroups isn't config.");
                                        jsonArray = null;
                                    }
                                    if (jsonArray != null) {
                                        config.countryGroups.addAll(RouteConfig.parseCountryGroups(jsonArray));
                                        result = 0;
                                    } else {
                                        result = -1;
                                    }
                                } catch (JSONException e) {
                                    Logger2.logFormat(5, "AbstractLocalManager",
                                        "parse countrygroup failed maybe json style is wrong. %s",
                                        SdkUtils.maskString(e.getMessage()));
                                    result = -1;
                                }
                                // When group parsing fails, this file's SDK config is not loaded
                                // at all.
                                if (result == 0) {
                                    result = config.loadSdkConfig(content);
                                }
                            } else {
                                result = config.loadSdkConfig(content);
                            }
                        } else {
                            // A disabled config loads the file's SDK config directly, without
                            // seeding country groups.
                            result = config.loadSdkConfig(content);
                        }
                        Logger2.logFormat(4, "AbstractLocalManager",
                            result == 0 ? "load SDK_CONFIG_FILE: %s, sucess." : "load SDK_CONFIG_FILE: %s, failure.", fileName);
                        // The continue stops a matching file from also being logged as skipped.
                        continue;
                    }
                    Logger2.logFormat(4, "AbstractLocalManager", "load SDK_CONFIG_FILE: %s, skipped.", fileName);
                }
            }
            Logger2.log("on initLocalManager finish, check appGrs: " +
                (registry.config.appConfig == null), "LocalManagerProxy", 4);
            RouteConfigRegistry.registries.put(context.getPackageName(), registry);
        }

        // The stored "services" list is rewritten whenever the merge result is non-empty, but the
        // cache entry is dropped and reloaded only when the merged list differs from what was
        // stored.
        String paramName = (new ServiceScanner(context, appInfo)).scan();
        Logger2.log("scan serviceSet is: " + paramName, "c", 2);
        String list = state.servicesPrefs.getString("services", "");
        String postList = AppUtils.mergeServiceLists(list, paramName);
        if (!TextUtils.isEmpty(postList)) {
            state.servicesPrefs.putString("services", postList);
            Logger2.log("postList is:" + SdkUtils.maskString(postList), "c", 4);
            Logger2.log("currentServices:" + SdkUtils.maskString(list), "c", 4);
            if (!postList.equals(list)) {
                String cacheKey = state.appInfo.getCacheKey(context);
                // The entry is removed under CacheRegistry.lock before load runs, so the reload
                // starts from a cleared entry for this key.
                synchronized (CacheRegistry.lock) {
                    CacheRegistry.cacheMap.remove(cacheKey);
                }
                state.cacheRegistry.load(new ServiceScanner(context, appInfo), null, null, state.servicesPrefs, state.appInfo.loadFlags);
            }
        }

        // Drop stale cached responses at most once a day
        long ct = SystemClock.elapsedRealtime();
        long lastClearTime = RouteManager.lastClearTime;
        // lastClearTime is static, so all managers in the process share this throttle, and 0 means
        // no clear has run yet; elapsedRealtime 25 hours after the last clear gives toHours 25 >
        // 24, while exactly 24 hours does not trigger.
        if (lastClearTime == 0L || TimeUnit.MILLISECONDS.toHours(ct - lastClearTime) > 24L) {
            Logger2.log("Try to clear unUsed sp data.", "c", 4);
            RouteManager.lastClearTime = SystemClock.elapsedRealtime();
            DeviceProtectedPreferences holder = state.configPrefs.prefs;
            Map<String, ?> map;
            // A null holder yields an empty map and only the "empty" log, whereas a null
            // preferences object yields a null map and takes the same path.
            if (holder == null) {
                map = new HashMap<>();
            } else {
                // Locking the holder keeps the preferences object and the getAll snapshot
                // consistent while other code uses the same holder.
                synchronized (holder) {
                    SharedPreferences preferences = state.configPrefs.prefs.preferences;
                    if (preferences == null) {
                        map = null;
                    } else {
                        map = preferences.getAll();
                        Logger2.log("sp size " + (map == null ? 0 : map.size()), "PLSharedPreferences", 4);
                    }
                }
            }
            if (map != null && !map.isEmpty()) {
                Set<String> keys = map.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Keys ending in the package name plus "time" hold a timestamp string, and
                    // each pairs with a content key and an ETag header key derived below.
                    if (key.endsWith(state.context.getPackageName() + "time")) {
                        String urlParamKey = state.configPrefs.getString(key, "");
                        long lastUpdateTime = 0L;
                        // A missing or non-numeric timestamp leaves lastUpdateTime at 0, which
                        // makes the entry look very old, so it is cleared.
                        if (!TextUtils.isEmpty(urlParamKey) && urlParamKey.matches("\\d+")) {
                            try {
                                lastUpdateTime = Long.parseLong(urlParamKey);
                            } catch (NumberFormatException e) {
                                Logger2.logThrowable("c", "convert expire time from String to Long catch NumberFormatException.", e);
                            }
                        }

                        String clearKey = StringUtil.sliceString(key, -4, 0);
                        String header = QuranFragment.getHeader(clearKey, "ETag");

                        // 604800000 ms is 7 × 24 × 3600 × 1000, or seven days; the three related
                        // entries are removed when the timestamp is older than that or when either
                        // companion key is missing from the snapshot.
                        if (((System.currentTimeMillis() - lastUpdateTime) > 604800000L) ||
                            !keys.contains(clearKey) || !keys.contains(header)) {
                            Logger2.log("init interface auto clear some invalid sp's data: " + key, "c", 4);
                            // Removal goes through configPrefs while iteration walks the key set
                            // of the map taken earlier, not the live preferences.
                            state.configPrefs.remove(clearKey);
                            state.configPrefs.remove(key);
                            state.configPrefs.remove(header);
                        }
                    }
                }
            } else {
                Logger2.log("sp's content is empty.", "c", 2);
            }
        }
        RouteConfigStore configStore = state.configStore;
        // The cached JSON is stored under the key, and its timestamp under the same key plus
        // "time".
        String key = appInfo.getCacheKey(context);
        PreferenceStore storePrefs = configStore.configPrefs;
        String configJson = storePrefs.getString(key, "");
        String urlParamKey = key + "time";
        long lastUpdateTime = 0L;
        // The default of "0" makes a missing timestamp parse as 0 rather than fail the digit
        // check.
        String lastUpdateValue = storePrefs.getString(urlParamKey, "0");
        if (!TextUtils.isEmpty(lastUpdateValue) && lastUpdateValue.matches("\\d+")) {
            try {
                lastUpdateTime = Long.parseLong(lastUpdateValue);
            } catch (NumberFormatException e) {
                Logger2.logThrowable("a", "convert urlParamKey from String to Long catch NumberFormatException.", e);
            }
        }
        // The parsed result is put into the static cache even when no JSON was stored, and it
        // replaces any earlier entry for this key.
        RouteConfigStore.cache.put(key, RouteResolver.parse(configJson));
        Logger2.log("Cache size is: " + RouteConfigStore.cache.size(), "a", 4);
        // The recorded time is 0 when the timestamp is missing or unparsable, and needsRefresh
        // then judges the entry by that value.
        configStore.keyLastUpdateTimeMap.put(key, lastUpdateTime);

        if (ArrayComparator.needsRefresh((Long) configStore.keyLastUpdateTimeMap.get(key))) {
            // This reload passes flags -1 instead of appInfo.loadFlags, which the service-change
            // reload above uses.
            configStore.cacheRegistry.load((new ServiceScanner(context, appInfo)), null, null, configStore.servicesPrefs, -1);
        }

        // Reaching this point always yields TRUE; the failures handled above are logged rather
        // than reported through the return value.
        return Boolean.TRUE;
    }
}
