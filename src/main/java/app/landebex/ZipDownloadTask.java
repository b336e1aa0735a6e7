/*
 * Downloads a zip into the cache as temp.zip while publishing percentage progress to a shared
 * progress dialog, then extracts it to a target directory, optionally with a password, and deletes
 * the archive. The parameters are two URL parts appended to baseUrl, the target directory, and an
 * optional password text. doInBackground returns null on success or the exception text on failure,
 * and only null leads to callback.onDone.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import app.util3.ArrayComparator;
import app.util5.AppUtils;
import zip.ZipExtractor;
import dialog.ProgressDialogs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

/// Archived download class with progress events
public final class ZipDownloadTask
        extends AsyncTask<String, Integer, String> {
    public final Callback    callback;
    public final WeakReference<Context> contextRef;
    public final String baseUrl = AppUtils.getEncodedDownloadUrl();

    public ZipDownloadTask(Context context, Callback callback) {
        super();
        contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        long lenghtOfFile = 0;
        try {
            // The final URL is baseUrl followed by the first two parameters, with no separator
            // added.
            URL url = new URL(baseUrl + sUrl[0] + sUrl[1]);

            URLConnection urlConnection = url.openConnection();

            urlConnection.connect();
            // The content length comes from this first connection and is -1 when the server sends
            // none, which turns off percentage progress.
            lenghtOfFile = urlConnection.getContentLength();

            // openStream opens a second connection, which supplies the body.
            InputStream is = url.openStream();

            input = new BufferedInputStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }


        try {
            long total = 0;
            // download the file
            output = new FileOutputStream(contextRef.get().getCacheDir() + "/temp.zip");

            // Copies in 4096-byte chunks, publishing progress after each chunk.
            byte data[] = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {

                total += count;
                // Percent of bytes read: 512,000 of 2,048,000 gives 25.
                if (lenghtOfFile > 0) publishProgress((int) (total * 100 / lenghtOfFile));
                // writing data to file
                output.write(data, 0, count);
            }


            output.flush();
            output.close();
            input.close();
            // Publishing -1 marks the end of the download, before extraction starts.
            publishProgress(-1);
            //Extract zip file
            String zip = contextRef.get().getCacheDir() + "/temp.zip";
            String location = sUrl[2];

            String pwd = null;
            // The extractor's password is the trimmed fourth parameter, Base64-encoded with the
            // URL-safe alphabet; the second trim drops the trailing newline Android's Base64 adds
            // without NO_WRAP.
            if (sUrl.length > 3) {
                byte[] data2 = sUrl[3].trim().getBytes();
                pwd = new String(Base64.encode(data2, Base64.URL_SAFE)).trim();
            }
            ZipExtractor.extract(zip, location, pwd);
            try {
                String path = contextRef.get().getCacheDir() + "/temp.zip";
                File file = new File(path);
                file.delete();
            } catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        } finally {
            // Releases the streams on failure paths; on success they were already closed above.
            ArrayComparator.closeQuietly(output);
            ArrayComparator.closeQuietly(input);
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        ProgressDialogs.show(contextRef.get(), contextRef.get().getString(R.string.downloading_sound),  100);
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        ProgressDialogs.setProgress(progress[0]);
    }

    @Override
    public void onPostExecute(String result) {
        try {
            ProgressDialogs.dismiss();
            // On failure this only dismisses the dialog; the returned error text is not passed
            // anywhere else.
            if (callback != null && result == null) callback.onDone();
        } catch (Exception e) {

        }
    }
}
