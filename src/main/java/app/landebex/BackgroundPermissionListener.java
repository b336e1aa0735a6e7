/*
 * Handles a dialog button that leads the user toward granting background location: after
 * dismissing the dialog it either asks for the permission again or opens this app's system
 * settings page.
 */
package app.landebex;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvaktiproplus.BasePlusActivity;

import compat.PermissionRequester;

public final class BackgroundPermissionListener implements DialogInterface.OnClickListener {
    public final Context context;

    public BackgroundPermissionListener(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.context;
        try {
            dialog.dismiss();

            // The context must be a BasePlusActivity; any other type throws ClassCastException,
            // which the catch below only prints. Request code 41 identifies the answer in that
            // activity's permission callback.
            if (PermissionRequester.shouldShowRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION, ((BasePlusActivity) context))) {
                PermissionRequester.requestPermissions(((BasePlusActivity) context), new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 41);
            } else {
                Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI built from this app's package name selects its details screen.
                Uri uri2 = Uri.fromParts("package",
                        context.getPackageName(), null);
                intent2.setData(uri2);
                context.startActivity(intent2);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
