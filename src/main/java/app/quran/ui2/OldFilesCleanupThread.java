/*
 * Runs on its own thread to clear old audio files from the folder at sesPath, then records in
 * prefs that the check was done. One file whose name qualifies triggers a single sweep that
 * deletes every file whose leading number is above 8.
 */
package app.quran.ui2;

import java.io.File;
import java.util.Objects;

public final class OldFilesCleanupThread extends Thread {
    public final QuranFragment owner;

    public OldFilesCleanupThread(QuranFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        QuranFragment fragment = this.owner;
        try {
            File cacheFolder = new File(fragment.sesPath);
            // mkdirs makes sure listFiles gets a folder; if listing still yields null,
            // requireNonNull throws and the flag below is not written.
            cacheFolder.mkdirs();
            File[] fileList = cacheFolder.listFiles();
            Objects.requireNonNull(fileList);
            for (File file : fileList) {
                if (file.isFile()) {
                    try {
                        String fileName = file.getName();
                        // Names are read as dash-separated numbers. For "12-3-5.mp3", the first
                        // part 12 is at least 9 and the last part 5 is above 1, so a sweep starts.
                        // Names that fail to parse are logged and skipped.
                        if (!fileName.equals(".nomedia") && !fileName.equals("cevsen.mp3") &&
                                Integer.parseInt(fileName.split("-")[0]) >= 9 &&
                                Integer.parseInt(fileName.split("-")[2].replace(".mp3", "")) > 1) {
                            File[] previousFiles = cacheFolder.listFiles();
                            Objects.requireNonNull(previousFiles);
                            for (File previousFile : previousFiles) {
                                try {
                                    if (previousFile.isFile() &&
                                            Integer.parseInt(previousFile.getName().split("-")[0]) > 8) {
                                        previousFile.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // a single sweep already removed every old file
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            fragment.prefs.edit().putBoolean("quranoldfileschecked", true).apply();
        } catch (Exception ignore) {
        }
    }
}
