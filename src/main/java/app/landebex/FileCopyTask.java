/*
 * Runs AppUtils.downloadFile with the first two string parameters off the main thread, showing a
 * ProgressDialogs dialog before and dismissing it afterwards, then calls callback.onDone. The
 * context is held only through a WeakReference.
 */
package app.landebex;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import dialog.ProgressDialogs;
import app.util5.AppUtils;


import java.lang.ref.WeakReference;

public final class FileCopyTask extends AsyncTask {

  public final WeakReference contextRef;
  public final Callback      callback;

  @Override
  public final Object doInBackground(Object[] params) {
    String[] args = (String[]) params;
    try {
      AppUtils.downloadFile(args[0], args[1]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public final void onPostExecute(Object result) {
    String resultText = (String) result;
    try {
      AppCompatActivity activity = (AppCompatActivity) this.contextRef.get();
      // The dialog is dismissed and onDone called whether or not the download succeeded.
      ProgressDialogs.dismiss();
      Callback listener = this.callback;
      if (listener != null) {
        listener.onDone();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public final void onPreExecute() {
    super.onPreExecute();
    ProgressDialogs.show((Context) this.contextRef.get(), false, "");
  }

  public FileCopyTask(Context context, Callback callback) {
    this.contextRef = new WeakReference(context);
    this.callback = callback;
  }
}
