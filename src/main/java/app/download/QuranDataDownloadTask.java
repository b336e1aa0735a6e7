/*
 * Downloads quranv4.zip, extracts it into the app's database directory, deletes the cached
 * archive, and on success asks the listener to restart the activity. The progress dialog is opened
 * with a maximum of 6236, and byte progress is scaled to that same range. doInBackground returns a
 * non-null value only when every step up to extraction finished. Any exception yields null and no
 * restart.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.draverio.ezanvakti.R;

import app.quran.ui2.DownloadListener;
import app.util5.AppUtils;
import dialog.ProgressDialogs;
import zip.ZipExtractor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public final class QuranDataDownloadTask extends AsyncTask<Void, Integer, String> {

    private final WeakReference<Context> contextRef;
    private final String url = AppUtils.getEncodedDownloadUrl() + "/kuran/v4/quranv4.zip";
    private final DownloadListener listener;

    public QuranDataDownloadTask(Context contextHolder, DownloadListener listener) {
        this.contextRef = new WeakReference<>(contextHolder);
        this.listener = listener;
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        ProgressDialogs.showProgress(contextRef.get(), contextRef.get().getString(R.string.kuranayetleridownload), 6236);
    }

    protected final String doInBackground(Void... voids) {
        try {
            InputStream inputStream = null;
            long totalBytes = 0;
            try {
                URL url;
                URLConnection connection;
                try {
                    url = new URL(this.url);
                    connection = url.openConnection();
                    connection.connect();
                } catch (Exception e2) {
                    // ilk adrese bağlanılamazsa alternatif adres deneniyor
                    url = new URL(this.url.replace(AppUtils.getEncodedScheme(), AppUtils.getEncodedPrefix()));
                    connection = url.openConnection();
                    connection.connect();
                }
                totalBytes = connection.getContentLength();
                inputStream = new BufferedInputStream(url.openStream());
            } catch (Exception e) {
                // Connection errors are only printed; the stream then stays null and the read
                // below throws into the outer catch.
                e.printStackTrace();
            }

            StringBuilder sb = new StringBuilder();
            OutputStream outputStream = new FileOutputStream(sb.append(contextRef.get().getCacheDir()).append("/quranv4.zip").toString());
            try {
                byte[] buffer = new byte[4096];
                long received = 0;
                int currentRead;
                while ((currentRead = inputStream.read(buffer)) != -1) {
                    received += currentRead;
                    // Scales bytes to the dialog range of 6236: half of the bytes received gives
                    // 3118, and long arithmetic keeps received*6236 from overflowing.
                    int progress = (int) ((received * 6236) / totalBytes);
                    outputStream.write(buffer, 0, currentRead);
                    publishProgress(progress);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            inputStream.close();

            // getDatabasePath("test") is used only for its parent, the directory holding the app's
            // databases; the third argument is "quranv4.zip" Base64-encoded with URL_SAFE and
            // trimmed of the encoder's trailing newline.
            ZipExtractor.extract(contextRef.get().getCacheDir() + "/quranv4.zip", contextRef.get().getDatabasePath("test").getParentFile().getAbsolutePath(), new String(Base64.encode("quranv4.zip".getBytes(), Base64.URL_SAFE)).trim());

            // Deleting the archive is best-effort; a failure is printed and the task still
            // succeeds.
            try {
                String zipPath = contextRef.get().getCacheDir() + "/quranv4.zip";
                (new File(zipPath)).delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected final void onProgressUpdate(Integer... progress) {
        ProgressDialogs.setProgress(progress[0]);
    }

    protected final void onPostExecute(String result) {
        // Dismissal and the listener call are wrapped so an exception from either is swallowed.
        try {
            ProgressDialogs.dismiss();
            if (listener != null && result != null) listener.restartActivity();
        } catch (Exception e) {
        }
    }
}
