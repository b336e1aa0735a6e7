/*
 * On confirm, closes the dialog and starts a ZipDownloadTask for the archive of the halaka at
 * index. A RefreshCallback holding the owner and index is passed to the task.
 */
package app.welmenix.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.landebex.ZipDownloadTask;
import time.TimeUtil;

/**
 * Dismisses the dialog and downloads the halaka archive in the background
 */

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    public final HalakaFragment owner;

    public final int index;

    public DownloadConfirmListener(HalakaFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public
    void onClick(
            DialogInterface i, int j
    ) {
        HalakaFragment owner = this.owner;
        i.dismiss();
        // THREAD_POOL_EXECUTOR lets this download run alongside other AsyncTasks instead of
        // queuing behind them. The arguments are the "/halaka" prefix, a remote name and a local
        // file name built by TimeUtil.concat from the prefix, the index and ".zip", and the halaka
        // folder under the app's files dir.
        new ZipDownloadTask(owner.getHostActivity(), new RefreshCallback(owner, index)).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                "/halaka",
                TimeUtil.concat("/halaka", index, ".zip"),
                owner.getHostActivity().getFilesDir().getAbsolutePath() + "/halaka/",
                TimeUtil.concat("halaka", index, ".zip")
        );
    }
}
