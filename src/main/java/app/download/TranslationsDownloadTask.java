/*
 * Downloads, extracts and imports a list of translation archives into the database from
 * TranslationDbHelper, one name at a time. For each name other than "kelimeler" it clears stale
 * cache files, fetches <name>.zip, extracts <name>.sql into the cache, and executes its lines in a
 * transaction of their own. Failures do not stop the loop, and the text of the latest failure is
 * returned. onPostExecute reports onError for any non-null text and onTranslationsDownloaded
 * otherwise.
 */
package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.draverio.ezanvakti.R;

import app.quran.ui2.DownloadListener;
import app.util3.ArrayComparator;
import app.util5.AppUtils;
import app.db.TranslationDbHelper;
import dialog.ProgressDialogs;
import zip.ZipExtractor;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public final class TranslationsDownloadTask extends AsyncTask<Void, Integer, String> {

    private final String baseUrl = AppUtils.getEncodedDownloadUrl() + "/kuran/translations/";
    private final WeakReference<Context> contextRef;
    private final ArrayList<String> fileNames;
    private final DownloadListener listener;

    public TranslationsDownloadTask(Context contextHolder, DownloadListener listener, ArrayList<String> fileNames) {
        this.fileNames = fileNames;
        this.contextRef = new WeakReference<>(contextHolder);
        this.listener = listener;
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        ProgressDialogs.showProgress(contextRef.get(), contextRef.get().getString(R.string.dahecevirilerindiriliyor), 6236);
    }

    protected final String doInBackground(Void... voids) {
        String error = null;
        for (String s : fileNames) {
            // "kelimeler" is skipped entirely: nothing is deleted, downloaded or imported for it.
            if (!s.equals("kelimeler")) {
                // Old .sql and .zip files are removed first, so when extraction fails the import
                // below finds no .sql and records an error instead of running a file left from an
                // earlier run.
                String deletePath = contextRef.get().getCacheDir() + "/" + s + ".sql";
                File del = new File(deletePath);
                if (del.exists()) del.delete();
                del = new File(contextRef.get().getCacheDir() + "/" + s + ".zip");
                if (del.exists()) del.delete();
                InputStream inputStream = null;
                long totalByte = 0;
                try {
                    URL url;
                    URLConnection connection;
                    try {
                        url = new URL(baseUrl + s + ".zip");
                        connection = url.openConnection();
                        connection.connect();
                    } catch (Exception e2) {
                        // ilk adrese bağlanılamazsa alternatif adres deneniyor
                        url = new URL((baseUrl + s + ".zip").replace(AppUtils.getEncodedScheme(), AppUtils.getEncodedPrefix()));
                        connection = url.openConnection();
                        connection.connect();
                    }

                    totalByte = connection.getContentLength();
                    inputStream = new BufferedInputStream(url.openStream());
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e.toString();
                    // A failed connection records its message and moves on to the next name; error
                    // is never reset, so one failure makes the whole result an error even if later
                    // names succeed.
                    continue;
                }
                try (OutputStream outputStream = new FileOutputStream(contextRef.get().getCacheDir() + "/" + s + ".zip")) {

                    byte[] buffer = new byte[4096];
                    int currentRead = 0;
                    long received = 0;
                    while ((currentRead = inputStream.read(buffer)) != -1) {
                        received += currentRead;
                        // Download progress in percent, e.g. 500,000 of 2,000,000 bytes gives 25,
                        // shown against the dialog maximum of 6236.
                        int progress = (int) ((received * 100) / totalByte);
                        outputStream.write(buffer, 0, currentRead);
                        publishProgress(progress);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                publishProgress(-1);
                try {
                    // The third argument is the name Base64-encoded with URL_SAFE and trimmed of
                    // the encoder's trailing newline; on failure the zip is deleted.
                    ZipExtractor.extract(contextRef.get().getCacheDir() + "/" + s + ".zip", contextRef.get().getCacheDir().getAbsolutePath(), new String(Base64.encode(s.getBytes(), Base64.URL_SAFE)).trim());
                } catch (Exception e) {
                    // zip çıkartması bozuksa siliyoruz
                    File zipFile = new File(contextRef.get().getCacheDir() + "/" + s + ".zip");
                    if (zipFile.exists()) zipFile.delete();
                }

                // Each name gets its own transaction, so names imported earlier stay committed
                // when a later one fails.
                SQLiteDatabase database = TranslationDbHelper.getInstance(contextRef.get()).getWritableDatabase();
                BufferedReader reader = null;
                try {
                    database.enableWriteAheadLogging();
                    database.beginTransaction();
                    FileInputStream sqlStream = new FileInputStream(contextRef.get().getCacheDir() + "/" + s + ".sql");
                    InputStreamReader inputStreamReader = new InputStreamReader(sqlStream);
                    reader = new BufferedReader(inputStreamReader);
                    int importedLineCount = 1;
                    String currentLine = reader.readLine();
                    while (!TextUtils.isEmpty(currentLine)) {
                        database.execSQL(currentLine);
                        // During import the progress value is the raw count of executed lines (1,
                        // 2, 3 and so on), not a percentage, measured against the dialog maximum
                        // of 6236.
                        publishProgress(importedLineCount++);
                        currentLine = reader.readLine();
                    }
                    // Reached only when every line ran; otherwise endTransaction in finally rolls
                    // the statements back and the .sql file is kept.
                    database.setTransactionSuccessful();
                    StringBuilder sb = new StringBuilder();
                    new File(sb.append(contextRef.get().getCacheDir()).append("/").append(s).append(".sql").toString()).delete();
                } catch (Exception e) {
                    error = e.toString();
                } finally {
                    ArrayComparator.closeQuietly(reader);
                    try {
                        database.endTransaction();
                    } catch (Exception e) {
                    }
                }
                // -1 marks the end of one name's import before the next name begins.
                publishProgress(-1);
            }
        }
        return error;
    }

    protected final void onProgressUpdate(Integer... progress) {
        ProgressDialogs.setProgress(progress[0]);
    }

    protected final void onPostExecute(String result) {
        ProgressDialogs.dismiss();
        if (listener != null) {
            if (result == null) listener.onTranslationsDownloaded();
            else listener.onError();
        }
    }
}
