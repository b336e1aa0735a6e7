package app.quran.ui2;

import java.io.File;

import storage.FileUtils;

/**
 * Moves the ses, png and svg folders up to the parent of the "/ses" segment, then deletes the old
 * copies.
 */
public final class CacheCleanupRunnable implements Runnable {
    public final QuranFragment fragment;

    public CacheCleanupRunnable(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuranFragment fragment2 = this.fragment;
        fragment2.getClass();
        try {
            String str = fragment2.sesPath;
            // For example, "/a/b/ses/" gives "/a/b". If there is no "/ses", substring throws and
            // every move and delete is skipped.
            String str2 = str.substring(0, str.indexOf("/ses"));
            FileUtils.moveFile(fragment2.sesPath + "ses", str2);
            FileUtils.moveFile(fragment2.pngPath + "png", str2);
            FileUtils.moveFile(fragment2.svgPath + "svg", str2);
            FileUtils.deleteFile(new File(fragment2.sesPath + "ses"));
            FileUtils.deleteFile(new File(fragment2.pngPath + "png"));
            FileUtils.deleteFile(new File(fragment2.svgPath + "svg"));
        } catch (Exception unused) {
        }
        // Sent even when the cleanup failed.
        fragment2.bookmarkListener.sendEmptyMessage(0);
    }
}
