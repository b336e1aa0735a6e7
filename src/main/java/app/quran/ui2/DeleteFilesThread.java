package app.quran.ui2;

import java.io.File;

/**
 * Deletes the audio files whose name starts with the given number, then
 * notifies the reader with message 52.
 */
public final class DeleteFilesThread extends Thread {
    public final AudioPlayClickListener holder;
    public final int fileId;

    public DeleteFilesThread(AudioPlayClickListener holder, int fileId) {
        this.holder = holder;
        this.fileId = fileId;
    }

    @Override
    public void run() {
        AudioPlayClickListener listener = holder;
        // listFiles returns null when the folder is missing or unreadable. Nothing is deleted then,
        // and message 52 is still sent.
        File[] files = new File(listener.reader.sesPath).listFiles();
        if (files == null) files = new File[0];
        for (File file : files) {
            if (file.isFile()) {
                try {
                    String name = file.getName();
                    // The text before the first "-" must be the number. A name without a dash is
                    // parsed whole; a non-numeric prefix goes to the catch and the file is kept.
                    int num = Integer.parseInt(name.split("-")[0]);
                    if (fileId == num) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        listener.reader.handler.sendEmptyMessage(52);
    }
}
