/*
 * Dialog handler that sets needsImageDownload, removes any existing svg.zip under svgPath, and
 * starts a ZipDownloadTask that reports back to the page fragment through a ReaderCallback.
 */
package app.quran.ui2;

import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.File;

import app.landebex.ZipDownloadTask;
import app.io.StringUtils2;

public final class SvgDownloadListener implements DialogInterface.OnClickListener {
    public final KuranPageFragment reader;

    public SvgDownloadListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        reader.needsImageDownload = true;
        File svgFile = new File(StringUtils2.join(new StringBuilder(), reader.svgPath, "svg.zip"));
        if (svgFile.exists()) {
            svgFile.delete();
        }

        ZipDownloadTask task = new ZipDownloadTask(reader.activityRef(), new ReaderCallback(reader));
        String[] params = new String[]{"/kuran/v4/", "svg.zip", reader.svgPath, "svg.zip"};
        // THREAD_POOL_EXECUTOR lets the download run alongside other AsyncTasks instead of queuing
        // on the default serial executor. The dialog closes without waiting for the download.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        dialog.dismiss();
    }
}
