/*
 * Dialog handler that clears needsImageDownload, calls startImageDownload, then deletes the
 * svg.zip file under svgPath if it exists and closes the dialog.
 */
package app.quran.ui2;

import android.content.DialogInterface;

import java.io.File;

import app.io.StringUtils2;

public final class SvgDeleteListener implements DialogInterface.OnClickListener {
    public final KuranPageFragment reader;

    public SvgDeleteListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        reader.needsImageDownload = false;
        // This call runs before the archive is deleted.
        reader.startImageDownload();
        File svgFile = new File(StringUtils2.join(new StringBuilder(), reader.svgPath, "svg.zip"));
        if (svgFile.exists()) {
            svgFile.delete();
        }
        dialog.dismiss();
    }
}
