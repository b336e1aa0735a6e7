/*
 * On click, shows a long toast with the app's version name, using the fragment held by an
 * UpdateHandler as its context.
 */
package app.prayer.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import app.landebex.PrayerBaseFragment;

public final class VersionToastClickListener
        implements View.OnClickListener {

    public final UpdateHandler host;

    public VersionToastClickListener(UpdateHandler context) {
        host = context;
    }

    @Override
    public void onClick(View arg0) {
        // The fragment comes from the handler's widget field; its host activity supplies both the
        // package manager and the package name.
        PrayerBaseFragment getout = host.widget;
        String ver = "";
        try {
            PackageInfo pInfo = getout.getHostActivity().getPackageManager().
                    getPackageInfo(getout.getHostActivity().getPackageName(),
                            0);
            ver = " Version: " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package is not found, the stack trace is printed and this fixed text replaces
            // the version.
            ver = "Bilgi Yok";
        }
        Toast.makeText(getout.getHostActivity(),
                ver, Toast.LENGTH_LONG).show();
    }
}
