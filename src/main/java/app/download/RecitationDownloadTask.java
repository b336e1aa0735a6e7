/*
 * Runs off the main thread: it downloads one zip into the cache folder, unpacks it there, replays
 * the extracted SQL into quran.db3 in a single transaction, and returns null on success or the
 * exception's text on failure.
 */
package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.db.QuranDbHelper;
import app.util5.AppUtils;
import zip.ZipExtractor;

/**
 * Fetches the verse timings (audioparts rows) of one reciter: downloads
 * {@code /kuran/audioparts<reciter>.zip}, unzips its .sql with the password derived from the name
 * like the other Quran downloads, and runs its lines into quran.db3. Params: reciter id, list position.
 */
public final class RecitationDownloadTask extends AsyncTask<Integer, Integer, String> {
    /**
     * Held weakly so a running task does not keep the context alive.
     */
    public final WeakReference<Context> contextRef;
    public final PlaybackCallback listener;

    public RecitationDownloadTask(Context context, PlaybackCallback listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    protected final String doInBackground(Integer... params) {
        Context context = contextRef.get();
        String name = "audioparts" + params[0];
        File zip = new File(context.getCacheDir(), name + ".zip");
        File sql = new File(context.getCacheDir(), name + ".sql");
        String error = null;
        // The stream is closed by try-with-resources, and any failure from here through the SQL
        // loop becomes the returned error.
        try (InputStream in = new URL(AppUtils.getEncodedDownloadUrl() + "/kuran/" + name + ".zip").openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The password is the URL-safe Base64 of the name; trim removes the line break that
            // encoding adds without NO_WRAP.
            ZipExtractor.extract(zip.getPath(), context.getCacheDir().getAbsolutePath(), new String(Base64.encode(name.getBytes(), Base64.URL_SAFE)).trim());
            // Before quran.db3 exists this is a throwaway in-memory database, so the rows are not
            // kept.
            SQLiteDatabase database = new QuranDbHelper(context).getWritableDatabase();
            database.beginTransaction();
            try (BufferedReader reader = new BufferedReader(new FileReader(sql))) {
                // Reading stops at end of file or at the first empty line, and each line must be
                // one complete SQL statement.
                for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                    database.execSQL(line);
                }
                // This is reached only when every line ran; otherwise endTransaction rolls back
                // all the rows.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e.toString();
        }
        // Both temporary files are removed whether the task succeeded or failed.
        zip.delete();
        sql.delete();
        return error;
    }
}
