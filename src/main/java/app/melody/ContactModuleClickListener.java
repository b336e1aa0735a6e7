/*
 * Sends the selected sound to the separate ringtone module app as a contact sound. onClick checks
 * through PackageManager that the module package is installed; when the lookup throws
 * NameNotFoundException, MelodyAdapter.showCancelOnly makes the dialog cancel-only and it stays
 * open. Otherwise the intent from MelodyAdapter.createRingtoneIntent gets method "contact" and is
 * started only if it carries a "path" extra. A start failure shows a short toast, and the finally
 * block dismisses the dialog either way.
 */
package app.melody;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

public final class ContactModuleClickListener implements View.OnClickListener {
    public final MelodyAdapter adapter;
    public final Context context;
    public final String path;
    public final String title;
    public final Dialog dialog;

    public ContactModuleClickListener(MelodyAdapter adapter, Context context, String path, String title, Dialog dialog) {
        this.adapter = adapter;
        this.context = context;
        this.path = path;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.draverio.ezanvakti.ringtonemodule",
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            // ringtone module is not installed
            MelodyAdapter.showCancelOnly(dialog, (CardView) v);
            return;
        }

        try {
            Intent intent = MelodyAdapter.createRingtoneIntent(path, title);
            intent.putExtra("method", "contact");
            if (intent.hasExtra("path")) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(context, "Module start error", Toast.LENGTH_SHORT).show();
        } finally {
            dialog.dismiss();
        }
    }
}
