/*
 * Handles the grant button of the storage-rights dialog by requesting WRITE_EXTERNAL_STORAGE, with
 * request code 0, from the host HolderActivity.
 */
package app.home;

import android.content.DialogInterface;

import com.draverio.ezanvakti.HolderActivity;

import androidx.core.app.ActivityCompat;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final FeedAdapter adapter;

    public PermissionDialogListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions((HolderActivity) adapter.context, PERMISSIONS, 0);
            // Dismissal comes after the request, so if the cast or the request throws, the error
            // is swallowed and the dialog stays open.
            dialogInterface.dismiss();
        } catch (Exception e) {
        }
    }
}
