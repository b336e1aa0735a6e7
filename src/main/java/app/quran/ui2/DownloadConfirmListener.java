/*
 * On confirmation, marks that images must be downloaded, removes any old svg.zip, and starts a
 * ZipDownloadTask that fetches svg.zip from /kuran/v4/ into the svg folder. The task reports back
 * through ActivityCallback.
 */
package app.quran.ui2;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.landebex.ZipDownloadTask;
import app.io.StringUtils2;

import java.io.File;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final KuranPageFragment screen;

    public DownloadConfirmListener(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KuranPageFragment fragment = screen;
        fragment.needsImageDownload = true;
        File zipFile = new File(StringUtils2.concatPath(new StringBuilder(), fragment.svgPath, "svg.zip"));
        if (zipFile.exists()) zipFile.delete();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new ZipDownloadTask(fragment.activityRef(), new ActivityCallback(fragment))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        "/kuran/v4/", "svg.zip", fragment.svgPath, "svg.zip");
        dialog.dismiss();
    }
}
