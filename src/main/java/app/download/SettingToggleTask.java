/*
 * Runs FileUtils.enable or FileUtils.disable off the main thread, chosen by the first Boolean
 * argument, behind a loading dialog. Callers set the public contextRef and listener before
 * execute.
 */
package app.download;

import storage.FileUtils;

import android.content.Context;
import android.os.AsyncTask;

import com.draverio.ezanvakti.R;

import app.quran.ui2.DownloadListener;
import dialog.ProgressDialogs;

import java.lang.ref.WeakReference;

public final class SettingToggleTask extends AsyncTask<Boolean, Integer, String> {

    public WeakReference<Context> contextRef;
    public DownloadListener listener;

    protected final void onPreExecute() {
        super.onPreExecute();
        ProgressDialogs.showLoading(contextRef.get(), false, contextRef.get().getString(R.string.verilertabloyaindiriliyor));
    }

    protected final String doInBackground(Boolean... param) {
        try {
            if (param[0]) FileUtils.enable(contextRef.get());
            else FileUtils.disable(contextRef.get());
        } catch (Exception e) {
            // setting işlemi sırasında hata olursa sessizce geç
        }
        // Always null, so onPostExecute cannot tell success from a swallowed failure and requests
        // a refresh either way.
        return null;
    }

    protected final void onProgressUpdate(Integer... progress) {
        // İlerleme güncellemesi gerekmiyor
    }

    protected final void onPostExecute(String result) {
        ProgressDialogs.dismiss();
        if (listener != null) listener.onRefreshRequested();
    }
}
