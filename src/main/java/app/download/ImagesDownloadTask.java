/*
 * Downloads one of six image archives chosen by screen width, extracts it into the directory given
 * as params[0], and marks that directory with a .nomedia file. Callers set the public contextRef
 * and listener before execute, since onPreExecute already dereferences contextRef. Any exception
 * in doInBackground yields null. onPostExecute calls onRefreshRequested only for a non-null
 * result, which is params[0].
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import com.draverio.ezanvakti.R;

import app.quran.ui2.DownloadListener;
import app.util5.AppUtils;
import dialog.ProgressDialogs;
import zip.ZipExtractor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public final class ImagesDownloadTask extends AsyncTask<String, Integer, String> {

    public WeakReference<Context> contextRef;
    public DownloadListener listener;

    protected final void onPreExecute() {
        super.onPreExecute();
        ProgressDialogs.showProgress(contextRef.get(), contextRef.get().getString(R.string.indirmeaciklama), 100);
    }

    protected final String doInBackground(String... params) {
        try {
            String baseUrl = AppUtils.getEncodedDownloadUrl() + "/kuran/v4/";
            String fileName;

            // Picks the archive by lower bound of width: 1000 px is below 1080 and gets "720.zip",
            // and any width under 480 gets "320.zip".
            int boyut = contextRef.get().getResources().getDisplayMetrics().widthPixels;
            if (boyut < 480) {
                fileName = "320.zip";
            } else if (boyut < 720) {
                fileName = "480.zip";
            } else if (boyut < 1080) {
                fileName = "720.zip";
            } else if (boyut < 1440) {
                fileName = "1080.zip";
            } else if (boyut < 1920) {
                fileName = "1440.zip";
            } else {
                fileName = "1920.zip";
            }

            InputStream inputStream = null;
            long totalBytes = 0;
            try {
                URL url;
                URLConnection connection;
                try {
                    url = new URL(baseUrl + fileName);
                    connection = url.openConnection();
                    connection.connect();
                } catch (Exception e2) {
                    // ilk adrese bağlanılamazsa alternatif adres deneniyor
                    url = new URL((baseUrl + fileName).replace(AppUtils.getEncodedScheme(), AppUtils.getEncodedPrefix()));
                    connection = url.openConnection();
                    connection.connect();
                }
                totalBytes = connection.getContentLength();
                inputStream = new BufferedInputStream(url.openStream());
            } catch (Exception e) {
                // Connection errors are only printed here; the stream then stays null and the read
                // below throws into the outer catch, which returns null.
                e.printStackTrace();
            }
            OutputStream outputStream = new FileOutputStream(contextRef.get().getCacheDir() + "/resimler.zip");
            try {
                byte[] buffer = new byte[4096];
                long received = 0;
                int currentRead;
                while ((currentRead = inputStream.read(buffer)) != -1) {
                    received += currentRead;
                    // Percentage of bytes received in long arithmetic, e.g. 3,000,000 of
                    // 12,000,000 gives 25.
                    int progress = (int) ((received * 100) / totalBytes);
                    outputStream.write(buffer, 0, currentRead);
                    publishProgress(progress);
                }
                outputStream.flush();
            } finally {
                // Closing in finally releases the cache file even when a read or write throws.
                outputStream.close();
            }
            inputStream.close();

            // -1 is passed to the dialog once the download ends, before extraction.
            publishProgress(-1);

            ZipExtractor.extract(contextRef.get().getCacheDir() + "/resimler.zip", params[0], "");

            // A .nomedia file tells Android's media scanner to skip the directory, so the
            // extracted images are not indexed as user media.
            File nomedia = new File(params[0], ".nomedia");
            if (!nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The temporary zip is deleted after extraction; a failure to delete is printed and
            // does not change the result.
            try {
                (new File(contextRef.get().getCacheDir() + "/resimler.zip")).delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return params[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected final void onProgressUpdate(Integer... progress) {
        ProgressDialogs.setProgress(progress[0]);
    }

    protected final void onPostExecute(String result) {
        ProgressDialogs.dismiss();
        if (listener != null && result != null) listener.onRefreshRequested();
    }
}
