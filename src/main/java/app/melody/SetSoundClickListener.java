/*
 * Opens the file dialog for the stored path through MelodyAdapter.showFileDialog, then dismisses
 * the dialog that holds the button; the new dialog is requested before the old one closes.
 */
package app.melody;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class SetSoundClickListener implements View.OnClickListener {
    public final MelodyAdapter adapter;
    public final String path;
    public final Context context;
    public final Dialog dialog;

    public SetSoundClickListener(MelodyAdapter adapter, String path, Context context, Dialog dialog) {
        super();
        this.adapter = adapter;
        this.path = path;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MelodyAdapter.showFileDialog(this.context, this.path);
        this.dialog.dismiss();
    }
}
