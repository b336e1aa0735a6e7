/*
 * Keeps one process-wide manager that decides whether the on-disk template package is usable and
 * swaps in newer configurations. Creating the singleton schedules InitTask, which loads the saved
 * config, clears the initialized gate and calls checkAndUpdate; until that gate is cleared, every
 * checkAndUpdate call returns at once. checkAndUpdate runs at most one pass at a time through the
 * updating flag. Each pass compares the runtime's cached config with the current one, installs it,
 * applies engine and resource differences and records whether the result is complete.
 * isPackageComplete and getTemplateDir are static helpers that InitTask also uses.
 */
package app.template;

import ads.util.AppContextHolder;
import ads.util.DebugFlags;

import core.ActivityHolder;

import app.config.EngineConfig;
import app.config.ResourceArchive;

import app.report2.AppRuntime;
import app.report2.PrebuiltEvent;

import app.util.ThreadConfig;

import loader.AdIntentLauncher;

import task.BaseTask;
import task.ExecutorHolder;

import app.report.ReportBuilder;

import remoteapi.ServiceHub;

import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 模板包管理器
 */
public final class TemplatePackageManager extends AdIntentLauncher {
    /**
     * Starts true, so checkAndUpdate does nothing until InitTask sets it to false.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(true);
    /**
     * Set by compareAndSet at the start of a pass and cleared on every exit path, including the
     * catch, so a failed pass does not block later ones.
     */
    public final AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Counts forced checks that arrived while a pass was running; it is read and reset to zero at
     * the end of the next completed pass.
     */
    public final AtomicInteger pendingUpdateCount = new AtomicInteger(0);
    public final AtomicLong lastUpdateTime = new AtomicLong();
    /**
     * Result of the latest completeness check, written by InitTask and by checkAndUpdate.
     */
    public boolean hasValidPackage = false;
    public static volatile TemplatePackageManager instance;
    /**
     * Cached after the first successful lookup; it stays null after a failure, so the next call
     * retries.
     */
    public static File templateDir;

    public TemplatePackageManager() {
        new AtomicBoolean(false);
        // Each construction queues an InitTask, so the first getInstance call also starts the
        // background initialization.
        scheduleInit();
    }

    /**
     * Double-checked locking on the volatile instance yields a single manager, and so a single
     * scheduled InitTask, per process.
     */
    public static TemplatePackageManager getInstance() {
        if (instance == null) {
            synchronized (TemplatePackageManager.class) {
                if (instance == null) {
                    instance = new TemplatePackageManager();
                }
            }
        }
        return instance;
    }

    // Check whether the bundle is complete
    public static boolean isPackageComplete(EngineConfig pkg) {
        // Engine pass: it returns true once the iterator runs out with every engine either null or
        // resource-ready. Example: engines a and b both ready give true; if b is not ready, the
        // loop exits and the archive check decides.
        ConcurrentHashMap engines = pkg.engines;
        if (engines != null && engines.size() != 0) {
            Iterator it = engines.keySet().iterator();
            EngineConfig pkg2;
            // Complete once every engine's resources are ready; otherwise fall through to the archive check
            do {
                if (!it.hasNext()) {
                    return true;
                }
                pkg2 = (EngineConfig) engines.get((String) it.next());
            } while (pkg2 == null || AdIntentLauncher.isResourceReady(pkg2.getResources()));
        }

        // Archive pass: a null or empty entry list leaves allPresent true, so such an archive with
        // a usable template directory counts as complete. Otherwise each entry name must be an
        // existing regular file under the template directory.
        ResourceArchive rsBundle = pkg.archive;
        if (rsBundle != null && getTemplateDir() != null) {
            List files = rsBundle.entries;
            boolean allPresent = true;
            if (files != null && files.size() > 0) {
                for (Pair pair : (List<Pair>) files) {
                    File f = new File(getTemplateDir(), (String) pair.first);
                    if (!f.exists() || !f.isFile()) {
                        allPresent = false;
                        break;
                    }
                }
            }
            if (allPresent) {
                return true;
            }
        }

        // Last fallback when neither pass succeeded: the package's own resources decide the
        // result.
        if (!AdIntentLauncher.isResourceReady(pkg.getResources())) {
            return false;
        }
        return true;
    }

    public static File getTemplateDir() {
        if (templateDir == null) {
            try {
                ActivityHolder holder = ActivityHolder.instance;
                AppRuntime runtime = (AppRuntime) holder.runtime;
                runtime.getClass();
                // Builds the path cacheDir/tt_tmpl_pkg/template and creates it. A null runtime
                // makes the getClass call throw, which is swallowed and leaves templateDir null.
                File cacheDir = AppContextHolder.getContext().getCacheDir();
                String pkgCacheDir = "tt_tmpl_pkg";
                File currentTmplDir = new File(cacheDir, pkgCacheDir);
                File templateDirFile = new File(currentTmplDir, "template");
                templateDirFile.mkdirs();
                templateDir = templateDirFile;
            } catch (Throwable ignored) {}
        }
        return templateDir;
    }

