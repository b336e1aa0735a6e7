/*
 * Downloads a translation archive named by the first argument, unpacks it in the cache folder and
 * runs the SQL it contains against the translation database, showing progress in a dialog.
 * onPreExecute must run first because it fills activity, which doInBackground uses for its paths.
 * Progress goes through publishProgress to onProgressUpdate on the UI thread. onPostExecute
 * confirms the loading dialog only when the import returned null.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import app.db.TranslationDbHelper;
import dialog.ProgressDialogs;
import app.io.StringUtils2;
import app.util5.AppUtils;
import zip.ZipExtractor;

import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class TranslationDownloadTask extends AsyncTask<String, Integer, String> {
    public final KuranPageFragment owner;
    public CepMainActivity activity;

    public TranslationDownloadTask(KuranPageFragment owner) {
        this.owner = owner;
    }

    @Override
    protected final String doInBackground(String[] strings) {
        String baseUrl = AppUtils.getEncodedDownloadUrl() + "/kuran/translations/";
        File sqlFile = new File(StringUtils2.join(new StringBuilder().append(activity.getCacheDir()).append("/"), strings[0], ".sql"));
        // Stale files from an earlier run are removed, so the extraction and the import see only
        // this download.
        if (sqlFile.exists()) sqlFile.delete();

        File zipFile = new File(StringUtils2.join(new StringBuilder().append(activity.getCacheDir()).append("/"), strings[0], ".zip"));
        if (zipFile.exists()) zipFile.delete();

        try {
            long fileLength;
            InputStream input;
            try {
                URL url = new URL(baseUrl + strings[0] + ".zip");
                URLConnection connection = url.openConnection();
                connection.connect();
                fileLength = connection.getContentLength();
                input = new BufferedInputStream(url.openStream());
            } catch (Exception e) {
                // retry once when the first connection fails
                URL url = new URL(baseUrl + strings[0] + ".zip");
                // A second failure reaches the outer catch, which logs it; extraction is still
                // attempted afterwards.
                URLConnection connection = url.openConnection();
                connection.connect();
                fileLength = connection.getContentLength();
                input = new BufferedInputStream(url.openStream());
                e.printStackTrace();
            }

            OutputStream output = null;
            try {
                output = new FileOutputStream(activity.getCacheDir() + "/" + strings[0] + ".zip");

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent done: with 4096 bytes read of a 16384-byte file, progress is
                    // 4096*100/16384 = 25.
                    int progress = (int) (total * 100 / fileLength);
                    output.write(data, 0, count);
                    publishProgress(progress);
                }

                output.flush();
            } finally {
                // The nested finally closes the input stream even when closing the output throws.
                try {
                    if (output != null) output.close();
                } finally {
                    input.close();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Download progress ends with -1 before the import starts reporting statement counts.
        publishProgress(-1);

        SQLiteDatabase database = null;
        BufferedReader br = null;
        try {
            // The third argument is the name in URL-safe Base64; trim drops the line break that
            // Base64.encode adds without NO_WRAP.
            ZipExtractor.extract(activity.getCacheDir() + "/" + strings[0] + ".zip", activity.getCacheDir().getAbsolutePath(), new String(Base64.encode(strings[0].getBytes(), Base64.URL_SAFE)).trim());
            database = TranslationDbHelper.getInstance(activity).getWritableDatabase();
            // All statements run in one transaction, so an error midway leaves none of them
            // applied.
            database.beginTransaction();
            FileInputStream fstream = new FileInputStream(new File(activity.getCacheDir() + "/" + strings[0] + ".sql"));
            br = new BufferedReader(new InputStreamReader(fstream));
            String strLine = br.readLine();
            int count = 1;
            // Reading stops at the end of the file (readLine gives null) or at the first empty
            // line; progress reports the number of the statement just run.
            while (!TextUtils.isEmpty(strLine)) {
                database.execSQL(strLine);
                publishProgress(count);
                strLine = br.readLine();
                count++;
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The error text becomes the result; the finally block still ends the transaction and
            // closes the reader.
            return e.toString();
        } finally {
            if (database != null) {
                // Without setTransactionSuccessful before it, endTransaction rolls back.
                database.endTransaction();
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(String result) {
        try {
            ProgressDialogs.dismiss();
            if (result == null) {
                // A successful import acts as a tap on the loading dialog's confirm button; a
                // failure leaves that dialog as it is.
                this.owner.activityRef().loadingDialog.findViewById(R.id.dialogConfirmButton).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity = this.owner.activityRef();

        try {
            ProgressDialogs.show(this.owner.activityRef(), "Downloading", 6236);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onProgressUpdate(Integer[] values) {
        try {
            ProgressDialogs.setProgress(values[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
