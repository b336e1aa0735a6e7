/*
 * A Runnable that captures an activity, the update info, a request code and a second activity at
 * construction. When run, it passes all four unchanged to HolderActivity.startUpdateFlow, so that
 * call happens on whatever thread and at whatever time the Runnable is run.
 */
package com.draverio.ezanvakti;

import android.app.Activity;

public final class UpdateInfoRunnable implements Runnable {
    public final HolderActivity holderActivity;

    public com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo;
    public final int requestCode;
    public final Activity activity;

    public UpdateInfoRunnable(HolderActivity holderActivity, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo, int requestCode, Activity activity) {
        this.holderActivity = holderActivity;
        this.appUpdateInfo = appUpdateInfo;
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        HolderActivity.startUpdateFlow(holderActivity, appUpdateInfo, requestCode, activity);
    }
}
