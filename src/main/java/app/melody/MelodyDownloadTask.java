/*
 * Downloads the adapter's currentItem as an mp3 on a background thread, then offers a dialog of
 * ways to use it. onPreExecute sets the item's pending flag; doInBackground sends a statistics
 * request, writes the stream into the cache wp folder and copies it to internal storage and the
 * public Ringtones directory; onPostExecute clears the flag and, when showMenu is set, builds the
 * dialog. The pending flag is the shared stop signal, and adapter.currentItem is read anew in
 * every phase, so it must stay on the same item until the task ends.
 */
package app.melody;

import com.draverio.ezanvakti.R;

import app.landebex.PrayerService;
import app.util5.AppUtils;
import storage.FileUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public final class MelodyDownloadTask extends AsyncTask<Integer, Integer, String> {
    /**
     * Set in doInBackground and read by onPostExecute to build the internal copy's path; AsyncTask
     * makes the background write visible there.
     */
    public String fileName = "";
    public final MelodyAdapter adapter;

    public MelodyDownloadTask(MelodyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        adapter.currentItem.pending = true;
    }

    @Override
    public final String doInBackground(Integer... sUrl) {
        // The statistics request is best effort: any exception is dropped so the download still
        // happens.
        try {
            int id = adapter.currentItem.id;
            HashMap<String, String> params = new HashMap<>();
            params.put("Id", String.valueOf(id));
            PrayerService.sendRequest("multimedia", "3.0", "melody/statistics/increase", "GET", null, params, null, 0L, false, false, false);
        } catch (Exception ignored) {
        }

        File wallpaperDir = new File(adapter.context.getCacheDir() + "/wp/");
        wallpaperDir.mkdirs();

        // Maps Turkish letters to ASCII and spaces and slashes to underscores: "Güzel Ezan"
        // becomes "Guzel_Ezan.mp3". Items whose descriptions map to the same name share one file.
        fileName = adapter.currentItem.description
                .replace("İ", "I")
                .replace("Ü", "U")
                .replace("ü", "u")
                .replace("Ö", "O")
                .replace("ö", "o")
                .replace("Ç", "C")
                .replace("ç", "c")
                .replace("Ğ", "G")
                .replace("ğ", "g")
                .replace("Ş", "S")
                .replace("ş", "s")
                .replace(" ", "_")
                .replace("/", "_")
                .replace("\\", "_")
                .replace("ı", "i") + ".mp3";

        File outputFile = new File(adapter.context.getCacheDir() + "/wp/" + fileName);
        if (outputFile.exists())
            outputFile.delete();

        try {
            URLConnection connection;
            // The item id picks the remote file: id 42 fetches /melodies/42.mp3 under the encoded
            // media URL.
            URL url = new URL(AppUtils.getEncodedMediaUrl() + "/melodies/" + adapter.currentItem.id + ".mp3");
            connection = url.openConnection();
            connection.connect();

            int fileLength = connection.getContentLength();
            // The body is read through url.openStream(), a separate request from the connection
            // used for the content length.
            InputStream input = new BufferedInputStream(url.openStream());

            OutputStream output = new FileOutputStream(outputFile);

            byte[] data = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                // pending is checked before each 4096-byte chunk is written, so clearing it takes
                // effect within one chunk.
                if (adapter.currentItem.pending) {
                    final int progress = count * 360 / fileLength;

                    publishProgress(progress);

                    output.write(data, 0, count);
                } else {
                    // Cancelled: closing the streams makes the next read fail and end the download
                    input.close();
                    output.close();
                }
            }

            output.flush();
            output.close();
            input.close();

            // A failed internal copy is only logged, and a failed Ringtones copy only shows a
            // toast; neither stops the task from counting as finished.
            File uyariSesi = new File(adapter.context.getFilesDir() + "/uyarisesleri/" + fileName);
            try {
                FileUtils.copyFile(outputFile, uyariSesi);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                FileUtils.copyFile(outputFile, new File(Environment.getExternalStoragePublicDirectory("Ringtones") + "/" + fileName));
            } catch (Exception e6) {
                Toast.makeText(adapter.context, "SDCard error", Toast.LENGTH_SHORT).show();
            }

            return null;
        } catch (Exception e7) {
            // Any download failure clears pending and returns null; onPostExecute still runs
            // afterwards, as it does after success.
            e7.printStackTrace();
            adapter.currentItem.pending = false;
            return null;
        }

    }

    @Override
    public final void onProgressUpdate(Integer... progress) {

    }

    @Override
    public final void onPostExecute(String result) {
        // Cleared in every outcome so the row no longer counts as in progress.
        adapter.currentItem.pending = false;

        if (adapter.showMenu) {
            // Points at the internal copy, which every card listener receives.
            String path = adapter.context.getFilesDir() + "/uyarisesleri/" + fileName;
            // The adapter's context must be a BasePlusActivity, or the cast below throws; that
            // activity's progress indicator is hidden before the dialog opens.
            Context context = adapter.context;
            String title = adapter.currentItem.description;
            ((BasePlusActivity) context).hideProgressBeforeDialog();

            Dialog listDialog = new Dialog(context);
            listDialog.setContentView(R.layout.muslim_ad_list_dialog);

            TextView tx = listDialog.findViewById(R.id.textView5);
            tx.setText(title);

            Button imd = listDialog.findViewById(R.id.costaEyeball5);
            imd.setOnClickListener(new MarketClickListener(context));

            // Save's listener gets the adapter, path, context and dialog; the four module cards'
            // listeners also get the title.
            CardView cardSave = listDialog.findViewById(R.id.card_save);
            cardSave.setOnClickListener(new SetSoundClickListener(adapter, path, context, listDialog));

            CardView cardNamazZamani = listDialog.findViewById(R.id.card_namazZamani);
            cardNamazZamani.setOnClickListener(new RingtoneModuleClickListener(adapter, context, title, path, listDialog));

            CardView cardRingtone = listDialog.findViewById(R.id.card_ringtone);
            cardRingtone.setOnClickListener(new ContactModuleClickListener(adapter, context, title, path, listDialog));

            CardView cardUyari = listDialog.findViewById(R.id.card_uyari);
            cardUyari.setOnClickListener(new AlarmModuleClickListener(adapter, context, title, path, listDialog));

            CardView cardBildirim = listDialog.findViewById(R.id.card_bildirim);
            cardBildirim.setOnClickListener(new NotificationModuleClickListener(adapter, context, title, path, listDialog));

            if (!listDialog.isShowing()) {
                try {
                    listDialog.show();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
