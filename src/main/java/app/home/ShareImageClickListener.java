/*
 * Shares the image shown in a clicked image card as a JPEG file. Below API 33 it first checks
 * storage-write permission; if the permission is missing, it asks for it and stops, so the user
 * must tap again once it is granted. The image is written to a cache folder and handed to
 * PrayerService.shareFile, and any failure shows a share-error toast.
 */
package app.home;

import androidx.core.content.ContextCompat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.landebex.PrayerService;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;

import java.io.File;
import java.io.FileOutputStream;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;

public final class ShareImageClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;

    public ShareImageClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 33) {
            int result = ContextCompat.checkSelfPermission(adapter.context, "android.permission.WRITE_EXTERNAL_STORAGE");
            // checkSelfPermission returns 0 for granted, so any other result starts the permission
            // flow.
            if (result != 0) {
                AlertDialog alert = null;
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                    // setCancelable(false) blocks back presses and outside taps, so the grant
                    // button is the only way to close the dialog; its listener requests the
                    // permission and then dismisses.
                    builder.setMessage(adapter.context.getString(R.string.rights_needed_message)).setCancelable(false).setPositiveButton(adapter.context.getString(R.string.grantRights),
                            new PermissionDialogListener(adapter));
                    alert = builder.create();
                    alert.setTitle(adapter.context.getString(R.string.title_generic));
                } catch (Exception e) {
                    // If the dialog cannot be built, the permission is requested directly instead.
                    String[] PERMISSIONS = {
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                    };
                    ActivityCompat.requestPermissions((HolderActivity) adapter.context, PERMISSIONS, 0);
                    return;
                }
                try {
                    alert.show();
                } catch (Exception e) {
                }
                return;
            }
        }

        // The view's tag must be the row's ImageHolder; a null tag ends the click with no effect.
        ImageHolder holder = (ImageHolder) view.getTag();
        if (holder != null) {
            // The path is the external cache dir plus "/" when storage is mounted, otherwise the
            // app files dir plus "/share/".
            String path = "mounted".equals(android.os.Environment
                    .getExternalStorageState()) ? adapter.context
                    .getExternalCacheDir()
                    + "/"
                    : adapter.context.getFilesDir()
                    + "/share/";
            try {
                // Only a BitmapDrawable works here; any other drawable throws a
                // ClassCastException, which lands in the toast branch.
                Bitmap image = ((BitmapDrawable) holder.image
                        .getDrawable()).getBitmap();
                File file = new File(path);
                file.mkdirs();
                File file2 = new File(file, "fb.jpg");
                FileOutputStream os = new FileOutputStream(file2);
                try {
                    image.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                } finally {
                    // The stream is closed in finally, so it is released even when compression
                    // throws; the same fb.jpg is overwritten on every share.
                    os.close();
                }
                PrayerService.shareFile(adapter.context,
                        file2.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(adapter.context,
                        adapter.context.getString(R.string.share_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
