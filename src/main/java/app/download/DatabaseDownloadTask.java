/*
 * Downloads a named zip archive, extracts it into the cache directory, and runs the extracted .sql
 * file line by line against a caller-supplied SQLiteDatabase, with progress shown through
 * ProgressDialogs. doInBackground runs three phases in order: download to cacheDir/<name>.zip,
 * extraction, then import of cacheDir/<name>.sql inside one transaction. A null result marks
 * success and any returned string is the failure text. onPostExecute turns that result into
 * onFinish or onError on the listener.
 */
package app.download;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;

import app.quran.ui2.DownloadListener;
import app.quran.ui2.ListDownloadListener;
import app.util3.ArrayComparator;
import app.util5.AppUtils;
import dialog.ProgressDialogs;
import zip.ZipExtractor;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public final class DatabaseDownloadTask extends AsyncTask<String, Integer, String> {

    private final String baseUrl = AppUtils.getEncodedDownloadUrl();
    private final String folder = "/kuran/";
    /**
     * Held weakly so the task does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private final WeakReference<CepMainActivity> contextRef;
    private final String fileName;
    private final SQLiteDatabase database;
    private final DownloadListener listener;
    /**
     * Content length reported by the connection, or -1 when the server sends none; used only as
     * the denominator of download percentages.
     */
    private int totalBytes;

    public DatabaseDownloadTask(CepMainActivity contextHolder, ListDownloadListener listener, String fileName, SQLiteDatabase database) {
        this.contextRef = new WeakReference<>(contextHolder);
        this.listener = listener;
        this.fileName = fileName;
        this.database = database;
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        ProgressDialogs.showProgress(contextRef.get(), contextRef.get().getString(R.string.verilertabloyaindiriliyor), 100);
    }

    protected final String doInBackground(String... params) {
        BufferedInputStream inputStream = null;
        try {
            URL url;
            URLConnection connection;
            try {
                // Only a failure in this first connect leads to the replacement URL below; a
                // failure there reaches the outer catch, which returns the exception text.
                url = new URL(baseUrl + this.folder + this.fileName + ".zip");
                connection = url.openConnection();
                connection.connect();
            } catch (Exception e2) {
                // ilk adrese bağlanılamazsa alternatif adres deneniyor
                url = new URL((baseUrl + this.folder + this.fileName + ".zip").replace(AppUtils.getEncodedScheme(), AppUtils.getEncodedPrefix()));
                connection = url.openConnection();
                connection.connect();
            }
            totalBytes = connection.getContentLength();
            // openStream opens its own connection, so the body comes from a fresh request while
            // the length comes from the connection above.
            inputStream = new BufferedInputStream(url.openStream());
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
        try (OutputStream outputStream = new FileOutputStream(contextRef.get().getCacheDir() + "/" + fileName + ".zip")) {

            byte[] buffer = new byte[4096];
            long received = 0;
            int currentRead;
            while ((currentRead = inputStream.read(buffer)) != -1) {
                received += currentRead;
                // Guarded against an unknown or zero length; otherwise 1,024,000 of 4,096,000
                // bytes gives 25, with long arithmetic so received*100 cannot overflow.
                int progress = totalBytes > 0 ? (int) ((received * 100) / totalBytes) : 0;
                outputStream.write(buffer, 0, currentRead);
                publishProgress(progress);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            // Read or write errors are only printed; the task still goes on to extraction and
            // import.
            e.printStackTrace();
        }
        publishProgress(-1);
        try {
            // The third argument is the file name Base64-encoded with URL_SAFE, trimmed to drop
            // the trailing newline the encoder adds without NO_WRAP; if extraction throws, the zip
            // is deleted.
            ZipExtractor.extract(contextRef.get().getCacheDir() + "/" + this.fileName + ".zip", contextRef.get().getCacheDir().getAbsolutePath(), new String(Base64.encode(this.fileName.getBytes(), Base64.URL_SAFE)).trim());
        } catch (Exception e) {
            File zipFile = new File(contextRef.get().getCacheDir() + "/" + this.fileName + ".zip");
            if (zipFile.exists()) {
                zipFile.delete();
            }
        }
        database.enableWriteAheadLogging();
        LineNumberReader lnr = null;
        BufferedReader reader = null;
        try {
            database.beginTransaction();
            lnr = new LineNumberReader(new FileReader(new File(contextRef.get().getCacheDir() + "/" + fileName + ".sql")));
            // Skipping to the end makes getLineNumber count the line terminators, e.g. 200 for a
            // file of 200 newline-ended statements, giving the total for progress.
            lnr.skip(Long.MAX_VALUE);
            long max = lnr.getLineNumber();
            lnr.close();

            FileInputStream sqlStream = new FileInputStream(contextRef.get().getCacheDir() + "/" + fileName + ".sql");
            reader = new BufferedReader(new InputStreamReader(sqlStream));
            int importedLineCount = 1;
            String currentLine = reader.readLine();
            // Each line is one statement; reading stops at end of file or at the first empty line,
            // since isEmpty is true for both null and "".
            while (!TextUtils.isEmpty(currentLine)) {
                this.database.execSQL(currentLine);
                publishProgress(importedLineCount * 100 / ((int) max));
                currentLine = reader.readLine();
                importedLineCount++;
            }
            // Reached only when every statement ran; otherwise endTransaction in finally rolls
            // them all back, and the .sql file is deleted only on this path.
            database.setTransactionSuccessful();
            new File(contextRef.get().getCacheDir() + "/" + fileName + ".sql").delete();
        } catch (Exception e2) {
            return e2.toString();
        } finally {
            try {
                database.endTransaction();
            } catch (Exception e) {
            }
            ArrayComparator.closeQuietly(lnr);
            ArrayComparator.closeQuietly(reader);
        }
        return null;
    }

    protected final void onProgressUpdate(Integer... progress) {
        ProgressDialogs.setProgress(progress[0]);
    }

    protected final void onPostExecute(String result) {
        ProgressDialogs.dismiss();
        if (listener != null) {
            if (result == null) listener.onFinish();
            else listener.onError();
        }
    }
}
