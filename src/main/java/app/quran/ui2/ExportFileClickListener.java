package app.quran.ui2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import compat.PermissionRequester;
import app.sdkutil.PermissionChecker;

import com.draverio.ezanvakti.StringHelper;

import java.io.File;

/**
 * Page image mode button: leaves text mode, then opens the reader when the images are
 * present or starts their download.
 */
public final class ExportFileClickListener implements View.OnClickListener {
    public final KuranPageFragment owner;

    public ExportFileClickListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        KuranPageFragment f = owner;
        // Both modes are switched off before any file check, so they stay off whether the reader
        // reloads or a download starts.
        StringHelper.putBooleanApply(f.prefs, "textmode", false);
        f.prefs.edit().putBoolean("suremode", false).apply();
        String savePath = f.needsImageDownload ? f.svgPath : f.pngPath;
        File dir = new File(savePath);
        if (!dir.exists())
            dir.mkdirs();

        // One marker file under the chosen path, svg.zip or 604.png, decides between reloading and
        // downloading.
        String filePath = f.needsImageDownload ? f.svgPath + "svg.zip" : f.pngPath + "604.png";
        File imageFile = new File(filePath);
        // Request code 7 is how the permission result is matched; at API 33 and above the download
        // starts without asking.
        if (imageFile.exists()) {
            f.activityRef().restartActivity();
        } else {
            // Below API 33 the write permission is requested first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && PermissionChecker.checkSelfPermission(f.activityRef(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request write external storage permission
                PermissionRequester.requestPermissions(f.activityRef(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
            } else {
                // Permission granted or not needed
                f.startImageDownload();
            }
        }
    }
}
