/*
 * Holds a HolderActivity and a Play Core AppUpdateInfo so that a button press in the update dialog
 * reaches the static HolderActivity.onUpdateDialogClick with both, plus the dialog and the pressed
 * button.
 */
package com.draverio.ezanvakti;

import android.content.DialogInterface;

public final class HolderDialogClickListener implements DialogInterface.OnClickListener {

    public com.google.android.play.core.appupdate.AppUpdateInfo updateInfo;
    public final HolderActivity activity;

    public HolderDialogClickListener(HolderActivity activity, com.google.android.play.core.appupdate.AppUpdateInfo updateInfo){
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
       HolderActivity.onUpdateDialogClick(activity, updateInfo, dialog, which);
    }
}
