/*
 * Ensures the halaka folder exists under the app's files directory and downloads
 * halaka/manifest.json from the server when needed. It then sends message 5 to timerHandler so the
 * handler loads the manifest. The file and network work run inside run() itself.
 */
package app.welmenix.ui;

import java.io.File;
import java.util.Date;

import time.TimeUtil;
import app.util5.AppUtils;

public final class ManifestSyncTask implements Runnable {

    public final HalakaFragment owner;

    public ManifestSyncTask(HalakaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HalakaFragment halakaFragment = owner;
        halakaFragment.getClass();
        if (!new File(halakaFragment.getHostActivity().getFilesDir() + "/halaka").exists()) {
        	new File(halakaFragment.getHostActivity().getFilesDir() + "/halaka").mkdirs();
        }
        File file3 = new File(halakaFragment.getHostActivity().getFilesDir() + "/halaka/manifest.json");
        // Date(0) is only a fallback, because the exists() check below already forces a download
        // when the file is absent.
        Date date = new Date(0);
        if (file3.exists()) {
            date = new Date(file3.lastModified());
        }
        // Download the manifest again when it is missing or older than 15 days.
        if (!(file3.exists() && TimeUtil.now() - date.getTime() <= 86400000 * 15)) {
            // The age limit is 86400000 × 15 = 1,296,000,000 ms, which still fits in an int.
            AppUtils.downloadFile(AppUtils.getServerUrl()+"/halaka/manifest.json", halakaFragment.getHostActivity().getFilesDir() + "/halaka/manifest.json");
        }
        // Message 5 is sent whatever the download's result.
        halakaFragment.timerHandler.sendEmptyMessage(5);
    }
}