    // Check for template package updates
    public final void checkAndUpdate(boolean forceCheck) {
        if (initialized.get()) {
            return;
        }
        try {
            // Only one pass runs at a time; a concurrent forced call is only counted, and a
            // non-forced one is dropped.
            if (!updating.compareAndSet(false, true)) {
                if (forceCheck) {
                    pendingUpdateCount.getAndIncrement();
                }
                return;
            }

            ActivityHolder holder = ActivityHolder.instance;

            // Load cached configuration
            AppRuntime runtime = (AppRuntime) holder.runtime;
            EngineConfig cachedConfig = runtime.loadCachedTemplate();
            EngineConfig currentConfig = AppUtils.getConfig();

            // An absent or invalid cached config ends the pass. When a hub is present, it posts a
            // prebuilt event with code 109 and event name express_ad_render to the event bus.
            if (cachedConfig == null || !cachedConfig.isValid()) {
                // Cached config invalid — report error and bail out
                updating.set(false);
                if (holder.hub != null) {
                    ((ServiceHub) holder.hub).getClass();
                    ReportBuilder reportBuilder = ReportBuilder.obtain();
                    reportBuilder.code = 109;
                    reportBuilder.message = app.util3.AppUtils.getErrorMessage(109);
                    String eventName = "express_ad_render";
                    AppRuntime.getInstance().getClass();
                    reportBuilder.eventName = eventName;
                    PrebuiltEvent event = new PrebuiltEvent(reportBuilder);
                    AppContextHolder.getEventBus().post(event);
                }
                return;
            }

            // Check whether config changed
            if (!AppUtils.isConfigChanged(cachedConfig)) {
                updating.set(false);
                lastUpdateTime.set(System.currentTimeMillis());
                return;
            }

            // Config changed — release pooled web views
            if (holder.runtime != null) {
                AppRuntime appRuntime = (AppRuntime) holder.runtime;
                appRuntime.getClass();
                DebugFlags.getHandler().post(new ResourceSyncTask());
            }

            // Apply new configuration
            synchronized (AppUtils.class) {
                if (cachedConfig.isValid()) {
                    AppUtils.currentConfig = cachedConfig;
                }
            }

            // Compute engine and resource changes
            ResourceArchive rsBundle = cachedConfig.archive;
            // When the archive URL is available, needsUpdate starts true and the resource diff is
            // skipped.
            boolean urlAvailable = false;
            if (rsBundle != null && !TextUtils.isEmpty(rsBundle.url)) {
                urlAvailable = AdIntentLauncher.isUrlAvailable(cachedConfig.archive.url);
            }

            ArrayList engineChanges = null;
            boolean needsUpdate = urlAvailable;

            // A non-empty engine map replaces needsUpdate with whether diffEngines returned a
            // non-null list.
            if (cachedConfig.engines.size() != 0) {
                engineChanges = AdIntentLauncher.diffEngines(cachedConfig, currentConfig);
                needsUpdate = engineChanges != null;
            }

            // Without an available URL, the resource diff alone sets needsUpdate. Example: an
            // engine diff of two entries plus a resource diff of one gives a merged list of three
            // and needsUpdate true. A null resource diff sets engineChanges to null, needsUpdate
            // to false and clears updating early.
            if (!urlAvailable) {
                ArrayList resourceChanges = AdIntentLauncher.diffResources(cachedConfig, currentConfig);
                if (engineChanges != null && resourceChanges != null) {
                    engineChanges.addAll(resourceChanges);
                } else {
                    engineChanges = resourceChanges;
                }
                needsUpdate = resourceChanges != null;
                if (resourceChanges == null) {
                    updating.set(false);
                }
            }

            // Changes are applied only when the new package is complete on disk, and updateCache
            // runs before applyChanges.
            if (needsUpdate && isPackageComplete(cachedConfig)) {
                synchronized (AppUtils.class) {
                    if (cachedConfig.isValid()) {
                        AppUtils.currentConfig = cachedConfig;
                    }
                }
                AppUtils.updateCache();
                AdIntentLauncher.applyChanges(engineChanges);
            }

            // Validate finalized configuration
            EngineConfig updatedConfig = AppUtils.getConfig();
            if (updatedConfig != null) {
                if (updatedConfig.isValid()) {
                    boolean complete = isPackageComplete(updatedConfig);
                    if (!complete) {
                        AppUtils.clearCachedConfig();
                    }
                    hasValidPackage = complete;
                }
            }

            updating.set(false);
            lastUpdateTime.set(System.currentTimeMillis());

            // Drain pending updates
            if (pendingUpdateCount.getAndSet(0) > 0) {
                if (System.currentTimeMillis() - lastUpdateTime.get() > 600000) {
                    checkAndUpdate(false);
                }
            }
        } catch (Throwable ignored) {
            // Any failure clears updating so the next call can start a new pass.
            updating.set(false);
        }
    }

    // Kick off initialization work on a background executor
    public final void scheduleInit() {
        // InitTask runs on the IO executor with priority 10 when a runtime exists and ThreadConfig
        // is enabled. Otherwise it runs on ExecutorHolder's executor, which is created on demand,
        // and it is not run at all if that executor stays null.
        BaseTask initTask = new InitTask(this);
        Executor dispatcher = null;
        ActivityHolder holder = ActivityHolder.instance;
        if (holder.runtime != null && ThreadConfig.isEnabled()) {
            if (ThreadConfig.isEnabled()) {
                dispatcher = ThreadConfig.getIoExecutor();
            } else {
                dispatcher = ExecutorHolder.getExecutor();
            }
        }

        if (dispatcher != null) {
            initTask.priority = 10;
            dispatcher.execute(initTask);
        } else {
            if (ExecutorHolder.executor == null) {
                ExecutorHolder.getExecutor();
            }
            if (ExecutorHolder.executor != null) {
                ExecutorHolder.executor.execute(initTask);
            }
        }
    }
}
