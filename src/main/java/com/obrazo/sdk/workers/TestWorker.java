/*
 * Runs as a WorkManager job that only writes start and stop markers to the SDK log and then
 * reports success. Before logging, each entry point first makes sure a shared SDK context exists.
 */
package com.obrazo.sdk.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zennenix.sdk.core.zz.SdkHolder;
import com.zennenix.sdk.core.zz.SdkLogger;
import com.zennenix.sdk.core.zz.WorkerSdkContext;

public class TestWorker extends Worker {

    public TestWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // A worker can run in a fresh process where nothing has set the shared context yet. The
        // logger is then prepared and bound to a new context built from the application context,
        // and the context is stored in SdkHolder for later callers.
        if (SdkHolder.sdkContext == null) {
            SdkLogger.prepare();
            SdkLogger.setContext(SdkHolder.sdkContext = new WorkerSdkContext(this.getApplicationContext()));
        }

        SdkLogger.log(">>>>> TEST WORKER STARTED <<<<<");
        return ListenableWorker.Result.success();
    }

    @Override
    public void onStopped() {
        // This has the same lazy setup as doWork, because onStopped can run without doWork having
        // set the context in this process.
        if (SdkHolder.sdkContext == null) {
            SdkLogger.prepare();
            SdkLogger.setContext(SdkHolder.sdkContext = new WorkerSdkContext(this.getApplicationContext()));
        }

        SdkLogger.log( ">>>>> TEST WORKER <<<<< STOPPED");
    }
}
