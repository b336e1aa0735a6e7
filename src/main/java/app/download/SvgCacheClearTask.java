/*
 * Deletes the files held in cacheDir/svg/ on a background thread, with no dialog and no callback.
 */
package app.download;

import android.os.AsyncTask;

import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class SvgCacheClearTask extends AsyncTask<Void, Integer, String> {

    private final WeakReference<CepMainActivity> activityRef;

    public SvgCacheClearTask(CepMainActivity contextHolder) {
        activityRef = new WeakReference<>(contextHolder);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }

    protected final String doInBackground(Void... params) {
        try {
            File svgDir = new File(activityRef.get().getCacheDir() + "/svg/");
            if (svgDir.exists()) {
                // Only direct children are deleted and the svg directory itself remains;
                // File.delete fails on a non-empty subdirectory. requireNonNull throws if
                // listFiles returns null, and that exception is swallowed by the catch.
                for (File cached : Objects.requireNonNull(svgDir.listFiles())) cached.delete();
            }
        } catch (Exception e) {
            // cache temizlenemezse sessizce geç
        }
        return null;
    }

    protected final void onProgressUpdate(Integer... progress) {
        // İlerleme güncellemesi gerekmiyor
    }

    protected final void onPostExecute(String result) {
    }
}
