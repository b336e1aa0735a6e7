/*
 * Closes the sounds dialog and launches the system document picker for an audio file, marking the
 * picker as waiting for the activity result.
 */
package app.landebex;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.HolderActivity;

public final class OpenDocumentClickListener implements View.OnClickListener {
    public final AlertSoundPicker picker;
    public final Dialog soundsDlg;

    public OpenDocumentClickListener(AlertSoundPicker alertSoundPicker, Dialog dialog) {
        this.picker = alertSoundPicker;
        this.soundsDlg = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent("android.intent.action.OPEN_DOCUMENT");
        // 65 combines the read-URI and persistable-URI grant flags (1 | 64).
        i.addFlags(65);
        i.addCategory("android.intent.category.OPENABLE");
        String[] mimetypes = new String[]{"file/.mp3", "audio/mpeg3", "audio/mpeg3", "audio/mpeg"};
        i.setType("*/*");
        i.putExtra("android.intent.extra.MIME_TYPES", mimetypes);
        this.soundsDlg.dismiss();
        this.picker.pending = true;
        ((HolderActivity) this.picker.context).startActivityForResult(i, 529);
    }
}
