/*
 * Runs in the background for a manager to bring the template state up. It reads temp_pkg_info.json
 * from the template directory and installs the parsed config. It then clears the manager's
 * initialized flag so checkAndUpdate can proceed, checks the current package for completeness and
 * runs a non-forced update check. In the main process only, it finally posts WebViewPreloadTask to
 * the handler.
 */
package app.template;

import ads.util.AppContextHolder;
import ads.util.DebugFlags;

import core.ActivityHolder;

import app.config.EngineConfig;

import app.report2.AppRuntime;

import task.BaseTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public final class InitTask extends BaseTask {
    public final TemplatePackageManager manager;

    public InitTask(TemplatePackageManager manager) {
        super("init");
        this.manager = manager;
    }

    @Override
    public final void run() {
        InputStream fis = null;
        try {
            // Load cached template bundle
            File tmplDir = TemplatePackageManager.getTemplateDir();
            File configFile = new File(tmplDir, "temp_pkg_info.json");
            Long len = configFile.length();
            // File.length returns 0 for a missing file, so an absent or empty file is skipped and
            // the existing config stays in place.
            if (len > 0 && configFile.exists() && configFile.isFile()) {
                byte[] data = new byte[len.intValue()];
                fis = new FileInputStream(configFile);
                fis.read(data);
                String json = new String(data, "utf-8");
                EngineConfig config = EngineConfig.parse(new JSONObject(json));
                // A null parse result keeps the existing config, and any exception while reading
                // or parsing is swallowed after the stream is closed.
                if (config != null) {
                    AppUtils.currentConfig = config;
                }
            }
            if (fis != null)
                try { fis.close(); } catch (IOException ignored) {}
        } catch (Throwable ignored) {
            if (fis != null)
                try { fis.close(); } catch (IOException ignored2) {}
        }

        // Reset update flag
        manager.initialized.set(false);

        // Verify existing package completeness
        TemplatePackageManager mgr = manager;
        mgr.getClass();
        EngineConfig currentConfig = AppUtils.getConfig();
        // An incomplete package clears the cached config, and in either case hasValidPackage
        // records the result of the check.
        if (currentConfig != null && currentConfig.isValid()) {
            boolean complete = TemplatePackageManager.isPackageComplete(currentConfig);
            if (!complete) {
                AppUtils.clearCachedConfig();
            }
            mgr.hasValidPackage = complete;
        }

        // Check for a newer template package
        manager.checkAndUpdate(false);

        // Schedule webview preloading in the main process
        ActivityHolder holder = ActivityHolder.instance;
        if (holder.runtime != null) {
            AppRuntime runtime = (AppRuntime) holder.runtime;
            runtime.getClass();
            // Preloading is queued on the handler only in the main process, and other processes
            // skip it.
            boolean isMain = app.util3.AppUtils.isMainProcess(AppContextHolder.getContext());
            if (isMain) {
                ((AppRuntime) holder.runtime).getClass();
                DebugFlags.getHandler().post(new WebViewPreloadTask());
            }
        }
    }
}
