/*
 * Static helpers for template lookups. queryTemplateIds reads stored template ids for a rit from
 * the database, and submitEvent turns session info into a SaveTemplateTask. getCurrentConfig and
 * getTemplateField read the active config through the manager singleton. The shared lock
 * serializes template-time updates.
 */
package app.template;

import ads.util.AppContextHolder;
import ads.util.DeviceInfo;
import ads.util.ReportUtils;

import core.ActivityHolder;
import core.DbProvider;

import app.config.EngineConfig;
import app.config.SessionInfo;

import app.cursor.MapCursor;

import app.database.DatabaseHelper;

import app.report2.AppRuntime;

import loader.StringSet;

import com.google.android.play.core.integrity.X_2;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TemplateUtils {

    /**
     * Held by UpdateTmplTimeTask around TemplateUpdater.updateTime.
     */
    public static final Object lock = new Object();

    /**
     * Returns the distinct id values of template_diff_new rows whose rit equals type; for example,
     * rows with ids a, b, a give a set of two. It returns null for an empty type, a missing
     * provider, no matching rows or a query failure. The cursor is closed in every case, including
     * the early return.
     */
    public static HashSet queryTemplateIds(String type) {
        TemplateStats.getInstance();

        if (!TextUtils.isEmpty(type)) {
            TemplateUpdater.getInstance();
            if (!TextUtils.isEmpty(type)) {
                DbProvider provider = ActivityHolder.instance.provider;
                if (provider != null) {
                    HashSet templateIds = new HashSet();
                    MapCursor cursor = new MapCursor(DatabaseHelper.query(AppContextHolder.getContext(), "template_diff_new", "rit=?", new String[]{type}));
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                templateIds.add(cursor.getString(cursor.getColumnIndex("id")));
                            } while (cursor.moveToNext());
                            return templateIds;
                        }
                    } catch (Exception e) {
                        // Query failures fall through to null
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
        return null;

    }

    /**
     * Drops the submission when deviceId is empty. The token falls back to the device default when
     * a runtime exists, or to an empty string otherwise.
     */
    public static void submitEvent(SessionInfo sessionInfo) {
        TemplateStats stats = TemplateStats.getInstance();
        String token = sessionInfo.token;

        stats.getClass();
        String deviceId = sessionInfo.deviceId;
        String region = sessionInfo.region;
        String userId = sessionInfo.userId;
        String channel = sessionInfo.channel;
        String sessionId = sessionInfo.sessionId;

        String defaultValue;
        if (ActivityHolder.instance.runtime != null) {
            AppRuntime appRuntime = (AppRuntime) ActivityHolder.instance.runtime;
            appRuntime.getClass();
            StringSet stringSet = ReportUtils.stringSet;
            defaultValue = DeviceInfo.instance.getDefaultValue();
        } else {
            defaultValue = "";
        }

        // Fall back to the device default when the session carries no token
        String resolvedToken = TextUtils.isEmpty(token) ? defaultValue : token;

        // If device id is empty, skip submit
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        X_2.A(new SaveTemplateTask(stats, deviceId, region, userId, channel, sessionId, resolvedToken), 10);
    }

    /**
     * Calling getInstance first makes sure the manager exists and its InitTask has been scheduled
     * before the config is read.
     */
    public static EngineConfig getCurrentConfig() {
        TemplatePackageManager manager = TemplatePackageManager.getInstance();
        manager.getClass();
        return AppUtils.getConfig();
    }

    /**
     * A non-empty rit returns that engine's main value from the engines map, and an empty rit
     * returns the top-level config's main. It returns null when there is no config, no engines or
     * no entry for rit.
     */
    public static String getTemplateField(String rit) {
        EngineConfig pkg = getCurrentConfig();
        if (pkg != null) {
            if (!TextUtils.isEmpty(rit)) {
                ConcurrentHashMap engines = pkg.engines;
                if (engines != null && engines.size() > 0) {
                    EngineConfig engine = (EngineConfig) engines.get(rit);
                    if (engine != null) {
                        return engine.main;
                    }
                }
            } else {
                EngineConfig curr = getCurrentConfig();
                if (curr != null) {
                    return curr.main;
                }
            }
        }
        return null;
    }


}
