/*
 * Ties a NetClient to per-command state kept in TncRegistry. RequestBuilder.build() supplies
 * settings and, optionally, stateListener. initialize() must run before restartProbes(), because
 * it sets commandId, which is 0 until then. newProbe() and createConfig() both wrap the same
 * settings client.
 */
package net.elvilix;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import app.util3.AppUtils;

import callback.TncCallback;

import httpcore.NetClient;

import request.HttpRequestBuilder;
import request.ProbeRequest;

import tnc.TncConfig;
import tnc.TncHandler;
import tnc.TncInterceptor;
import tnc.TncRegistry;
import tnc.TncState;

public final class TncManager {
    public NetClient settings;
    public int commandId;
    public TncInterceptor stateListener;

    public final ProbeRequest newProbe() {
        NetClient settings = this.settings;
        ProbeRequest realRequest = new ProbeRequest(settings);
        realRequest.listener = null;
        return realRequest;
    }

    public final void initialize(Context context, final TncCallback callback) {
        // The command id is the fixed value 1371. It is also pushed into the interceptor so both
        // key the same registry state.
        final int cmd = Integer.parseInt("1371");
        this.commandId = cmd;
        if (stateListener != null) {
            stateListener.commandId = cmd;
        }
        TncRegistry.getInstance();
        // active and callback are overwritten on every call, even when the state is already
        // initialized and the block below returns early.
        TncRegistry.getState(cmd).active = true;
        TncRegistry.getInstance();
        TncRegistry.getState(cmd).callback = callback;

        TncRegistry.getInstance();
        final TncState state = TncRegistry.getState(cmd);

        final boolean mainProcess = AppUtils.isMainProcess(context);

        // Locking on the shared state lets only one caller perform setup. A second caller that
        // sees initialized set returns without rebuilding config or controller.
        synchronized (state) {
            if (state.initialized) {
                return;
            }

            state.context = context;
            state.mainProcess = mainProcess;

            final int serviceId = state.serviceId;

            TncConfig build = new TncConfig();
            build.context = context;
            build.mainProcess = mainProcess;
            build.serviceId = serviceId;
            TncHandler handler = new TncHandler();
            build.handler = handler;
            state.config = build;

            // Only the main process reads the stored probe command and version. When the keys are
            // absent, the defaults are 0 and 19700101000L.
            if (mainProcess) {
                SharedPreferences sharedPreferences = state.context.getSharedPreferences(state.getPrefsName(), Context.MODE_PRIVATE);
                state.probeCmd = sharedPreferences.getInt("tnc_probe_cmd", 0);
                state.probeVersion = sharedPreferences.getLong("tnc_probe_version", 19700101000L);
            }

            TncRegistry.getInstance();

            // Here the controller is fetched by the state's serviceId. restartProbes fetches it by
            // commandId.
            state.controller = TncRegistry.getController(serviceId, context);
            state.initialized = true;
        }
    }

    public final void restartProbes(Context context, boolean forceFg) {
        String processName = AppUtils.getProcessName(context);

        // The controller is stopped and restarted here for a process whose name ends in ":push" or
        // ":pushservice", or for any non-main process when forceFg is true.
        if (((processName != null && (processName.endsWith(":push") || processName.endsWith(":pushservice"))) ||
            (!AppUtils.isMainProcess(context) && forceFg))) {
            TncRegistry.getInstance();
            TncRegistry.getController(commandId, context).stop();
            TncRegistry.getInstance();
            TncRegistry.getController(commandId, context).start();
        }

        // Any other non-main process stops here. The main process always gets a stop-then-start of
        // the controller below.
        if (!AppUtils.isMainProcess(context)) {
            return;
        }

        TncRegistry.getInstance();
        TncRegistry.getController(commandId, context).stop();
        TncRegistry.getInstance();
        TncRegistry.getController(commandId, context).start();
    }

    public final HttpRequestBuilder createConfig() {
        HttpRequestBuilder realRequest = new HttpRequestBuilder(settings);
        // Requests from this builder start with caching off and an empty, mutable header map.
        realRequest.cacheEnabled = false;
        realRequest.headers = new HashMap();

        return realRequest;
    }
}
