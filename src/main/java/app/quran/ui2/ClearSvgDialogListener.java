/*
 * Dialog button handler that starts the image download with needsImageDownload cleared, then
 * deletes any svg.zip left in the svg folder and dismisses the dialog.
 */
package app.quran.ui2;

import android.content.DialogInterface;

import app.io.StringUtils2;

import java.io.File;

public final class ClearSvgDialogListener implements DialogInterface.OnClickListener {
    public final KuranPageFragment screen;

    public ClearSvgDialogListener(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KuranPageFragment fragment = screen;
        // The flag is cleared before startImageDownload runs, so that call sees false.
        fragment.needsImageDownload = false;
        fragment.startImageDownload();
        File zipFile = new File(StringUtils2.concatPath(new StringBuilder(), fragment.svgPath, "svg.zip"));
        if (zipFile.exists()) {
            zipFile.delete();
        }
        dialog.dismiss();
    }
}
