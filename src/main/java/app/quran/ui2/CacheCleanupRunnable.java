/*
 * Moves the fragment's ses, png and svg folders into the directory above the ses path, deletes the
 * originals, then signals the fragment's refreshHandler with message 0.
 */
package app.quran.ui2;

import java.io.File;

import storage.FileUtils;

public final class CacheCleanupRunnable implements Runnable {
    public final QuranFragment fragment;

    public CacheCleanupRunnable(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.getClass();
        try {
            String sesPath = fragment.sesPath;
            // Cuts sesPath at the first "/ses", e.g. "/d/q/ses/" gives "/d/q"; if "/ses" is
            // absent, indexOf returns -1, substring throws, and nothing is moved.
            String parentDir = sesPath.substring(0, sesPath.indexOf("/ses"));
            FileUtils.moveFile(fragment.sesPath + "ses", parentDir);
            FileUtils.moveFile(fragment.pngPath + "png", parentDir);
            FileUtils.moveFile(fragment.svgPath + "svg", parentDir);
            FileUtils.deleteFile(new File(fragment.sesPath + "ses"));
            FileUtils.deleteFile(new File(fragment.pngPath + "png"));
            FileUtils.deleteFile(new File(fragment.svgPath + "svg"));
        } catch (Exception unused) {
        }
        // Sent even when the moves failed, so the handler runs either way.
        fragment.refreshHandler.sendEmptyMessage(0);
    }
}
